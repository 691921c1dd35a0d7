/*
 * Shows one device detail as a titled text entry that can offer suggestions, checks the entry
 * against the field's rules, and writes it into the values map when it changed. wrapView fills the
 * views from the DeviceDetailField and starts watching edits; setFieldOptions later attaches
 * suggestions when options arrive for this field's key. Each edit is reported to the presenter
 * when one is set. Editing and value collection both require editable and readOnly to be true.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import oppo.consumer.android.R;

import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.AbstractDeviceField;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.DecoratorParent;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.FieldChangeListener;
import alrelio.android.consumer.ownership.models.DeviceDetailField;
import alrelio.android.consumer.util.ArrayUtils;
import alrelio.android.consumer.util.FallbackValue;

public class AutoCompleteTextField extends AbstractDeviceField {

    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.etValue) AutoCompleteTextView etValue;


    public AutoCompleteTextField(DeviceDetailField field, DecoratorParent decorator, Context mContext, FieldChangeListener listener, boolean isMandatory, boolean readOnly) {
        super(field, decorator, mContext, R.layout.ser_item_auto_complete_text_field, listener, isMandatory, readOnly);
    }

    @Override
    protected View wrapView(final View origView) {
        tvTitle.setText(field.getDisplayText());
        etValue.setText(field.getValue());
        etValue.setEnabled(editable && readOnly);
        etValue.setHint(field.getPlaceHolderText());
        etValue.setInputType(InputType.TYPE_CLASS_TEXT);
        // Attached after setText, so loading the stored value does not notify the presenter.
        etValue.addTextChangedListener(textWatcher);
        return super.wrapView(origView);
    }

    @Override
    public void setFieldOptions(String fieldName, ArrayList<String> options) {
        super.setFieldOptions(fieldName, options);
        // Options for another field are ignored, and a null or empty list leaves any earlier
        // adapter in place.
        if (field.getField().equals(fieldName)) {
            if (options != null && !options.isEmpty()) {
                Logger.d((Object) "setting auto complete data");
                ArrayAdapter adapter = new ArrayAdapter(context, android.R.layout.simple_list_item_1, options);
                etValue.setAdapter(adapter);
                // With a threshold of 1 and the touch listener below, the list opens on touch and
                // filters after one typed character.
                etValue.setThreshold(1);

                etValue.setOnTouchListener((v, event) -> showDropDownOnTouch(v, event));
            }
        }
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected HashMap<String, Object> buildValues(HashMap<String, Object> map) {
        if(readOnly && editable) {
            String value = etValue.getText().toString().trim();

            // Only a changed entry is sent: both sides are trimmed, with an empty-string fallback
            // for the stored value, so stored "abc " and typed " abc" add no key.
            if(!value.equals(FallbackValue.of(field.getValue(), "").get().trim())) {
                map.put(field.getField(), value);
            }
        }

        return map;
    }

    @Override
    protected boolean isValidWhenMandatory() {
        // An empty entry fails here because isFilled is false, while the optional check accepts it
        // since hasValue passes empty text.
        return isFilled() && hasValue();
    }

    @Override
    protected boolean isValidWhenOptional() {
        return hasValue();
    }

    @Override
    protected boolean hasValue() {
        // A non-empty entry must have a length listed in getValidLength, start with one of
        // getBeginsWith, and for type "Number" hold digits only; a null or empty rule list is
        // skipped and empty text passes. E.g. lengths {10} with prefixes "07" and "08":
        // "0812345678" passes, "0912345678" fails.
        String text = etValue.getText().toString().trim();
        boolean isValidField = true;

        if (!TextUtils.isEmpty(text)) {
            boolean validLength = true;
            boolean isPrefixValid = false;

            if (field.getValidLength() != null && field.getValidLength().length > 0) {
                // The length check, like the prefix and digit checks, uses the trimmed text.
                validLength = ArrayUtils.contains(field.getValidLength(), text.length());
            }

            if (field.getBeginsWith() != null && field.getBeginsWith().size() > 0) {
                for (String prefixString : field.getBeginsWith()) {
                    // Once a prefix matches, the flag stays set for the rest of the loop.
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
        // Focus moves to the entry so the user lands on the rejected text.
        etValue.requestFocus();
    }

    @Override
    protected boolean isFilled() {
        return !TextUtils.isEmpty(etValue.getText().toString().trim());
    }

    // Shows the suggestions and lets the view handle the touch as usual
    private boolean showDropDownOnTouch(View v, MotionEvent event) {
        etValue.showDropDown();
        return false;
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
