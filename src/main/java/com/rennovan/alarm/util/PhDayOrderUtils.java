/*
 * Lists the seven Calendar day constants starting from the locale's first day of the week, so day
 * buttons can be laid out in the local order.
 */
package com.rennovan.alarm.util;

import android.content.Context;

import java.util.Calendar;

public class PhDayOrderUtils
{
    public static int[] getDayOrder(Context context)
    {
        int startIndex = Utils.getZeroIndexedFirstDayOfWeek(context);
        int[] dayOrder = new int[7];
        for (int dayCount = 0; dayCount < 7; dayCount++)
        {
            // Wraps modulo 7 back onto SUNDAY..SATURDAY. With a Monday-first week, startIndex is
            // 1: dayCount 0 gives 1 % 7 + 1 = 2 (MONDAY), and dayCount 6 gives 7 % 7 + 1 = 1
            // (SUNDAY).
            dayOrder[dayCount] = (startIndex + dayCount) % 7 + Calendar.SUNDAY;
        }
        return dayOrder;
    }
}
