/*
 * Shows one device detail as a tappable label that forwards taps to the adapter and holds no value
 * of its own. It adds nothing to the values map, always passes validation, and shows no error.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import java.util.HashMap;

import oppo.consumer.android.R;

import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.AbstractDeviceField;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.DecoratorParent;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.FieldChangeListener;
import alrelio.android.consumer.ownership.models.DeviceDetailField;

public class ClickableField extends AbstractDeviceField {

    @BindView(R.id.tvClickableField) TextView tvClickableField;

    public ClickableField(DeviceDetailField field, DecoratorParent decorator, Context mContext, FieldChangeListener listener, boolean isMandatory, boolean readOnly) {
        super(field, decorator, mContext, R.layout.ser_item_clickable_field, listener, isMandatory, readOnly);
    }

    @Override
    protected View wrapView(final View origView) {
        tvClickableField.setText(field.getDisplayText());
        // The row view origView, not the tapped label, is what gets passed on together with the
        // field.
        tvClickableField.setOnClickListener(view -> notifyItemClick(origView, view));
        return super.wrapView(origView);
    }

    @Override
    protected void setupViews() {

    }

    /**
     * Does nothing when no adapter is set, so taps before one is attached are dropped.
     */
    private void notifyItemClick(View origView, View view) {
        if(adapter != null) {
            adapter.onItemClick(origView, field);
        }
    }


    @Override
    protected HashMap<String, Object> buildValues(HashMap<String, Object> map) {
        // Returns the map unchanged, so this field never appears in the collected values.
        return map;
    }

    @Override
    protected boolean isValidWhenMandatory() {
        return true;
    }

    @Override
    protected boolean isValidWhenOptional() {
        return true;
    }

    @Override
    protected boolean hasValue() {
        return true;
    }

    @Override
    protected void showError() {

    }

    @Override
    protected boolean isFilled() {
        return true;
    }
}
