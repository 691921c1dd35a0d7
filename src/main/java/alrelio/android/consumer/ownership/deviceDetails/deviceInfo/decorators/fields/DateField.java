/*
 * Shows one device detail as a date in "dd MMM yyyy" form, opens a date picker on tap, and sends
 * the chosen date in a full timestamp pattern. The constructor turns the stored value into display
 * text and a Calendar; the placeholder "DDMMYY" in dateText marks that no date is set, and
 * buildValues, isFilled and the picker callback all depend on it. onDateSelected replaces both
 * dateText and selectedDate and notifies the presenter.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;

import java.util.Calendar;
import java.util.HashMap;

import oppo.consumer.android.R;

import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.common.dateTimeBS.SelectDateFragment;
import alrelio.android.consumer.common.dateTimeDialog.SelectDateDialogFragment;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.AbstractDeviceField;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.DecoratorParent;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.FieldChangeListener;
import alrelio.android.consumer.ownership.models.DeviceDetailField;
import alrelio.android.consumer.util.DateUtils;

public class DateField extends AbstractDeviceField implements SelectDateFragment.DateSelectListener {

    @BindView(R.id.rlDateField) RelativeLayout rlDateField;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.tvDescription) TextView tvDescription;
    @BindView(R.id.tvValue) TextView tvValue;
    @BindView(R.id.ivCalender) ImageView ivCalender;

    private final FragmentManager fragmentManager;
    private String dateText;
    /**
     * Starts at the current moment and is replaced only when a stored or picked date exists.
     */
    private Calendar selectedDate = Calendar.getInstance();

    public DateField(DeviceDetailField field, DecoratorParent decorator, Context mContext, FieldChangeListener listener, boolean isMandatory, boolean readOnly, FragmentManager manager) {
        super(field, decorator, mContext, R.layout.ser_item_date_field, listener, isMandatory, readOnly);

        dateText = (!TextUtils.isEmpty(field.getValue())) ?
                DateUtils.formatDateString(field.getValue(), "dd MMM yyyy", mContext) : "DDMMYY";

        // An empty formatted result or a year of 1969, 1970 or 1971 counts as no date; e.g. "01
        // Jan 1970" becomes "DDMMYY".
        if(TextUtils.isEmpty(dateText) || dateText.endsWith("1970") || dateText.endsWith("1971") || dateText.endsWith("1969")) {
            dateText = "DDMMYY";
        }

        if(!(dateText.equals("DDMMYY"))) {
            // Parsed back from the display text, so any time of day in the stored value is not
            // carried over.
            selectedDate.setTime(DateUtils.parseDate(dateText, "dd MMM yyyy", mContext));
        }
        fragmentManager = manager;
    }

    @Override
    protected View wrapView(final View origView) {
        tvTitle.setText(field.getDisplayText());
        tvValue.setText(dateText);
        tvDescription.setText(field.getFieldDescription());
        // The description shows only while editable and non-empty; the calendar icon only when
        // both flags are true.
        tvDescription.setVisibility(editable && !TextUtils.isEmpty(field.getFieldDescription()) ? View.VISIBLE : View.GONE);
        ivCalender.setVisibility(!editable || !readOnly ? View.GONE : View.VISIBLE);
        return super.wrapView(origView);
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected HashMap<String, Object> buildValues(HashMap<String, Object> map) {
        // A date is sent only while editing is enabled and one is set; e.g. after picking 5 Mar
        // 2021 it sends selectedDate in the "yyyy-MM-dd'T'HH:mm:ss.SSSZ" pattern, even if the same
        // date was already stored.
        if(readOnly && editable && !dateText.equals("DDMMYY")) {
            String value = DateUtils.formatCalendar(selectedDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context);
            map.put(field.getField(), value);
        }
        return map;
    }

    @Override
    protected boolean isValidWhenMandatory() {
        return isFilled() && hasValue();
    }

    @Override
    protected boolean isValidWhenOptional() {
        return hasValue();
    }

    @Override
    protected boolean hasValue() {
        // Always true, so a mandatory field fails only when no date is set.
        return true;
    }

    @Override
    protected void showError() {
        showMessage(field.getValidationErrorMsg());
    }

    @Override
    protected boolean isFilled() {
        // Reads the shown text rather than dateText, comparing case-insensitively with the
        // placeholder.
        return !tvValue.getText().toString().equalsIgnoreCase("DDMMYY");
    }

    @Override
    public void onDateSelected(Calendar calendar) {
        selectedDate = calendar;
        dateText = DateUtils.formatCalendar(selectedDate, "dd MMM yyyy", context);
        tvValue.setText(dateText);
        Logger.d((Object) "Date value changed");
        if(presenter != null) {
            presenter.onFieldValueChanged();
        }
    }

    /**
     * Opens nothing unless both flags are true; ManufacturerChecks.useDialogPickers chooses which
     * of the two picker fragments is shown, each given this field as listener and the field's
     * future-date setting.
     */
    @OnClick(R.id.rlDateField) public void selecteDate() {
        if(editable && readOnly) {
            if(ManufacturerChecks.useDialogPickers) {
                SelectDateDialogFragment.newInstanceWithMinDate(this, "Select Date", field.isFutureDateAllowed()).show(fragmentManager, "Select Date");
            } else {
                SelectDateFragment.newInstanceWithMinDate(this, "Select Date", field.isFutureDateAllowed()).show(fragmentManager, "Select Date");
            }
        }
    }
}
