/*
 * Shows one device detail as a yes/no choice with two mutually exclusive buttons, or as plain text
 * when it cannot be edited. The stored string "true" or "false" picks the starting button, a click
 * moves the selection and notifies the presenter, and buildValues reports the Yes button's
 * selected state as a Boolean. The field always counts as filled and valid.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;

import java.util.HashMap;

import oppo.consumer.android.R;

import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.AbstractDeviceField;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.DecoratorParent;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.FieldChangeListener;
import alrelio.android.consumer.ownership.models.DeviceDetailField;

public class BoolField extends AbstractDeviceField {

    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.tvDescription) TextView tvDescription;
    @BindView(R.id.tvValue) TextView tvValue;
    @BindView(R.id.btnYes) TextView btnYes;
    @BindView(R.id.btnNo) TextView btnNo;
    @BindView(R.id.llValueSelector) LinearLayout llValueSelector;

    public BoolField(DeviceDetailField field, DecoratorParent decorator, Context mContext, FieldChangeListener listener, boolean isMandatory, boolean readOnly) {
        super(field, decorator, mContext, R.layout.ser_item_bool_field, listener, isMandatory, readOnly);
    }

    @Override
    protected View wrapView(final View origView) {
        tvTitle.setText(field.getDisplayText());
        tvValue.setText(field.getPlaceHolderText());
        tvDescription.setText(field.getFieldDescription());
        tvDescription.setVisibility(!TextUtils.isEmpty(field.getFieldDescription())? View.VISIBLE : View.GONE);

        // Any stored value other than "true" or "false" leaves both buttons unselected; an empty
        // value starts on No.
        if(!TextUtils.isEmpty(field.getValue())) {
            btnYes.setSelected(field.getValue().equals("true"));
            btnNo.setSelected(field.getValue().equals("false"));
        } else {
            btnNo.setSelected(true);
            btnYes.setSelected(false);
        }

        // The selector is shown only when both flags are true; otherwise tvValue shows the
        // placeholder text in its place.
        if(readOnly && editable) {
            tvValue.setVisibility(View.GONE);
            llValueSelector.setVisibility(View.VISIBLE);
        } else {
            tvValue.setVisibility(View.VISIBLE);
            llValueSelector.setVisibility(View.GONE);
        }

        return super.wrapView(origView);
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected HashMap<String, Object> buildValues(HashMap<String, Object> map) {
        if(readOnly && editable) {
            // Writes a Boolean, not a string, and sends it even when unchanged; with neither
            // button selected it sends false.
            map.put(field.getField(), btnYes.isSelected());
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
        // Always true, so both validity checks pass whatever is selected.
        return true;
    }

    @Override
    protected void showError() {
        showMessage(field.getValidationErrorMsg());
    }

    @Override
    protected boolean isFilled() {
        return true;
    }

    /**
     * Selects Yes and clears No so exactly one is selected, then reports the change.
     */
    @OnClick(R.id.btnYes) public void yesButtonClicked() {
        btnYes.setSelected(true);
        btnNo.setSelected(false);
        Logger.d((Object) "btnYes selected");
        if(presenter != null) {
            presenter.onFieldValueChanged();
        }
    }

    /**
     * Mirror of the Yes handler with the roles swapped.
     */
    @OnClick(R.id.btnNo) public void noButtonClicked() {
        btnYes.setSelected(false);
        btnNo.setSelected(true);
        Logger.d((Object) "btnNo selected");
        if(presenter != null) {
            presenter.onFieldValueChanged();
        }
    }

}
