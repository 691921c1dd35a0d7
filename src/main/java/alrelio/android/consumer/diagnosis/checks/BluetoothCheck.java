/*
 * Checks Bluetooth by testing whether the default adapter is on or can be turned on. It records a
 * status on the feature's StatusEvent and reports a boolean to the DiagnosisView. When start has
 * to turn the adapter on itself, it runs a background task that schedules the adapter to be turned
 * off again three seconds later. Every branch ends with the event stored on the feature and the
 * listener called.
 */
package alrelio.android.consumer.diagnosis.checks;

import android.bluetooth.BluetoothAdapter;
import android.os.AsyncTask;

import java.util.Timer;
import java.util.TimerTask;

import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.diagnosis.DiagnosisContracts.DiagnosisView;
import alrelio.android.consumer.diagnosis.DiagnosisContracts.ProgressListener;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;
import alrelio.android.consumer.diagnosis.models.events.StatusEvent;

/**
 * Status codes are 1 when enabled or enabling, 2 when enable is refused, 3 on restricted devices
 * at source key 3 or 4, and -1 when there is no adapter.
 */
public class BluetoothCheck implements ProgressListener {

    private final DiagnosisView listener;
    private final DiagnosisFeature feature;
    /**
     * Package-private, and replaced on every start by the feature's event or a new one.
     */
    StatusEvent event;

    public BluetoothCheck(DiagnosisView listener, DiagnosisFeature feature) {
        this.listener = listener;
        this.feature = feature;
    }

    /**
     * Static nested, so the task holds no reference to the enclosing check.
     */
    private static class BluetoothDisableTask extends AsyncTask<Void, Void, Void> {
        // turns Bluetooth off again a few seconds after the check enabled it
        @Override
        protected Void doInBackground(Void... params) {
            // doInBackground only schedules the timer and returns at once; the disable runs on the
            // Timer's own thread after 3000 ms.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    com.orhanobut.logger.Logger.d("Came to handler Bluetooth");
                    // The adapter is looked up again when the timer fires, and disable is skipped
                    // if none exists by then.
                    if (BluetoothAdapter.getDefaultAdapter() != null) {
                        com.orhanobut.logger.Logger.d("Came to handler Bluetooth not null");
                        BluetoothAdapter.getDefaultAdapter().disable();
                    }
                }
            }, 3000);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // nothing
        }
    }

    @Override
    public void start(int sourceKey) {

        com.orhanobut.logger.Logger.i("wow", "checkBluetoothStatus: ");
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (feature.getEvent() != null) {
            this.event = (StatusEvent) feature.getEvent();
        } else {
            this.event = new StatusEvent();
        }

        boolean result = false;

        if (mBluetoothAdapter != null) {
            if (mBluetoothAdapter.isEnabled()) {
                feature.setStatus(1);
                result = true;
            } else {
                // On restricted devices at source key 3 or 4 no enable is attempted, and result
                // stays false.
                if (ManufacturerChecks.isRestrictedDevice && (sourceKey == 4 || sourceKey == 3)) {
                    feature.setStatus(3);
                }
                else if (mBluetoothAdapter.enable()) {
                    feature.setStatus(1);
                    BluetoothDisableTask task = new BluetoothDisableTask();
                    task.execute();
                    result = true;
                } else {
                    feature.setStatus(2);
                }
            }
        } else {
            feature.setStatus(-1);
        }
        // The event takes whichever status the branches above set, including -1 when there is no
        // adapter.
        event.setStatus(feature.getStatus());
        feature.setEvent(event);
        // result is true only in the already-enabled and enable-started branches.
        listener.onBluetoothChecked(result);
    }
}
