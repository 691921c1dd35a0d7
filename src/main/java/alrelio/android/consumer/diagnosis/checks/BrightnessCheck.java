/*
 * Runs a five-second screen brightness sweep for the user to watch. start switches to manual
 * brightness mode, drops brightness to 0, and then raises it by 25 on each later tick. When the
 * timer finishes, the starting brightness and mode are restored and the DiagnosisView is told the
 * cycle is done. All writes go through Settings.System, and on API 23 and above they are silently
 * skipped when the app lacks write-settings permission.
 */
package alrelio.android.consumer.diagnosis.checks;

import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.provider.Settings;

import alrelio.android.consumer.diagnosis.DiagnosisContracts.CloseListener;
import alrelio.android.consumer.diagnosis.DiagnosisContracts.DiagnosisView;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;

public class BrightnessCheck implements CloseListener {

    /**
     * Null until start creates it; stop checks for this.
     */
    private CountDownTimer timer;
    private final Context context;
    /**
     * Read in the constructor and again in start, so calling stop before start restores the value
     * seen at construction.
     */
    private int initialBrightness;
    private final DiagnosisView listener;
    private final DiagnosisFeature feature;
    private int targetBrightness;
    /**
     * After start, holds the mode that onFinish writes back.
     */
    private int brightnessMode = Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
    
    public BrightnessCheck(DiagnosisView listener, DiagnosisFeature feature, Context context) {
        this.context = context;
        this.listener = listener;
        this.feature = feature;
        initialBrightness = Settings.System.getInt(context.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 0);
    }

    @Override
    public void start() {
        brightnessMode = getBrightnessMode();
        com.orhanobut.logger.Logger.d("brightnessmode " + brightnessMode);
        // When the mode was automatic, the field keeps automatic so that onFinish restores it; any
        // other mode is recorded as manual, so onFinish writes manual.
        if (brightnessMode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC)
            setBrightnessMode(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        else {
            brightnessMode = Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL;
        }

        // Re-read after the mode switch, and this becomes the level that stop restores.
        initialBrightness = Settings.System.getInt(context.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 0);
        com.orhanobut.logger.Logger.d("initialBrightness " + (initialBrightness));

        targetBrightness = initialBrightness;
        // 5000 ms in 500 ms steps; millisUntilFinished / 500 uses integer division, so any tick
        // with 4500 to 4999 ms left gives 9.
        timer = new CountDownTimer(5000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                com.orhanobut.logger.Logger.d("Turn " + String.valueOf(millisUntilFinished / 500));
                // The tick that yields 9 sets brightness to 0; each later tick climbs from there:
                // 25, 50, 75 and so on.
                if (millisUntilFinished / 500 ==9) {
                    targetBrightness = 0;
                    setBrightness(targetBrightness);
                }
                else {
                    // A target already above 255 is clamped with no write on that tick; otherwise
                    // it rises by 25 and is capped at 255 before writing, so no written value
                    // exceeds 255.
                    if (targetBrightness > 255)
                        targetBrightness = 255;
                    else {
                        targetBrightness += 25;
                        if (targetBrightness > 255)
                            targetBrightness = 255;
                        setBrightness(targetBrightness);
                    }
                }
            }

            public void onFinish() {
                // stop restores the starting brightness before the mode is written back, and the
                // listener is called only after both.
                stop();
                setBrightnessMode(brightnessMode);
                // show alert
                listener.onBrightnessCycleFinished();
            }
        };

        timer.start();
    }

    /**
     * Can be called before start. With no timer it only writes initialBrightness.
     */
    public void stop() {
        if (timer != null)
            timer.cancel();
        setBrightness(initialBrightness);
    }

    private void setBrightness(int brightness) {
        com.orhanobut.logger.Logger.d("brightness " + brightness);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            com.orhanobut.logger.Logger.d("setBrightness: M");
            // Without write permission nothing is written and no error is raised, so the sweep
            // runs without any visible change.
            if (Settings.System.canWrite(context)) {
                com.orhanobut.logger.Logger.d("setBrightness: CAN WRITE");
                Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
            }
        } else
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
    }

    private void setBrightnessMode(int mode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            com.orhanobut.logger.Logger.d("setBrightness: M");
            if (Settings.System.canWrite(context)) {
                // Only the automatic and manual values are written; any other mode value writes
                // nothing.
                if (mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC)
                    Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                            Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
                if (mode == Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL)
                    Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                            Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            }
        } else {
            if (mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC)
                Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                        Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
            if (mode == Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL)
                Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                        Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        }
    }

    /**
     * When the setting is missing this returns automatic, which makes start switch to manual.
     */
    private int getBrightnessMode() {
        int brightnessMode = Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        try {
            // getInt without a default throws when the setting is absent; the exception is caught
            // and the automatic default is kept.
            brightnessMode =
                    Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);

        } catch (Exception e) {
            com.orhanobut.logger.Logger.d("tag", e.toString());
        }
        return brightnessMode;
    }
}
