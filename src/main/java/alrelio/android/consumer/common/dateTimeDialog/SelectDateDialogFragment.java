/*
 * Shows a date picker in a dialog and hands the chosen Calendar back to a caller. A factory stores
 * the title, and optionally the MinDate flag, in the arguments and puts the listener in a field.
 * onCreateView inflates and binds the views and keeps their Context, which onActivityCreated then
 * needs for tablet scaling and divider colours. onActivityCreated picks the allowed range and the
 * starting date. After that, picker changes edit the shared calendar field, and the Next button
 * passes it on through confirmSelection and closes the dialog.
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
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;

import java.lang.reflect.Field;
import java.util.Calendar;

import oppo.consumer.android.R;

import alrelio.android.consumer.common.dateTimeBS.SelectDateFragment;
import alrelio.android.consumer.util.AppUtils;

public class SelectDateDialogFragment extends DialogFragment {

    @BindView(R.id.dpDeviceDate)
    DatePicker datePicker;

    @BindView(R.id.btnNext)
    Button btnNext;

    @BindView(R.id.tvHeading)
    TextView tvHeading;

    /**
     * Each factory sets exactly one of these two listener fields. A range listener also supplies
     * the initial date and the bounds.
     */
    private SelectDateFragment.DateSelectListener dateListener;
    private SelectDateFragment.DateRangeListener dateRangeListener;
    /**
     * Working copy of the selection: created in onActivityCreated, edited in place by
     * onDateChanged, and passed as-is to the listener.
     */
    private Calendar calendar;
    /**
     * Taken from the inflated view so the tablet check and the divider colour lookup have a
     * Context; it is therefore only usable after onCreateView.
     */
    private Context context;

    public static SelectDateDialogFragment newInstance(SelectDateFragment.DateSelectListener dateListener, String title) {
        SelectDateDialogFragment selectDateFragment = new SelectDateDialogFragment();
        Bundle args = new Bundle();
        args.putString("Title", title);
        selectDateFragment.setArguments(args);
        selectDateFragment.setDateListener(dateListener);
        return selectDateFragment;
    }

    /**
     * The range listener is asked in onActivityCreated for the start date and the limits, and it
     * also receives the result.
     */
    public static SelectDateDialogFragment newInstanceWithRange(SelectDateFragment.DateRangeListener dateRangeListener, String title) {
        SelectDateDialogFragment selectDateFragment = new SelectDateDialogFragment();
        Bundle args = new Bundle();
        args.putString("Title", title);
        selectDateFragment.setArguments(args);
        selectDateFragment.setDateRangeListener(dateRangeListener);
        return selectDateFragment;
    }

    /**
     * With isMin true, dates before now are blocked. With false, dates after now are blocked;
     * plain newInstance behaves the same way, since the flag then defaults to false.
     */
    public static SelectDateDialogFragment newInstanceWithMinDate(SelectDateFragment.DateSelectListener dateListener, String title, boolean isMin) {
        SelectDateDialogFragment selectDateFragment = new SelectDateDialogFragment();
        Bundle args = new Bundle();
        args.putString("Title", title);
        args.putBoolean("MinDate", isMin);
        selectDateFragment.setArguments(args);
        selectDateFragment.setDateListener(dateListener);
        return selectDateFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottomsheet_select_date, container, false);
        ButterKnife.bind(this, view);
        context = view.getContext();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The factories always set arguments, so getArguments() is non-null for fragments built
        // through them.
        String title = getArguments().getString("Title", null);
        styleDatePicker(datePicker);
        if (AppUtils.isTablet(context)) {
            datePicker.setScaleX(1.2f);
            datePicker.setScaleY(1.2f);
        }
        boolean isMin = getArguments().getBoolean("MinDate", false);
        if (!TextUtils.isEmpty(title)) {
            tvHeading.setText(title);
        }
        Calendar initialDate = Calendar.getInstance();
        // A range listener overrides the MinDate flag entirely: only its own positive limits
        // apply, and a limit of 0 or less leaves that side open.
        if (dateRangeListener != null) {
            if (dateRangeListener.getInitialDate() != null)
                initialDate = dateRangeListener.getInitialDate();

            if (dateRangeListener.getMaxDate() > 0) {
                datePicker.setMaxDate(dateRangeListener.getMaxDate());
            }
            if (dateRangeListener.getMinDate() > 0) {
                // The minimum is placed 500 ms before the listener's value, so a minimum of
                // 1,000,000 ms becomes 999,500 ms.
                datePicker.setMinDate(dateRangeListener.getMinDate() - 500);
            }

        } else if (!isMin) {
            // Without a range listener and with isMin false, future dates are blocked. With isMin
            // true, earlier dates are blocked instead, and the 5000 ms margin puts the limit just
            // before the current moment.
            datePicker.setMaxDate(System.currentTimeMillis());
        } else {
            datePicker.setMinDate(System.currentTimeMillis() - 5000);
        }

        // Starts at initialDate. Confirming without touching the picker delivers that date,
        // including its time of day.
        calendar = (Calendar) initialDate.clone();
        // Every picker change goes to onDateChanged, which edits the clone made above, so the
        // listener's own Calendar is never modified.
        datePicker.init(initialDate.get(Calendar.YEAR), initialDate.get(Calendar.MONTH),
                initialDate.get(Calendar.DAY_OF_MONTH), (view, year, monthOfYear, dayOfMonth) -> onDateChanged(view, year, monthOfYear, dayOfMonth));

        btnNext.setOnClickListener(view -> confirmSelection(view));
    }

    /**
     * Only the date fields change. Hour, minute and second stay those of the initial date.
     */
    private void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Calendar recomputes only on the next read, so setting the day before the month still
        // works: starting from 31 January, picking 28 February yields 28 February, not a rollover
        // into March.
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.YEAR, year);
    }

    /**
     * Delivery order is the explicit date listener, then the range listener, then the hosting
     * activity if it implements either interface. If nothing matches, the date is dropped, and
     * dismiss() runs in every case.
     */
    private void confirmSelection(View button) {
        if (dateListener != null) {
            dateListener.onDateSelected(calendar);
        } else if (dateRangeListener != null) {
            dateRangeListener.onDateSelected(calendar);
        } else if (getActivity() != null) {
            // A host that implements both interfaces is reached only through DateSelectListener.
            if (getActivity() instanceof SelectDateFragment.DateSelectListener) {
                SelectDateFragment.DateSelectListener dateSelectListener = (SelectDateFragment.DateSelectListener) getActivity();
                if (dateSelectListener != null)
                    dateSelectListener.onDateSelected(calendar);

            } else if (getActivity() instanceof SelectDateFragment.DateRangeListener) {
                SelectDateFragment.DateRangeListener dateSelectListener = (SelectDateFragment.DateRangeListener) getActivity();
                if (dateSelectListener != null)
                    dateSelectListener.onDateSelected(calendar);
            }
        }
        dismiss();
    }

    /**
     * Looks up the platform's own ids for the day, month and year columns. Any column that is not
     * found comes back null and is skipped in hideSelectionDivider.
     */
    private void styleDatePicker(DatePicker datePicker) {
        Resources resources = Resources.getSystem();
        int idDay = resources.getIdentifier("day", "id", "android");
        int idMonth = resources.getIdentifier("month", "id", "android");
        int idYear = resources.getIdentifier("year", "id", "android");

        NumberPicker dayPicker = datePicker.findViewById(idDay);
        NumberPicker monthPicker = datePicker.findViewById(idMonth);
        NumberPicker yearPicker = datePicker.findViewById(idYear);

        hideSelectionDivider(dayPicker);
        hideSelectionDivider(monthPicker);
        hideSelectionDivider(yearPicker);
    }

    /**
     * Replaces the picker's private selection-divider drawable with a solid secondaryColor
     * drawable, so the dividers are recoloured rather than removed. If the field is missing, the
     * exception is logged and the default divider stays.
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
     * The listener is kept only in this field and not in the arguments, so it is whatever the
     * factory passed, possibly null.
     */
    private void setDateListener(SelectDateFragment.DateSelectListener dateListener) {
        this.dateListener = dateListener;
    }

    private void setDateRangeListener(SelectDateFragment.DateRangeListener dateRangeListener) {
        this.dateRangeListener = dateRangeListener;
    }
}
