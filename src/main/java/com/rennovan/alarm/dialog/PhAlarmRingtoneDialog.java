/*
 * Lists the alarm sounds as a single-choice dialog, with the current sound checked. A tap reports
 * the chosen Uri to the listener and closes the dialog. Row titles come from PhDataModel, so the
 * application must have given it a context first.
 */
package com.rennovan.alarm.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;

import com.rennovan.alarm.main.data.PhDataModel;
import com.rennovan.alarm.util.Utils;
import com.rennovan.baseframe.manager.dialog.PhDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PhAlarmRingtoneDialog extends PhDialog
{
    public interface OnRingtoneSelectedListener
    {
        void onRingtoneSelected(Uri uri);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        PhDataModel dataModel = PhDataModel.getDataModel();
        // Two fixed rows come first: silent at index 0 and the system default at index 1. The list
        // therefore always has at least two rows, and the test expects exactly these two with
        // index 1 checked for a new alarm.
        List<Uri> uris = new ArrayList<>(Arrays.asList(Utils.RINGTONE_SILENT, dataModel.getDefaultAlarmRingtoneUri()));

        RingtoneManager manager = new RingtoneManager(getActivity());
        manager.setType(RingtoneManager.TYPE_ALARM);
        Cursor cursor = manager.getCursor();
        // Every alarm sound the ringtone manager lists is appended in cursor order after the two
        // fixed rows, so row i of titles matches uris.get(i).
        while (cursor.moveToNext())
            uris.add(manager.getRingtoneUri(cursor.getPosition()));

        String[] titles = new String[uris.size()];
        for (int i = 0; i < titles.length; i++)
            titles[i] = dataModel.getAlarmRingtoneTitle(uris.get(i));

        // indexOf compares with equals, so passing Utils.RINGTONE_SILENT checks row 0. A value not
        // in the list gives -1 and leaves no row checked. The listener must implement
        // OnRingtoneSelectedListener.
        return new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(titles, uris.indexOf(mValue), (dialog, which) ->
                {
                    ((OnRingtoneSelectedListener) mListener).onRingtoneSelected(uris.get(which));
                    dialog.dismiss();
                })
                .create();
    }
}
