/*
 * Shows a time picker in a bottom sheet and reports the chosen hour and minute when Next is
 * pressed. newInstance stores the title in the arguments and the listener in a field. onCreateView
 * binds the views, and onActivityCreated styles the picker, seeds selectedTime with the current
 * moment and wires the callbacks. Picker changes update only the hour and minute of that Calendar.
 * onNextClicked passes it to the listener, or else to the host activity, then dismisses.
 */
package alrelio.android.consumer.common.dateTimeBS;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Field;
import java.util.Calendar;

import oppo.consumer.android.R;

import alrelio.android.consumer.util.AppUtils;

public class SelectTimeFragment extends BottomSheetDialogFragment {

    @BindView(R.id.tvHeading)
    TextView tvHeading;
    @BindView(R.id.tpDamageTime)
    TimePicker timePicker;
    @BindView(R.id.btnNext)
    Button btnNext;

    /**
     * Kept only in a field, so a fragment the system recreates has none and uses the activity
     * path.
     */
    private TimeSelectListener listener;
    private Context context;
    private Calendar selectedTime;

    public interface TimeSelectListener {
        void onTimeSelected(Calendar time);
    }


    public static SelectTimeFragment newInstance(TimeSelectListener listener, String title) {
        SelectTimeFragment stp = new SelectTimeFragment();
        Bundle args = new Bundle();
        args.putString("Title", title);
        stp.setArguments(args);
        stp.setListener(listener);
        return stp;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bottomsheet_select_time, container, false);
        ButterKnife.bind(this, rootView);
        context = rootView.getContext();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        String title = getArguments().getString("Title", null);
        styleTimePickerDividers(timePicker);

        // Tablets get the picker scaled up by 15 percent.
        if (AppUtils.isTablet(context)) {
            timePicker.setScaleX(1.15f);
            timePicker.setScaleY(1.15f);
        }

        if (!TextUtils.isEmpty(title))
            tvHeading.setText(title);

        // If Next is pressed without moving the picker, the reported time is the moment the sheet
        // opened, seconds included.
        selectedTime = Calendar.getInstance();

        timePicker.setOnTimeChangedListener((timePicker, hourOfDay, minuteOfHour) -> SelectTimeFragment.this.onTimeChanged(timePicker, hourOfDay, minuteOfHour));

        btnNext.setOnClickListener(view -> onNextClicked(view));
    }

    /**
     * The date, seconds and milliseconds stay as seeded. hourOfDay runs 0 to 23 whatever the 12 or
     * 24 hour display.
     */
    private void onTimeChanged(TimePicker timePicker, int hourOfDay, int minuteOfHour) {
        selectedTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
        selectedTime.set(Calendar.MINUTE, minuteOfHour);
    }

    private void onNextClicked(View view) {
        if (listener != null) {
            listener.onTimeSelected(selectedTime);
        } else {
            // When no listener was given, the host activity must implement TimeSelectListener, or
            // the cast throws ClassCastException.
            TimeSelectListener listener = (TimeSelectListener) getActivity();
            if (listener != null)
                listener.onTimeSelected(selectedTime);
        }
        dismiss();
    }

    /**
     * Finds the hour, minute and AM/PM spinners by the platform's internal id names. An id not
     * found gives null and is skipped.
     */
    private void styleTimePickerDividers(TimePicker timePicker) {

        Resources system = Resources.getSystem();
        int hourId = system.getIdentifier("hour", "id", "android");
        int minuteId = system.getIdentifier("minute", "id", "android");
        int amPmId = system.getIdentifier("amPm", "id", "android");

        NumberPicker hourPicker = timePicker.findViewById(hourId);
        NumberPicker minutePicker = timePicker.findViewById(minuteId);
        NumberPicker amPmPicker = timePicker.findViewById(amPmId);


        styleNumberPickerDivider(hourPicker);
        styleNumberPickerDivider(minutePicker);
        styleNumberPickerDivider(amPmPicker);

    }

    private void styleNumberPickerDivider(NumberPicker numberPicker) {

        if (numberPicker == null)
            return;

        // Each pass sets the same private divider field to a secondaryColor drawable. Reflection
        // errors are logged, and the default divider stays.
        final int count = numberPicker.getChildCount();
        for (int i = 0; i < count; i++) {
            try {
                Field dividerField = numberPicker.getClass().getDeclaredField("mSelectionDivider");
                dividerField.setAccessible(true);

                ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(context, R.color.secondaryColor));
                dividerField.set(numberPicker, colorDrawable);

            } catch (Exception e) {
                Logger.e(e.getLocalizedMessage());
            }
        }
    }

    /**
     * Private; only newInstance attaches a listener.
     */
    private void setListener(TimeSelectListener listener) {
        this.listener = listener;
    }
}
