/*
 * Carries one alarm's settings between screens as a Parcelable. The add screen returns it in its
 * result intent, and the test round-trips it through a Parcel to check every field.
 */
package com.rennovan.alarm.provider;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

public class PhAlarm implements Parcelable
{
    public int mHour, mMinutes;
    public String mStrLabel;
    public boolean mIsVibrate, mIsEnabled;
    public Uri mRingtoneUri;
    public final DaysOfWeek mDaysOfWeek = new DaysOfWeek();

    /**
     * Repeat days are packed into one int, one bit per Calendar day. For example, SUNDAY (1) is
     * bit 0 and value 1, and MONDAY (2) is bit 1 and value 2.
     */
    public static class DaysOfWeek
    {
        public int mBitSet;

        public void setDaysOfWeek(boolean isSet, int day)
        {
            int bit = 1 << (day - Calendar.SUNDAY);
            // Setting ORs the bit in and clearing masks it out, so repeating either call leaves
            // the set unchanged.
            mBitSet = isSet ? mBitSet | bit : mBitSet & ~bit;
        }

        public boolean isSet(int day)
        {
            return (mBitSet & 1 << (day - Calendar.SUNDAY)) != 0;
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Fields are written in a fixed order that createFromParcel reads back in the same order;
     * reordering either side shifts every later field. Booleans travel as 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(mHour);
        dest.writeInt(mMinutes);
        dest.writeString(mStrLabel);
        dest.writeInt(mIsVibrate ? 1 : 0);
        Uri.writeToParcel(dest, mRingtoneUri);
        dest.writeInt(mIsEnabled ? 1 : 0);
        dest.writeInt(mDaysOfWeek.mBitSet);
    }

    public static final Creator<PhAlarm> CREATOR = new Creator<PhAlarm>()
    {
        @Override
        public PhAlarm createFromParcel(Parcel in)
        {
            PhAlarm alarm = new PhAlarm();
            alarm.mHour = in.readInt();
            alarm.mMinutes = in.readInt();
            alarm.mStrLabel = in.readString();
            alarm.mIsVibrate = in.readInt() == 1;
            // Reads the Uri in the layout that Uri.writeToParcel wrote it.
            alarm.mRingtoneUri = Uri.CREATOR.createFromParcel(in);
            alarm.mIsEnabled = in.readInt() == 1;
            alarm.mDaysOfWeek.mBitSet = in.readInt();
            return alarm;
        }

        @Override
        public PhAlarm[] newArray(int size)
        {
            return new PhAlarm[size];
        }
    };
}
