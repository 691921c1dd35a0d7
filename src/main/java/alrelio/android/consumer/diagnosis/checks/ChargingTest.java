package alrelio.android.consumer.diagnosis.checks;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;

import oppo.consumer.android.R;

import alrelio.android.consumer.diagnosis.DiagnosisContracts;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;
import alrelio.android.consumer.diagnosis.models.events.ChargingEvent;

/**
 * Responsible for Charging tests
 */
public class ChargingTest implements DiagnosisContracts.ChargingListener {
    private final Context context;
    private final DiagnosisContracts.DiagnosisView listener;
    private final ChargingEvent chargingEvent;
    private CountDownTimer pollTimer;

    public ChargingTest(DiagnosisContracts.DiagnosisView listener, DiagnosisFeature feature, Context context) {
        this.context = context;
        this.listener = listener;
        // Only builds the timer. Nothing runs until start() calls start().
        startPolling();
        chargingEvent = new ChargingEvent();
    }

    @Override
    public void start() {
        if (pollTimer != null) {
            pollTimer.start();
        } else {
            startPolling();
        }
    }

    /**
     * This method is to do review and check any physical
     * port (USB or DC port) is properly working or not (charging status)
     *
     * @return true if charging else false
     */

    @Override
    public boolean isDetected() {
        // Returns true when the USB state broadcast says connected, or when the battery plug is
        // USB or AC. Wireless charging only records its type and does not make this return true.
        boolean acCharge = false;

        // This intent filter is just required to let android know about USB_PLUG state
        // which retrieves last sticky broadcast event.
        IntentFilter ifilter = new IntentFilter("android.hardware.usb.action.USB_STATE");

        // Read the last sticky USB state broadcast (no receiver is registered)
        Intent usbStatus = context.registerReceiver(null, ifilter);

        // Now, let's register to our Sticky broadcast to check battery information
        Intent batteryStatusIntent = context.getApplicationContext().registerReceiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        String cType = "";
        if (batteryStatusIntent != null) {

            // This status sticky intent will contain the AC Plug status
            int chargePlug = batteryStatusIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            acCharge = false;
            if (chargePlug == BatteryManager.BATTERY_PLUGGED_USB) {
                acCharge = true;
                cType = context.getString(R.string.usb_charging);
            } else if (chargePlug == BatteryManager.BATTERY_PLUGGED_AC) {
                acCharge = true;
                cType = context.getString(R.string.ac_charging);
            } else if (Build.VERSION.SDK_INT >= 18 && chargePlug == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
                acCharge = false;
                cType = context.getString(R.string.wireless_charging);
            }
            // The type is only overwritten when a known plug was found, so an earlier type
            // survives an unplugged read.
            if (!TextUtils.isEmpty(cType)) chargingEvent.setChargingType(cType);
        }

        // Now, let's check the USB plug status
        boolean usbCharge = usbStatus != null
                && usbStatus.getExtras() != null
                && usbStatus.getExtras().getBoolean("connected");

        // Return result based on USB plug info we got just now
        return usbCharge || acCharge;
    }

    @Override
    public void stop() {
        if (pollTimer != null) pollTimer.cancel();
    }

    @Override
    public ChargingEvent getEvent() {
        return chargingEvent;
    }

    private void startPolling() {
        // Polls every 200 ms for up to 12000 ms, which is about 60 checks. The first check that
        // finds charging reports onUsbConnected and cancels the timer. If charging is never seen,
        // onFinish reports onUsbNotConnected.
        pollTimer = new CountDownTimer(12000, 200) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isDetected()) {
                    // The cancel runs after this tick returns rather than inside it.
                    new Handler().post(this::stopTimer);
                    listener.onUsbConnected();
                }
            }

            private void stopTimer() {
                pollTimer.cancel();
            }

            @Override
            public void onFinish() {
                listener.onUsbNotConnected();
            }
        };
    }
}
