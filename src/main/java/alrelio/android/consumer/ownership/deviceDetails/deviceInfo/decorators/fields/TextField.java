/*
 * Shows one device detail as a free text entry whose input rules follow the field's type,
 * validates the entry against length, prefix and digit rules, and writes it into the values map
 * only when it changed. wrapView fills the views, sets input filters and the keyboard type, and
 * starts reporting each edit to the presenter. Editing and value collection both require editable
 * and readOnly to be true, and hasValue ignores the text when not editable.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;

import java.util.HashMap;

import oppo.consumer.android.R;

import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.AbstractDeviceField;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.DecoratorParent;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.FieldChangeListener;
import alrelio.android.consumer.ownership.models.DeviceDetailField;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.ArrayUtils;
import alrelio.android.consumer.util.FallbackValue;

public class TextField extends AbstractDeviceField {

    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.tvDescription) TextView tvDescription;
    @BindView(R.id.etValue) EditText etValue;

    public TextField(DeviceDetailField field, DecoratorParent decorator, Context mContext, FieldChangeListener listener, boolean isMandatory, boolean readOnly) {
        super(field, decorator, mContext, R.layout.ser_item_text_field, listener, isMandatory, readOnly);
    }

    @Override
    protected View wrapView(final View origView) {
        tvTitle.setText(field.getDisplayText());
        etValue.setText(field.getValue());
        tvDescription.setText(field.getFieldDescription());
        tvDescription.setVisibility(!TextUtils.isEmpty(field.getFieldDescription()) ? View.VISIBLE : View.GONE);
        etValue.setEnabled(editable && readOnly);
        etValue.setHint(field.getPlaceHolderText());
        // Attached after setText, so loading the stored value does not notify the presenter.
        etValue.addTextChangedListener(textWatcher);
        // Caps the length at getMaxLength for every type; the AlphaNumeric and Regex branches
        // replace this array, so each repeats the cap.
        etValue.setFilters(new InputFilter[] { new InputFilter.LengthFilter(getMaxLength()) {} });

        // Only Text and Number change the keyboard type; AlphaNumeric and Regex instead add a
        // character filter, and any other type keeps just the length cap.
        if(field.getType().equals("Text")) {
            etValue.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (field.getType().equals("AlphaNumeric")) {
            etValue.setFilters(new InputFilter[] { AppUtils.alphanumericFilter, new InputFilter.LengthFilter(getMaxLength()) {} });
        } else if (field.getType().equals("Number")) {
            etValue.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (field.getType().equals("Regex")) {
            etValue.setFilters(new InputFilter[] { AppUtils.regexInputFilter("[^<>]*$"), new InputFilter.LengthFilter(getMaxLength()) {} });
        }

        return super.wrapView(origView);
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected HashMap<String, Object> buildValues(HashMap<String, Object> map) {
        if(readOnly && editable) {
            String value = etValue.getText().toString().trim();

            // Trimmed entry and trimmed stored value, with an empty-string fallback, are compared,
            // so an unchanged entry adds no key; e.g. stored "AB12" and typed " AB12 " send
            // nothing.
            if(!value.equals(FallbackValue.of(field.getValue(), "").get().trim())) {
                map.put(field.getField(), value);
            }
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
        // When not editable the text is treated as empty, which passes every rule, so a locked
        // field is always valid when optional.
        String text = (editable) ? etValue.getText().toString().trim() : "";
        boolean isValidField = true;

        // A non-empty entry must have a length listed in getValidLength, start with one of
        // getBeginsWith, and for type "Number" hold digits only; a null or empty rule list is
        // skipped. E.g. lengths {10, 12} and prefix "9": "9123456789" passes, "912345678" fails on
        // length.
        if (!TextUtils.isEmpty(text)) {
            boolean validLength = true;
            boolean isPrefixValid = false;

            if (field.getValidLength() != null && field.getValidLength().length > 0) {
                // The length, prefix and digit checks all use the trimmed text.
                validLength = ArrayUtils.contains(field.getValidLength(), text.length());
            }

            if (field.getBeginsWith() != null && field.getBeginsWith().size() > 0) {
                for (String prefixString : field.getBeginsWith()) {
                    // Once any prefix matches, the flag stays set.
                    if (isPrefixValid || text.startsWith(prefixString)) {
                        isPrefixValid = true;
                    }
                }
                isValidField = validLength && isPrefixValid;
            } else {
                isValidField = validLength;
            }

            if (field.getType().equals("Number")) {
                isValidField &= TextUtils.isDigitsOnly(text);
            }
        }

        return isValidField;
    }

    @Override
    protected void showError() {
        showMessage(field.getValidationErrorMsg());
        etValue.requestFocus();
    }

    private int getMaxLength() {
        // The longest allowed length becomes the input cap, e.g. {8, 10, 12} gives 12; with no
        // lengths the cap is 50.
        if (field.getValidLength() != null && field.getValidLength().length > 0) {
            int maxLen = 0;
            for (int len : field.getValidLength()) {
                if (len > maxLen) maxLen = len;
            }
            return maxLen;
        } else {
            return 50;
        }
    }

    @Override
    protected boolean isFilled() {
        // Trims first, so an entry of only spaces counts as empty and fails a mandatory check.
        return !TextUtils.isEmpty(etValue.getText().toString().trim());
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            Logger.d((Object) "text value changed");
            if(presenter != null) {
                presenter.onFieldValueChanged();
            }
        }
    };
}
