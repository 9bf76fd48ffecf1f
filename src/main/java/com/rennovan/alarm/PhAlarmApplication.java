/*
 * Hands the application context to the shared data model once at startup, before any dialog asks
 * it for ringtone titles.
 */
package com.rennovan.alarm;

import android.app.Application;

import com.rennovan.alarm.main.data.PhDataModel;

public class PhAlarmApplication extends Application
{
    @Override
    public void onCreate()
    {
        super.onCreate();
        PhDataModel.getDataModel().setContext(this);
    }
}
