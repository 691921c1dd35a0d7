package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators;

/**
 * Told whenever the user changes the value of a device field.
 */
public interface FieldChangeListener {
    void onFieldValueChanged();
}
