/*
 * Shows the add-alarm fragment as the whole content view. The fragment is added only on a fresh
 * start, because a restored instance gets its fragment back on its own.
 */
package com.rennovan.alarm.main.add;

import android.os.Bundle;

import com.rennovan.baseframe.PhBaseActivity;

public class PhAddAlarmActivity extends PhBaseActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null)
            return;

        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new PhAddAlarmFragment()).commit();
    }
}
