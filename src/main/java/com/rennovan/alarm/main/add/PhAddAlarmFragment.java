/*
 * Builds the screen for creating one alarm. It has hour and minute pickers, a label, a vibrate
 * check box, a ringtone choice and seven repeat-day toggles. onCreate sets the defaults, and
 * onViewCreated binds the widgets and then replays any saved alarm onto them. getAlarm reads every
 * widget back into a new PhAlarm, which serves as the saved instance state and, on the done
 * action, as the result returned to the calling activity. The label and ringtone dialogs report
 * back through the two listener callbacks, which the restore path also reuses.
 */
package com.rennovan.alarm.main.add;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.rennovan.alarm.R;
import com.rennovan.alarm.dialog.PhAlarmDialog;
import com.rennovan.alarm.dialog.PhAlarmDialogType;
import com.rennovan.alarm.dialog.PhAlarmRingtoneDialog;
import com.rennovan.alarm.main.data.PhDataModel;
import com.rennovan.alarm.provider.PhAlarm;
import com.rennovan.alarm.util.PhDayOrderUtils;
import com.rennovan.alarm.util.Utils;
import com.rennovan.baseframe.PhBaseFragment;
import com.rennovan.baseframe.manager.dialog.PhDialog;

import java.util.Calendar;

public class PhAddAlarmFragment extends PhBaseFragment
        implements PhAlarmRingtoneDialog.OnRingtoneSelectedListener, PhAlarmDialog.onAlarmLabelListener
{
    public static final String TAG = "PhAddAlarmFragment";

    private CheckBox mCkVibrate;
    private NumberPicker mNpHour, mNpMin;
    private TextView mTvRingtone, mTvLabel;
    private LinearLayout mLlRepeat;

    private Uri mRingtoneUri;
    private String mStrLabel;
    /**
     * Maps each repeat button's position (0 to 6, in layout order) to the day index used by the
     * alarm's days-of-week set. It is filled in onCreate, so both getAlarm and the restore loop
     * can rely on it.
     */
    private int[] mDayOrder;

    /**
     * Picker bounds; VIBRATOR is the test buzz length in milliseconds passed to
     * Vibrator.vibrate(long).
     */
    private interface AlarmValue
    {
        int MAX_HOUR   = 23;
        int MAX_MINUTE = 59;
        int VIBRATOR   = 300;
        int MIN        = 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the done action does not appear.
        setHasOptionsMenu(true);

        // 소프트 키보드 숨김
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Defaults for a new alarm. The ringtone must be set here, before bindRingtone reads it
        // for the title.
        mRingtoneUri = PhDataModel.getDataModel().getDefaultAlarmRingtoneUri();
        mStrLabel = "";
        mDayOrder = PhDayOrderUtils.getDayOrder(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_add_alarm, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // getView() returns the view only after onCreateView has returned, so the lookups below
        // belong here.
        setToolbar();

        mNpHour = getView().findViewById(R.id.np_time_hour);
        mNpMin = getView().findViewById(R.id.np_time_min);
        mTvLabel = getView().findViewById(R.id.tv_label);
        mCkVibrate = getView().findViewById(R.id.vibrate_onoff);
        mTvRingtone = getView().findViewById(R.id.choose_ringtone);
        mLlRepeat = view.findViewById(R.id.ll_repeat);

        // bindRepeat must run before the restore below, because that loop clicks the day buttons
        // it creates.
        bindTime();
        bindLabel();
        bindVibrator();
        bindRingtone();
        bindRepeat();

        // On a fresh start the pickers keep the current time set by bindTime.
        if (savedInstanceState == null)
            return;
        PhAlarm alarm = savedInstanceState.getParcelable(TAG);
        mNpHour.setValue(alarm.mHour);
        mNpMin.setValue(alarm.mMinutes);
        // The label and ringtone go through the listener callbacks, so the text and the icon
        // refresh along with the fields.
        onLabelChanged(alarm.mStrLabel);
        onRingtoneSelected(alarm.mRingtoneUri);
        for (int dayCount = 0; dayCount<7; dayCount++)
        {
            // performClick toggles the button and runs its click listener, so a restored day turns
            // checked with white text, just as a user tap would.
            if (alarm.mDaysOfWeek.isSet(mDayOrder[dayCount]))
                mLlRepeat.getChildAt(dayCount).performClick();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // The whole form is saved as a PhAlarm under TAG, which onViewCreated reads back.
        outState.putParcelable(TAG, getAlarm());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.toolbar_menu_add_alarm, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item)
    {
        if (item.getItemId() == R.id.action_done)
        {
            // 알람 생성
            Intent intent = new Intent();
            // The caller reads the new alarm from this extra key.
            intent.putExtra("addalarmobj", getAlarm());
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }

        // Every item, including done, still falls through to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRingtoneSelected(Uri uri)
    {
        mRingtoneUri = uri;
        String title = PhDataModel.getDataModel().getAlarmRingtoneTitle(mRingtoneUri);
        mTvRingtone.setText(title);

        // The silent icon is used only when the uri equals Utils.RINGTONE_SILENT; any other uri
        // gets the normal ringtone icon.
        int idDrawable = Utils.RINGTONE_SILENT.equals(mRingtoneUri) ? R.drawable.ic_ringtone_silent : R.drawable.ic_ringtone;
        VectorDrawableCompat vectorDrawable = Utils.getVectorDrawable(getContext(), idDrawable);
        mTvRingtone.setCompoundDrawablesWithIntrinsicBounds(vectorDrawable, null, null, null);
    }

    @Override
    public void onLabelChanged(String strLabel)
    {
        mStrLabel = strLabel;
        mTvLabel.setText(mStrLabel);
    }

    // Toolbar Setting
    private void setToolbar()
    {
        Toolbar toolbar = getView().findViewById(R.id.toolbar_add);
        toolbar.setTitle(R.string.add_alarm);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // Navigation finishes the activity without setting a result here.
        toolbar.setNavigationOnClickListener(view ->
        {
            getActivity().finish();
        });
    }

    private void bindTime()
    {
        // The pickers start at the current local time in 24-hour form; for example, 14:05 shows
        // hour 14 and minute 5.
        Calendar calendar = Calendar.getInstance();
        int curHour = calendar.get(Calendar.HOUR_OF_DAY);
        int curMinute = calendar.get(Calendar.MINUTE);

        mNpHour.setMinValue(AlarmValue.MIN);
        mNpHour.setMaxValue(AlarmValue.MAX_HOUR);
        mNpHour.setValue(curHour);

        mNpMin.setMinValue(AlarmValue.MIN);
        mNpMin.setMaxValue(AlarmValue.MAX_MINUTE);
        mNpMin.setValue(curMinute);
    }

    private void bindLabel()
    {
        mTvLabel.setOnClickListener(view ->
        {
            // Opens the label dialog with the current label. Because this fragment is passed as
            // the listener, the answer returns through onLabelChanged.
            PhDialog.show(getFragmentManager(), PhAlarmDialogType.EDIT_INSERTING_LABEL, mStrLabel, this);
        });
    }

    private void bindVibrator()
    {
        // The listener runs after the check box toggles, so isChecked is the new state. Only
        // turning vibrate on gives the short test buzz, and a device without a vibrator does
        // nothing.
        mCkVibrate.setOnClickListener(view ->
        {
            Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
            if (!vibrator.hasVibrator())
                return;

            boolean isVibrateState = ((CheckBox) view).isChecked();
            if (!isVibrateState)
                return;

            vibrator.vibrate(AlarmValue.VIBRATOR);
        });
    }

    private void bindRingtone()
    {
        String title = PhDataModel.getDataModel().getAlarmRingtoneTitle(mRingtoneUri);
        mTvRingtone.setText(title);

        // The initial icon is the plain ringtone one; onRingtoneSelected switches to the silent
        // icon when needed.
        VectorDrawableCompat vectorDrawable = Utils.getVectorDrawable(getContext(), R.drawable.ic_ringtone);
        mTvRingtone.setCompoundDrawablesWithIntrinsicBounds(vectorDrawable, null, null, null);

        mTvRingtone.setOnClickListener(view ->
        {
            // The choice comes back through onRingtoneSelected.
            PhDialog.show(getFragmentManager(), PhAlarmDialogType.ALARM_RINGTONE, mRingtoneUri, this);
        });
    }

    private void bindRepeat()
    {
        // startIndex shifts which weekday each button shows. mDayOrder has to follow the same
        // order for the stored days to match the buttons.
        int startIndex = Utils.getZeroIndexedFirstDayOfWeek(getContext());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int dayCount = 0; dayCount<7; dayCount++)
        {
            // The button is inflated unattached and added below, so each one becomes the child of
            // mLlRepeat at index dayCount, which getAlarm and the restore loop read by index.
            final CompoundButton button = (CompoundButton) inflater.inflate(R.layout.alarm_day_button, mLlRepeat, false);
            String weekday = Utils.getShortWeekday(dayCount, startIndex);
            button.setText(weekday);

            button.setOnClickListener(view ->
            {
                // Runs after the toggle, so checked days get white text and unchecked days black.
                if (button.isChecked())
                {
                    button.setTextColor(Color.WHITE);
                }
                else
                {
                    button.setTextColor(Color.BLACK);
                }
            });
            mLlRepeat.addView(button);
        }
    }

    private PhAlarm getAlarm()
    {
        PhAlarm newAlarm = new PhAlarm();
        newAlarm.mHour = mNpHour.getValue();
        newAlarm.mMinutes = mNpMin.getValue();
        // The label is read from the text view, which onLabelChanged keeps equal to mStrLabel.
        newAlarm.mStrLabel = mTvLabel.getText().toString();
        newAlarm.mIsVibrate = mCkVibrate.isChecked();
        newAlarm.mRingtoneUri = mRingtoneUri;
        // A newly created alarm always starts enabled.
        newAlarm.mIsEnabled = true;

        for (int dayCount = 0; dayCount<7; dayCount++)
        {
            // Expects mLlRepeat to hold the seven day buttons in order. setDaysOfWeek records each
            // button's checked state at the day index that mDayOrder gives for that position.
            CompoundButton button = (CompoundButton) mLlRepeat.getChildAt(dayCount);
            newAlarm.mDaysOfWeek.setDaysOfWeek(button.isChecked(), mDayOrder[dayCount]);
        }

        return newAlarm;
    }
}
