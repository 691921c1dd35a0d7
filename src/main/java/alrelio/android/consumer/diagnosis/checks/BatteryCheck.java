/*
 * Reads battery state once from the sticky battery-changed broadcast and records it on a
 * DiagnosisFeature. start is the only entry point: it turns health and status codes into localized
 * strings, gets capacity by reflection on a hidden platform class, updates or creates the
 * BatteryEvent held by the feature, logs a BatteryInfo as JSON, and reports pass or fail to the
 * DiagnosisView. The check passes only when health reads as good. If no battery intent comes back,
 * nothing is set and the listener is not called.
 */
package alrelio.android.consumer.diagnosis.checks;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.google.gson.Gson;

import oppo.consumer.android.R;

import alrelio.android.consumer.diagnosis.DiagnosisContracts.DiagnosisView;
import alrelio.android.consumer.diagnosis.DiagnosisContracts.LoadListener;
import alrelio.android.consumer.diagnosis.models.BatteryInfo;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;
import alrelio.android.consumer.diagnosis.models.events.BatteryEvent;

public class BatteryCheck implements LoadListener {

    private final Context context;
    private final DiagnosisView listener;
    private final DiagnosisFeature feature;
    /**
     * Display strings start empty and keep that value until start receives a battery intent.
     */
    private String level, health, status, temperature, capacity;
    private final String voltage;

    public BatteryCheck(DiagnosisView listener, DiagnosisFeature feature, Context context) {
        this.context = context;
        this.listener = listener;
        this.feature = feature;
        level = "";
        health = "";
        status = "";
        temperature = "";
        capacity = "";
        // Voltage is fixed text and is never read from the battery intent.
        voltage = "3.8 V";
    }

    /**
     * Codes not listed here give an empty string, for example the 0 that start passes when the
     * health extra is missing.
     */
    private String healthName(int status) {
        String healthStr = "";
        switch (status) {
            case BatteryManager.BATTERY_HEALTH_COLD:
                healthStr = context.getString(R.string.cold);
                break;
            case BatteryManager.BATTERY_HEALTH_DEAD:
                healthStr = context.getString(R.string.dead);
                break;
            case BatteryManager.BATTERY_HEALTH_GOOD:
                healthStr = context.getString(R.string.good);
                break;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                healthStr = context.getString(R.string.over_heat);
                break;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                healthStr = context.getString(R.string.over_voltage);
                break;
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                healthStr = context.getString(R.string.unspecified_failure);
                break;
            case BatteryManager.BATTERY_HEALTH_UNKNOWN:
                healthStr = context.getString(R.string.unknown);
                break;
            default:
                break;
        }
        return healthStr;
    }

    /**
     * As with health, codes not listed give an empty string, including the -1 that start uses when
     * the status extra is missing.
     */
    private String statusName(int status) {
        String statusStr = "";
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                statusStr = context.getString(R.string.charging);
                break;
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                statusStr = context.getString(R.string.discharging);
                break;
            case BatteryManager.BATTERY_STATUS_FULL:
                statusStr = context.getString(R.string.full_charged);
                break;
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                statusStr = context.getString(R.string.not_charging);
                break;
            case BatteryManager.BATTERY_STATUS_UNKNOWN:
                statusStr = context.getString(R.string.unknown);
                break;
            default:
                break;
        }
        return statusStr;
    }

    /**
     * Returns null when either reflective step fails: if the constructor fails, mPowerProfile
     * stays null and the invoke on it throws, and that exception is caught and logged.
     */
    private Double batteryCapacity(Context context) {
        Object mPowerProfile = null;
        try {
            mPowerProfile = Class.forName("com.android.internal.os.PowerProfile")
                    .getConstructor(Context.class)
                    .newInstance(context);
        } catch (Exception e) {
            com.orhanobut.logger.Logger.d(e.getLocalizedMessage());
        }
        Double capacity = null;
        try {
            // The value is taken as mAh, which matches the suffix added when BatteryInfo is built.
            capacity = (Double) Class
                    .forName("com.android.internal.os.PowerProfile")
                    .getMethod("getAveragePower", java.lang.String.class)
                    .invoke(mPowerProfile, "battery.capacity");
        } catch (Exception e) {
            com.orhanobut.logger.Logger.d(e.getLocalizedMessage());
        }
        return capacity;
    }

    @Override
    public void start() {
        // Registering with a null receiver subscribes to nothing and just returns the last sticky
        // battery broadcast, or null if there is none.
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryIntent != null) {
            int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            this.level = String.valueOf(level);
            int batteryHealth = batteryIntent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
            this.health = healthName(batteryHealth);

            int batteryStatus = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            this.status = statusName(batteryStatus);

            int temp = batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) ;

            // The extra is in tenths of a degree, so 312 becomes 31.2 and is shown as "31.2 ℃".
            float batteryTemperature = (float) temp / 10;
            this.temperature = String.valueOf(batteryTemperature) + " \u2103";
            this.capacity = String.valueOf(batteryCapacity(context));

            // The feature's existing event is reused, so repeated runs update the same object
            // instead of replacing it.
            BatteryEvent batteryEvent;
            if (feature.getEvent() != null) {
                batteryEvent = (BatteryEvent) feature.getEvent();
            } else {
                batteryEvent = new BatteryEvent();
            }
            // The local int level shadows the field; the event gets the number, while BatteryInfo
            // gets the field text plus " %".
            batteryEvent.setLevel(level);
            batteryEvent.setHealth(health);
            batteryEvent.setBatteryState(status);
            // Capacity is fetched by reflection a second time here and may be null if that lookup
            // fails.
            batteryEvent.setCapacity(batteryCapacity(context));
            batteryEvent.setTemperature(batteryTemperature);

            BatteryInfo info = new BatteryInfo(
                    this.level + " %",
                    temperature,
                    voltage,
                    capacity + " mAh",
                    health,
                    status
            );

            // Pass or fail compares localized strings, so an unknown, unlisted or empty health
            // value fails with status 2.
            if (health.equalsIgnoreCase(context.getString(R.string.good))) {
                feature.setStatus(1);
                listener.onBatteryChecked(true);
            } else {
                feature.setStatus(2);
                listener.onBatteryChecked(false);
            }
            com.orhanobut.logger.Logger.d(new Gson().toJson(info));
            // The event status is copied only after the feature status is decided, so the two
            // always match.
            batteryEvent.setStatus(feature.getStatus());
            feature.setEvent(batteryEvent);
        }
    }
}
