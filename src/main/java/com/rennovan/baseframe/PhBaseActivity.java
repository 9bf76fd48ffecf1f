/*
 * Shared base activity for the app's screens, currently adding nothing to AppCompatActivity.
 */
package com.rennovan.baseframe;

import androidx.appcompat.app.AppCompatActivity;

public abstract class PhBaseActivity extends AppCompatActivity
{
}
