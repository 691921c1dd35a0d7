/*
 * Guards an 8-second wait for volume buttons. start posts a timeout, finish reports the buttons as
 * detected, and stop mutes the timeout report. If the timeout fires before stop, it reports
 * onVolumeButtonsNotDetected.
 */
package alrelio.android.consumer.diagnosis.checks;

import android.os.Handler;

import alrelio.android.consumer.diagnosis.DiagnosisContracts;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;

/**
 * Responsible for handling timeout logic of Diagnosis process
 */
public class TimeoutGuard implements DiagnosisContracts.SyncListener {
    private final DiagnosisContracts.DiagnosisView listener;
    private final DiagnosisFeature feature;
    private Handler handler = null;
    private boolean cancelled = false;
    private Runnable timeoutRunnable;

    public TimeoutGuard(DiagnosisContracts.DiagnosisView listener, DiagnosisFeature feature) {
        this.listener = listener;
        this.feature = feature;
    }

    @Override
    public void start() {
        // Removes a timeout still pending from an earlier start, so repeated calls leave only one
        // 8000 ms timeout queued.
        if (handler != null && timeoutRunnable != null) {
            handler.removeCallbacks(timeoutRunnable);
        }
        handler = new Handler();
        timeoutRunnable = this::onTimeout;
        handler.postDelayed(timeoutRunnable, 8000);
    }

    private void onTimeout() {
        // cancelled is never reset in this class, so after stop() no timeout ever calls
        // onVolumeButtonsNotDetected.
        if (cancelled) {
            handler.removeCallbacks(timeoutRunnable);
        } else {
            handler.removeCallbacks(timeoutRunnable);
            listener.onVolumeButtonsNotDetected();
        }
    }

    @Override
    public void stop() {
        cancelled = true;
    }

    @Override
    public void finish() {
        // Reports detection directly. The queued timeout stays in place and is silenced only by
        // stop.
        listener.onVolumeButtonsDetected();
    }
}
