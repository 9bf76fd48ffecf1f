/*
 * Holds one process-wide instance that turns ringtone Uris into display titles. It needs the
 * application context, set in PhAlarmApplication.onCreate, before any title is asked for.
 */
package com.rennovan.alarm.main.data;

import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;

import com.rennovan.alarm.R;
import com.rennovan.alarm.util.Utils;

public class PhDataModel
{
    /**
     * Built eagerly at class load, so getDataModel never returns null. The context stays null
     * until setContext runs.
     */
    private static final PhDataModel sDataModel = new PhDataModel();

    private Context mContext;

    public static PhDataModel getDataModel()
    {
        return sDataModel;
    }

    public void setContext(Context context)
    {
        mContext = context;
    }

    public Uri getDefaultAlarmRingtoneUri()
    {
        return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
    }

    /**
     * The two fixed entries get string resources ("Silent" and "Default alarm sound" in the
     * tests). Any other Uri asks the ringtone manager for that sound's own title.
     */
    public String getAlarmRingtoneTitle(Uri uri)
    {
        if (Utils.RINGTONE_SILENT.equals(uri))
            return mContext.getString(R.string.silent);
        if (getDefaultAlarmRingtoneUri().equals(uri))
            return mContext.getString(R.string.default_ringtone);
        return RingtoneManager.getRingtone(mContext, uri).getTitle(mContext);
    }
}
