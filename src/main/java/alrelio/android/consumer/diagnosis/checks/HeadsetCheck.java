package alrelio.android.consumer.diagnosis.checks;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;

import alrelio.android.consumer.diagnosis.DiagnosisContracts;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;

/**
 * Class responsible for checking if the headset is connected to the device or not.
 *
 */
public class HeadsetCheck implements DiagnosisContracts.PauseListener {

    private AudioManager audioManager;
    private final DiagnosisContracts.DiagnosisView callback;
    private CountDownTimer timer;

    public HeadsetCheck(DiagnosisContracts.DiagnosisView view, DiagnosisFeature feature, Context context) {
        this.callback = view;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The timer is created here but only started by start.
        createTimer();
    }

    @Override
    public void start() {
        // The poll runs while paused, and stop cancels it.
        if (timer != null) {
            timer.start();
        } else {
            createTimer();
        }
    }

    private void createTimer() {
        // Polls every 200 ms for up to 8 seconds
        timer = new CountDownTimer(8000, 200) {
            @Override
            public void onTick(long l) {
                if (isHeadsetConnected()) {
                    // Cancellation is posted, so it runs after this tick returns.
                    // onEarphoneDetected is called on each tick that detects a headset until then.
                    new Handler().post(() -> {
                        cancelTimer();
                    });
                    callback.onEarphoneDetected();
                }
            }

            private void cancelTimer() {
                timer.cancel();
            }

            @Override
            public void onFinish() {
                // Reached only if no headset was seen within 8 s.
                callback.onEarphoneNotDetected();
            }
        };
    }

    @Override
    public void stop() {
        if (timer != null) {
            timer.cancel();
        }
    }

    private boolean isHeadsetConnected() {
        // Before API 23 only a wired headset is detected. From 23 on, a wired headset, wired
        // headphones or a USB audio output counts.
        if (Build.VERSION.SDK_INT < 23) {
            return audioManager.isWiredHeadsetOn();
        } else {
            if (audioManager != null) {
                AudioDeviceInfo[] devices = this.audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
                for (AudioDeviceInfo device : devices) {
                    int type = device.getType();
                    if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET
                            || type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES) {
                        return true;
                    } else if (type == AudioDeviceInfo.TYPE_USB_DEVICE) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
