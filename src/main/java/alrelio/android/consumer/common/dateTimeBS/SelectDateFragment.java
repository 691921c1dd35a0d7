/*
 * Shows a date picker in a bottom sheet and reports the chosen day as a Calendar when Next is
 * pressed. A factory stores the title and an optional minimum-date flag in the arguments and
 * attaches either a DateSelectListener or a DateRangeListener. onCreateView binds the views, and
 * onActivityCreated, which needs those bindings, applies the bounds and the start date and wires
 * the callbacks. Picker changes update selectedDate in place. onNextClicked hands it to the
 * attached listener, or else to the host activity, then dismisses. Listeners live only in fields,
 * so a fragment the system recreates from its arguments has none and falls back to the activity.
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
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Field;
import java.util.Calendar;

import oppo.consumer.android.R;

import alrelio.android.consumer.util.AppUtils;

public class SelectDateFragment extends BottomSheetDialogFragment {

    @BindView(R.id.tvHeading)
    TextView tvHeading;
    @BindView(R.id.dpDeviceDate)
    DatePicker datePicker;
    @BindView(R.id.btnNext)
    Button btnNext;

    private DateSelectListener dateListener;
    /**
     * Supplies the start date and bounds itself. When set, it replaces the MinDate flag logic.
     */
    private DateRangeListener rangeListener;
    private Context context;
    /**
     * One Calendar is changed in place and then handed to the listener, so the receiver gets this
     * object itself.
     */
    private Calendar selectedDate;

    public interface DateSelectListener {
        void onDateSelected(Calendar date);
    }

    /**
     * Bounds are in epoch milliseconds. A value of zero or less means that side is not limited.
     */
    public interface DateRangeListener {
        Calendar getInitialDate();

        long getMinDate();

        long getMaxDate();

        void onDateSelected(Calendar date);
    }

    /**
     * limitMinDate true allows today onward with no upper bound. False allows dates up to today.
     */
    public static SelectDateFragment newInstanceWithMinDate(DateSelectListener listener, String title, boolean limitMinDate) {
        SelectDateFragment sdp = new SelectDateFragment();
        Bundle args = new Bundle();
        args.putString("Title", title);
        args.putBoolean("MinDate", limitMinDate);

        sdp.setArguments(args);
        sdp.setDateListener(listener);
        return sdp;
    }

    public static SelectDateFragment newInstanceWithRange(DateRangeListener listener, String title) {
        SelectDateFragment sdp = new SelectDateFragment();
        Bundle args = new Bundle();
        args.putString("Title", title);
        sdp.setArguments(args);
        sdp.setRangeListener(listener);
        return sdp;
    }

    public static SelectDateFragment newInstance(DateSelectListener listener, String title) {
        SelectDateFragment sdp = new SelectDateFragment();
        Bundle args = new Bundle();
        args.putString("Title", title);
        sdp.setArguments(args);
        sdp.setDateListener(listener);
        return sdp;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bottomsheet_select_date, container, false);
        ButterKnife.bind(this, rootView);

        context = rootView.getContext();

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Expects arguments set by one of the factories.
        String title = getArguments().getString("Title", null);
        styleDatePickerDividers(datePicker);

        // Tablets get the picker scaled up by 20 percent.
        if (AppUtils.isTablet(context)) {
            datePicker.setScaleX(1.2f);
            datePicker.setScaleY(1.2f);
        }

        boolean limitMinTime = getArguments().getBoolean("MinDate", false);

        if (!TextUtils.isEmpty(title))
            tvHeading.setText(title);


        Calendar currentTime = Calendar.getInstance();

        if (rangeListener != null) {
            // A null initial date keeps the current moment as the start.
            if (rangeListener.getInitialDate() != null)
                currentTime = rangeListener.getInitialDate();

            if (rangeListener.getMaxDate() > 0)
                datePicker.setMaxDate(rangeListener.getMaxDate());

            // The minimum is placed 500 ms before the listener's value.
            if (rangeListener.getMinDate() > 0)
                datePicker.setMinDate(rangeListener.getMinDate() - 500);

        } else {
            // Without a range listener, the default allows only dates up to now. With the flag,
            // the earliest date is 5 seconds before now, so today stays selectable.
            if (!limitMinTime) {
                datePicker.setMaxDate(System.currentTimeMillis());

            } else {
                datePicker.setMinDate(System.currentTimeMillis() - 5000);

            }
        }

        // Until the user moves the picker, this holds the date the picker starts at.
        selectedDate = (Calendar) currentTime.clone();

        // Months are zero-based here, as in Calendar, so the values pass through unchanged.
        datePicker.init(currentTime.get(Calendar.YEAR), currentTime.get(Calendar.MONTH), currentTime.get(Calendar.DAY_OF_MONTH),
                (datePicker, year, monthOfYear, dayOfMonth) -> SelectDateFragment.this.onDateChanged(datePicker, year, monthOfYear, dayOfMonth));

        btnNext.setOnClickListener(view -> onNextClicked(view));
    }

    /**
     * selectedDate is a clone, so these changes never alter the Calendar returned by
     * getInitialDate.
     */
    private void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        // Only date fields change. The time of day stays as in the starting date.
        selectedDate.set(Calendar.DATE, dayOfMonth);
        selectedDate.set(Calendar.MONTH, monthOfYear);
        selectedDate.set(Calendar.YEAR, year);
    }

    /**
     * An explicit listener takes precedence over the activity. If nothing matches, no date is
     * reported but dismiss() is still called.
     */
    private void onNextClicked(View view) {
        if (dateListener != null) {
            dateListener.onDateSelected(selectedDate);
        } else if (rangeListener != null) {
            rangeListener.onDateSelected(selectedDate);
        } else if (getActivity() != null) {
            // An activity that implements both interfaces is treated as a DateSelectListener.
            if (getActivity() instanceof DateSelectListener) {
                DateSelectListener listener = (DateSelectListener) getActivity();
                if (listener != null)
                    listener.onDateSelected(selectedDate);
            } else if (getActivity() instanceof DateRangeListener) {
                DateRangeListener listener = (DateRangeListener) getActivity();
                if (listener != null)
                    listener.onDateSelected(selectedDate);
            }
        }
        // The sheet closes whether or not a listener received the date.
        dismiss();
    }


    /**
     * Finds the day, month and year spinners by the platform's internal id names. An id not
     * present gives null, which the next method skips.
     */
    private void styleDatePickerDividers(DatePicker datePicker) {

        Resources system = Resources.getSystem();
        int dayId = system.getIdentifier("day", "id", "android");
        int monthId = system.getIdentifier("month", "id", "android");
        int yearId = system.getIdentifier("year", "id", "android");

        NumberPicker dayPicker = datePicker.findViewById(dayId);
        NumberPicker monthPicker = datePicker.findViewById(monthId);
        NumberPicker yearPicker = datePicker.findViewById(yearId);

        styleNumberPickerDivider(dayPicker);
        styleNumberPickerDivider(monthPicker);
        styleNumberPickerDivider(yearPicker);

    }

    private void styleNumberPickerDivider(NumberPicker numberPicker) {
        if (numberPicker == null)
            return;

        // Each pass sets the same private divider field to a drawable in secondaryColor. If the
        // field is missing or inaccessible, the error is logged and the default divider stays.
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
     * Setters are private; only the factories attach listeners.
     */
    private void setDateListener(DateSelectListener dateListener) {
        this.dateListener = dateListener;
    }

    private void setRangeListener(DateRangeListener rangeListener) {
        this.rangeListener = rangeListener;
    }
}
