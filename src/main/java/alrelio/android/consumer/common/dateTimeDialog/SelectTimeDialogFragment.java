/*
 * Shows a time picker in a dialog and returns the chosen time as a Calendar. The factory stores
 * the title in the arguments and the listener in a field. onCreateView binds the views and saves
 * their Context for the tablet check and the divider colour. onActivityCreated starts a Calendar
 * at the current moment; picker changes then write the hour and minute into it, and the Next
 * button hands it over and dismisses.
 */
package alrelio.android.consumer.common.dateTimeDialog;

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
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;

import java.lang.reflect.Field;
import java.util.Calendar;

import oppo.consumer.android.R;

import alrelio.android.consumer.common.dateTimeBS.SelectTimeFragment;
import alrelio.android.consumer.util.AppUtils;

public class SelectTimeDialogFragment extends DialogFragment {

    @BindView(R.id.tpDamageTime)
    TimePicker timePicker;

    @BindView(R.id.btnNext)
    Button btnNext;

    @BindView(R.id.tvHeading)
    TextView tvHeading;

    private SelectTimeFragment.TimeSelectListener timeListener;
    /**
     * Starts as the current date and time, and only HOUR_OF_DAY and MINUTE ever change. The date,
     * seconds and milliseconds therefore stay those of the moment the dialog was set up, and
     * confirming without touching the picker delivers that moment.
     */
    private Calendar calendar;
    private Context context;

    public static SelectTimeDialogFragment newInstance(SelectTimeFragment.TimeSelectListener timeListener, String title) {
        SelectTimeDialogFragment selectTimeFragment = new SelectTimeDialogFragment();
        Bundle args = new Bundle();
        args.putString("Title", title);
        selectTimeFragment.setArguments(args);
        selectTimeFragment.setTimeListener(timeListener);
        return selectTimeFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottomsheet_select_time, container, false);
        ButterKnife.bind(this, view);
        context = view.getContext();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String title = getArguments().getString("Title", null);
        styleTimePicker(timePicker);
        if (AppUtils.isTablet(context)) {
            timePicker.setScaleX(1.15f);
            timePicker.setScaleY(1.15f);
        }
        if (!TextUtils.isEmpty(title)) {
            tvHeading.setText(title);
        }
        calendar = Calendar.getInstance();
        // The listener is attached after calendar exists, because onTimeChanged writes into it.
        timePicker.setOnTimeChangedListener((v, hour, minute) -> onTimeChanged(v, hour, minute));
        btnNext.setOnClickListener(view -> confirmSelection(view));
    }

    private void onTimeChanged(TimePicker view, int hour, int minute) {
        // The picker reports a 0 to 23 hour even in 12-hour display, which fits HOUR_OF_DAY, so 3
        // PM arrives as 15.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);

    }

    /**
     * An explicit listener wins. Otherwise the host activity must implement TimeSelectListener,
     * since it is cast without a type check. A null activity gets nothing, and dismiss() runs
     * either way.
     */
    private void confirmSelection(View button) {
        if (timeListener != null) {
            timeListener.onTimeSelected(calendar);
        } else {
            SelectTimeFragment.TimeSelectListener timeSelectListener = (SelectTimeFragment.TimeSelectListener) getActivity();
            if (timeSelectListener != null)
                timeSelectListener.onTimeSelected(calendar);
        }
        dismiss();
    }

    /**
     * The amPm column is looked up too. With a 24-hour display it may not be found, and any null
     * column is skipped.
     */
    private void styleTimePicker(TimePicker timePicker) {
        Resources resources = Resources.getSystem();
        int idHour = resources.getIdentifier("hour", "id", "android");
        int idMinute = resources.getIdentifier("minute", "id", "android");
        int idAmPm = resources.getIdentifier("amPm", "id", "android");

        NumberPicker hourPicker = timePicker.findViewById(idHour);
        NumberPicker minutePicker = timePicker.findViewById(idMinute);
        NumberPicker amPmPicker = timePicker.findViewById(idAmPm);

        hideSelectionDivider(hourPicker);
        hideSelectionDivider(minutePicker);
        hideSelectionDivider(amPmPicker);
    }

    /**
     * Recolours a spinner column's private divider drawable by reflection. Any failure, such as
     * the field not existing, is logged and leaves the default divider. Needs the Context saved in
     * onCreateView.
     */
    private void hideSelectionDivider(NumberPicker picker) {
        if (picker == null) {
            return;
        }
        final int count = picker.getChildCount();

        for (int i = 0; i < count; i++) {
            try {
                // The divider drawable is private, so it is replaced via reflection
                Field dividerField = picker.getClass()
                        .getDeclaredField("mSelectionDivider");
                dividerField.setAccessible(true);
                dividerField.set(picker, new ColorDrawable(ContextCompat.getColor(context, R.color.secondaryColor)));
            } catch (Exception e) {
                Logger.d(e.getLocalizedMessage());
            }
        }
    }

    /**
     * The listener is stored only in this field, not in the arguments, so it is null when the
     * factory was given null.
     */
    private void setTimeListener(SelectTimeFragment.TimeSelectListener timeListener) {
        this.timeListener = timeListener;
    }
}
