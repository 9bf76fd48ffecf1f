/*
 * Maps each dialog kind to the PhDialog subclass that shows it, and PhDialog.show also uses the
 * constant's name as the fragment tag.
 */
package com.rennovan.alarm.dialog;

import com.rennovan.baseframe.manager.dialog.PhDialog;

public enum PhAlarmDialogType implements PhDialog.Type
{
    EDIT_INSERTING_LABEL, ALARM_RINGTONE;

    @Override
    public PhDialog newDialog()
    {
        return this == EDIT_INSERTING_LABEL ? new PhAlarmDialog() : new PhAlarmRingtoneDialog();
    }
}
