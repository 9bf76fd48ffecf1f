/*
 * Shows an alert dialog for editing an alarm label. Its text field starts from the value passed to
 * PhDialog.show, and pressing OK passes the typed text to the listener, which must implement
 * onAlarmLabelListener.
 */
package com.rennovan.alarm.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import com.rennovan.alarm.R;
import com.rennovan.baseframe.manager.dialog.PhDialog;

public class PhAlarmDialog extends PhDialog
{
    public interface onAlarmLabelListener
    {
        void onLabelChanged(String strLabel);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        EditText etLabel = new EditText(getActivity());
        // The value passed to PhDialog.show must be a String, or this cast throws.
        etLabel.setText((String) mValue);
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.label)
                .setView(etLabel)
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        ((onAlarmLabelListener) mListener).onLabelChanged(etLabel.getText().toString()))
                .create();
    }
}
