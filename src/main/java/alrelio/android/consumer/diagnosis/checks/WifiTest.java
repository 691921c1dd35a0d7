package alrelio.android.consumer.diagnosis.checks;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import oppo.consumer.android.R;

import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.diagnosis.DiagnosisContracts;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;
import alrelio.android.consumer.diagnosis.models.events.WifiEvent;
import alrelio.android.consumer.util.AppUtils;

/**
 * Responsible for the Wifi test
 */
public class WifiTest implements DiagnosisContracts.ResultListener {
    private final DiagnosisFeature feature;
    private final Context context;
    private final DiagnosisContracts.DiagnosisView listener;
    private boolean connected;
    private WifiEvent wifiEvent;

    public WifiTest(DiagnosisContracts.DiagnosisView listener, DiagnosisFeature feature, Context context) {
        this.context = context;
        this.listener = listener;
        this.feature = feature;
    }

    @Override
    public void start(boolean result, int sourceKey) {
        // The feature's existing event is reused, so values from an earlier run stay unless
        // overwritten. The cast expects that event to be a WifiEvent.
        if (feature.getEvent() != null) wifiEvent = (WifiEvent) feature.getEvent();
        else wifiEvent = new WifiEvent();
        // With the hotspot on, a false result is reported as an error. A true result only reports
        // onHotspotEnabled and leaves status and event untouched.
        if (AppUtils.isWifiHotspotEnabled(context) && !result) {
            // Wifi cannot be tested while the hotspot is on
            reportError(context.getString(R.string.hotspot_was_on));
        } else if (AppUtils.isWifiHotspotEnabled(context) && result) {
            listener.onHotspotEnabled();
        } else {
            connected = false;
            try {
                WifiManager wifi = (WifiManager) context
                        .getApplicationContext()
                        .getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifi.getConnectionInfo();
                // Wifi counts as working when it is already enabled or when it can be switched on.
                // It is switched back off afterwards to restore the off state.
                if (wifi.isWifiEnabled()) {
                    // wifi is enabled
                    connected = true;
                    feature.setStatus(1);
                } else {
                    boolean kangarooMode = ManufacturerChecks.isKangaroo;
                    // In kangarooMode, source keys 3 and 4 are reported as Wifi being off instead
                    // of trying to toggle it.
                    if (kangarooMode && (sourceKey == 4 || sourceKey == 3)) {
                        reportError(context.getString(R.string.wifi_was_off));
                    } else if (wifi.setWifiEnabled(true)) {
                        // turning ON succeeded, so switch it back off
                        wifi.setWifiEnabled(false);
                        connected = true;
                        feature.setStatus(1);
                    } else {
                        // From Android 10 an app may not switch Wi-Fi on, so an off Wi-Fi is not
                        // tested.
                        feature.setStatus(3);
                        wifiEvent.setMessage(context.getString(R.string.wifi_was_off));
                    }
                }
                // wifiInfo was read before any toggle above, so it reflects the state at entry.
                if (wifiInfo != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        wifiEvent.setFrequency(wifiInfo.getFrequency());
                        wifiEvent.setIs5GHz(wifi.is5GHzBandSupported());
                    }
                    wifiEvent.setMACAddress(wifiInfo.getMacAddress());
                    wifiEvent.setSignalStrength(wifiInfo.getRssi());
                    wifiEvent.setMaxWifiSpeed(wifiInfo.getLinkSpeed());
                    wifiEvent.setSSID(wifiInfo.getSSID());
                    wifiEvent.setBSSID(wifiInfo.getBSSID());
                }
            } catch (Exception e) {
                // Any exception, for example a null WifiManager, sets status 2. The finally block
                // still stores the event and reports onWifiChecked.
                feature.setStatus(2);
            } finally {
                wifiEvent.setStatus(feature.getStatus());
                feature.setEvent(wifiEvent);
                listener.onWifiChecked(connected);
            }
        }
    }

    /**
     * Sets status 3. wifiEvent must already be assigned, which start does before calling this.
     */
    public void reportError(String msg) {
        connected = false;
        feature.setStatus(3);
        wifiEvent.setMessage(msg);
        feature.setEvent(wifiEvent);
        listener.onWifiChecked(connected);
    }
}
