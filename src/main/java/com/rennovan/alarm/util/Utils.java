/*
 * Shared helpers for the silent-ringtone marker, vector icons and locale-aware weekday order and
 * names.
 */
package com.rennovan.alarm.util;

import android.content.Context;
import android.net.Uri;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import java.text.DateFormatSymbols;
import java.util.Calendar;

public class Utils
{
    /**
     * Uri.EMPTY marks "no sound", and it is compared by equals wherever ringtones are listed or
     * titled.
     */
    public static final Uri RINGTONE_SILENT = Uri.EMPTY;

    public static VectorDrawableCompat getVectorDrawable(Context context, int idDrawable)
    {
        return VectorDrawableCompat.create(context.getResources(), idDrawable, context.getTheme());
    }

    public static int getZeroIndexedFirstDayOfWeek(Context context)
    {
        // Converts the default locale's first day into an offset from SUNDAY: 0 for Sunday-first
        // weeks and 1 for Monday-first weeks.
        return Calendar.getInstance().getFirstDayOfWeek() - Calendar.SUNDAY;
    }

    public static String getShortWeekday(int dayCount, int startIndex)
    {
        // getShortWeekdays is indexed by the Calendar day constants, so the same modulo mapping as
        // PhDayOrderUtils picks the name. For example, startIndex 1 with dayCount 0 gives index 2,
        // Monday's short name ("lun." in French).
        return new DateFormatSymbols().getShortWeekdays()[(startIndex + dayCount) % 7 + Calendar.SUNDAY];
    }
}
