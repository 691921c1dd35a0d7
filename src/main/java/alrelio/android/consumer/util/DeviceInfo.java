package alrelio.android.consumer.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

/**
 * This device as the product requests describe it; the ids come from DeviceIdentifiers.
 */
public class DeviceInfo {

    private final DeviceIdentifiers identifiers;

    public DeviceInfo(DeviceIdentifiers identifiers) {
        this.identifiers = identifiers;
    }

    public static DeviceInfo getInstance(Activity activity) {
        return new DeviceInfo(DeviceIdentifiers.getInstance(activity));
    }

    /** The Android id the backend keys devices by. */
    public static String getDeviceId(Context context) {
        return DeviceIdentifiers.getAndroidId(context);
    }

    public String getImei() {
        return identifiers.getImei();
    }

    public String getSerial() {
        return identifiers.getSerial();
    }

    public String getAlternateImei() {
        return identifiers.getAlternateImei();
    }

    /** The IMEI on phones, the serial number otherwise. */
    public String getProductUniqueId() {
        String imei = getImei();
        return TextUtils.isEmpty(imei) ? getSerial() : imei;
    }

    /** The second IMEI, or the serial number when the product id is the IMEI. */
    public String getAlternateUniqueKey() {
        String alternate = getAlternateImei();
        return TextUtils.isEmpty(alternate) ? getSerial() : alternate;
    }

    /** The serial number, which the requests send as DownloadedDeviceUniqueKey. */
    public String getDownloadedDeviceUniqueKey() {
        return getSerial();
    }

    public String getProductName() {
        return Build.MODEL;
    }

    public String getBrand() {
        return identifiers.getBrand();
    }

    public String getManufacturer() {
        return identifiers.getManufacturer();
    }

    public String getDevice() {
        return identifiers.getDevice();
    }

    public String getModel() {
        return identifiers.getModel();
    }

    public String getMemorySize() {
        return identifiers.getMemorySize();
    }

    public String getStorageCapacity() {
        return identifiers.getMemorySize();
    }

    public String getRamSize() {
        return identifiers.getRamSize();
    }
}
