/*
 * Supplies a device-detail field that inflates the divider layout and answers true to every value,
 * filled and validity check, in both mandatory and optional modes. Error display and view setup do
 * nothing, and it adds no entries when the values are collected.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields;

import android.content.Context;

import java.util.HashMap;

import oppo.consumer.android.R;

import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.AbstractDeviceField;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.DecoratorParent;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.FieldChangeListener;
import alrelio.android.consumer.ownership.models.DeviceDetailField;

// A divider row holds no value, so it is always filled and valid.
public class DividerFieldDecorator extends AbstractDeviceField {
    public DividerFieldDecorator(DeviceDetailField item, DecoratorParent parent, Context context, FieldChangeListener fieldChangeListener, boolean isUserScrollCallback, boolean editable) {
        // Passes the divider layout resource to the base constructor in place of a caller-chosen
        // layout, and forwards every other argument unchanged.
        super(item, parent, context, R.layout.ser_item_divider_field, fieldChangeListener,isUserScrollCallback,editable);
    }

    @Override
    protected void showError() {

    }

    @Override
    protected boolean hasValue() {
        return true;
    }

    @Override
    protected HashMap<String, Object> buildValues(HashMap<String, Object> values) {
        // Returns the same map it received, untouched, so a divider contributes no keys to the
        // collected values.
        return values;
    }

    @Override
    protected boolean isFilled() {
        return true;
    }

    @Override
    protected void setupViews() {
    }

    @Override
    protected boolean isValidWhenMandatory() {
        return true;
    }

    @Override
    protected boolean isValidWhenOptional() {
        return true;
    }
}
