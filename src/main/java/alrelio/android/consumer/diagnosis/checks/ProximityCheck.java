/*
 * Waits for the proximity sensor to report that something is near, as a hands-on check. If the
 * device has no such sensor, the feature gets status -1 and the view is told at once. Otherwise
 * the check listens for readings and arms a five-second timeout. Whichever comes first, a near
 * reading or the timeout, calls stop to unregister the listener and cancel the pending timeout. A
 * near reading sets status 1 and reports the check as done. The timeout asks the view to show its
 * not-detected dialog and leaves the feature's status unchanged.
 */
package alrelio.android.consumer.diagnosis.checks;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

import com.orhanobut.logger.Logger;
import com.google.gson.Gson;

import alrelio.android.consumer.diagnosis.DiagnosisContracts;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;

public class ProximityCheck implements SensorEventListener, DiagnosisContracts.SelectionListener {

    private final DiagnosisFeature feature;
    private final DiagnosisContracts.DiagnosisView callback;
    private final SensorManager sensorManager;
    private Sensor proximitySensor;
    /**
     * Created on the constructing thread, so that thread must have a Looper; the timeout runs on
     * it.
     */
    private final Handler handler;
    /**
     * Kept so stop can cancel the exact Runnable that start posted.
     */
    private Runnable timeoutTask;

    public ProximityCheck(DiagnosisContracts.DiagnosisView callback, DiagnosisFeature feature, Context context){
        this.callback = callback;
        this.feature = feature;
        sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null)
            proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        handler = new Handler();
    }

    @Override
    public void start() {
        if(proximitySensor == null){
            Logger.d("Proximity null");
            feature.setStatus(-1);
            callback.onProximityChecked();
        }else{
            sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
            // Give up if nothing comes near the sensor within five seconds
            timeoutTask = this::onTimeout;
            handler.postDelayed(timeoutTask, 5000);

        }
    }

    /**
     * Unregisters before showing the dialog, so a late reading cannot also report success.
     */
    private void onTimeout(){
        stop();
        callback.showProximityNotDetectedDialog();
    }

    /**
     * Removing the pending timeout matters after a successful reading; otherwise the dialog would
     * still appear five seconds after start.
     */
    @Override
    public void stop(){
        if(handler!=null && timeoutTask!=null) {
            handler.removeCallbacks(timeoutTask);
        }
        if(sensorManager!=null)
            sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            // A distance below the sensor's maximum range counts as "near". Readings at the
            // maximum range are ignored, and the listener stays registered.
            if(sensorEvent.values[0] < sensorEvent.sensor.getMaximumRange()){
                Logger.d(new Gson().toJson(sensorEvent.sensor.getMaximumRange()));
                stop();
                feature.setStatus(1);
                callback.onProximityChecked();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }
}
