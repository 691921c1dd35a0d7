package alrelio.android.consumer.util;

import android.app.Activity;

import javax.inject.Inject;

/**
 * The value the diagnosis links carry for this device: its serial number.
 */
public class LinkParameterProvider {

    private final Activity activity;

    @Inject
    public LinkParameterProvider(Activity activity) {
        this.activity = activity;
    }

    public String getLinkParameter() {
        return DeviceIdentifiers.getInstance(activity).getSerial();
    }
}
