package alrelio.android.consumer.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;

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

    /** A key made once per installation, so a reinstall registers as a new download. */
    public String getDownloadedDeviceUniqueKey() {
        String key = Hawk.get("DownloadedDeviceUniqueKey", "");
        if (TextUtils.isEmpty(key)) {
            key = java.util.UUID.randomUUID().toString();
            Hawk.put("DownloadedDeviceUniqueKey", key);
        }
        return key;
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
