/*
 * Drives the add-alarm screen under Robolectric. The tests click its views, open and confirm its
 * dialogs on the main looper, and read the alarm it returns from the result intent. Each test
 * starts from a fresh activity because JUnit makes a new instance per test.
 */
package com.rennovan.alarm.main.add;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.rennovan.alarm.R;
import com.rennovan.alarm.provider.PhAlarm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVibrator;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class PhAddAlarmActivityTest
{
    /**
     * setup() takes the activity through create, start and resume, so its views are laid out
     * before any test code runs.
     */
    private final ActivityController<?> mController = Robolectric.buildActivity(PhAddAlarmActivity.class).setup();
    /**
     * This field is not final because doneReturnsTheWholeAlarmThroughAParcel replaces it with the
     * recreated activity.
     */
    private Activity mActivity = mController.get();

    @Test
    public void opensAtTheCurrentTime()
    {
        assertEquals("Add alarm", ((Toolbar) find(R.id.toolbar_add)).getTitle());
        NumberPicker hour = find(R.id.np_time_hour);
        assertEquals(Calendar.getInstance().get(Calendar.HOUR_OF_DAY), hour.getValue());
        assertEquals(23, hour.getMaxValue());
        assertEquals(59, ((NumberPicker) find(R.id.np_time_min)).getMaxValue());
        assertEquals("Default alarm sound", text(R.id.choose_ringtone));
    }

    @Test
    public void labelDialogEditsTheLabelAndAllowsItEmpty()
    {
        // confirmLabel returns the text the editor showed when it opened. The second call seeing
        // "Wake" proves the first label was stored. Confirming an empty string then leaves the
        // label view empty.
        assertEquals("", confirmLabel("Wake"));
        assertEquals("Wake", confirmLabel(""));
        assertEquals("", text(R.id.tv_label));
    }

    @Test
    public void ringtoneDialogChecksTheCurrentAndShowsThePick()
    {
        ListView list = open(R.id.choose_ringtone).getListView();
        assertEquals(2, list.getCount());
        // Row 1 is the system default, which a new alarm starts with. Clicking row 0 picks silent.
        assertEquals(1, list.getCheckedItemPosition());
        shadowOf(list).performItemClick(0);
        assertEquals("Silent", text(R.id.choose_ringtone));
    }

    @Test
    public void vibratePreviewsOnlyWhenCheckedOnADeviceWithAVibrator()
    {
        // The three clicks toggle vibrate on, off, then on. The first is ignored because there is
        // no vibrator. The second unchecks, so nothing vibrates. Only the third, both checked and
        // with a vibrator present, starts the 300 ms preview.
        ShadowVibrator vibrator = shadowOf(mActivity.getSystemService(Vibrator.class));
        vibrator.setHasVibrator(false);
        find(R.id.vibrate_onoff).performClick();
        vibrator.setHasVibrator(true);
        find(R.id.vibrate_onoff).performClick();
        assertFalse(vibrator.isVibrating());
        find(R.id.vibrate_onoff).performClick();
        assertEquals(300, vibrator.getMilliseconds());
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void repeatButtonsToggleInTheOrderOfTheLocalesWeek()
    {
        // The French week starts on Monday, so button 0 is Monday.
        assertEquals("lun.", day(0).getText());
        // Monday is selected once. Tuesday is selected (white text) and then cleared (black text),
        // so the result has only Monday's bit: 1 << (2 - 1) = 2.
        day(0).performClick();
        day(1).performClick();
        assertEquals(Color.WHITE, day(1).getCurrentTextColor());
        day(1).performClick();
        assertEquals(Color.BLACK, day(1).getCurrentTextColor());
        assertEquals(1 << (Calendar.MONDAY - Calendar.SUNDAY), done().mDaysOfWeek.mBitSet);
    }

    @Test
    public void doneReturnsTheWholeAlarmThroughAParcel()
    {
        ((NumberPicker) find(R.id.np_time_hour)).setValue(7);
        confirmLabel("Wake");
        shadowOf(open(R.id.choose_ringtone).getListView()).performItemClick(0);
        day(0).performClick();
        // Recreating the activity checks that the hour, label, sound, vibrate and day choices
        // survive a configuration change before Done is pressed.
        mActivity = mController.recreate().get();
        Parcel parcel = Parcel.obtain();
        done().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        PhAlarm alarm = PhAlarm.CREATOR.createFromParcel(parcel);
        assertEquals(Activity.RESULT_OK, shadowOf(mActivity).getResultCode());
        assertTrue(mActivity.isFinishing());
        // The expected string reads as hour 7, label Wake, vibrate off, enabled on, and days
        // bitset 1. Bitset 1 shows that button 0 is Sunday in the default test locale. The silent
        // Uri prints as nothing, leaving the trailing space.
        assertEquals("7 Wake false true 1 ", alarm.mHour + " " + alarm.mStrLabel
                + " " + alarm.mIsVibrate + " " + alarm.mIsEnabled + " " + alarm.mDaysOfWeek.mBitSet + " " + alarm.mRingtoneUri);
    }

    @Test
    public void backButtonFinishesWithoutAResult()
    {
        ((Toolbar) find(R.id.toolbar_add)).getChildAt(0).performClick();
        // The toolbar's first child is taken to be its navigation button, and pressing it must
        // finish without setting a result.
        assertTrue(mActivity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(mActivity).getResultCode());
    }

    private <T extends View> T find(int id)
    {
        return mActivity.findViewById(id);
    }

    private CharSequence text(int id)
    {
        return ((TextView) find(id)).getText();
    }

    private TextView day(int index)
    {
        return (TextView) ((ViewGroup) find(R.id.ll_repeat)).getChildAt(index);
    }

    private AlertDialog open(int id)
    {
        find(id).performClick();
        // Runs the pending fragment transaction posted by DialogFragment.show, so the dialog
        // exists before it is fetched.
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private String confirmLabel(String label)
    {
        AlertDialog dialog = open(R.id.tv_label);
        // The shadow returns the view given to setView, which is the label EditText.
        TextView edit = (TextView) shadowOf(dialog).getView();
        String before = edit.getText().toString();
        edit.setText(label);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return before;
    }

    private PhAlarm done()
    {
        shadowOf(mActivity).clickMenuItem(R.id.action_done);
        // The alarm comes back under the extra key "addalarmobj".
        return shadowOf(mActivity).getResultIntent().getParcelableExtra("addalarmobj");
    }
}
