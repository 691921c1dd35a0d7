/*
 * Runs a batch of hardware checks. Intent resolution decides whether messaging and dialing are
 * available, a transmit attempt probes the IR emitter, and eight sensor types are registered for
 * one reading each. Every check keeps an int status: 2 while no result has arrived, 1 on success
 * and -1 when the hardware is absent. After a two-second window, completeChecks unregisters the
 * listeners, optionally lends accelerometer or gravity data to the other, and copies each status
 * into a per-feature DiagnosisFeature keyed by ids 22–34. It then reports the feature list and an
 * overall flag to the view. start resets all shared state and must come first; stop cancels the
 * pending report and suppresses the callbacks.
 */
package alrelio.android.consumer.diagnosis.checks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.ConsumerIrManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import com.orhanobut.logger.Logger;

import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.diagnosis.DiagnosisContracts;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;
import alrelio.android.consumer.diagnosis.models.SensorValue;
import alrelio.android.consumer.diagnosis.models.events.SensorDataEvent;
import alrelio.android.consumer.diagnosis.models.events.StatusEvent;
import alrelio.android.consumer.util.AppUtils;

public class SensorsCheck implements SensorEventListener, DiagnosisContracts.TimeoutListener {

    /**
     * Pattern arrays passed to ConsumerIrManager.transmit in checkIr.
     */
    private static final int[] irCodeDefault = {};
    private static final int[] irCodeLegacy = {};
    /**
     * Working feature objects keyed by feature id, rebuilt on every start and updated in place as
     * readings arrive.
     */
    private HashMap<Integer, DiagnosisFeature<SensorDataEvent>> featureMap;
    /**
     * Filled by reportStatuses; its values become the list sent to the view, and their statuses
     * decide allOk.
     */
    private HashMap<Integer, DiagnosisFeature<SensorDataEvent>> resultMap;
    /**
     * Labels paired by index with an event's values in fillSensorData; six entries, so events must
     * carry at most six values.
     */
    private final String[] valueNames = {"","","","","",""};
    private Sensor accelerometerSensor;
    private Sensor magneticSensor;
    private Sensor gravitySensor;
    private Sensor gyroscopeSensor;
    private Sensor heartRateSensor;
    private Sensor humiditySensor;
    private Sensor pressureSensor;
    private Sensor temperatureSensor;
    /**
     * Set by stop; completeChecks still runs afterwards in service mode but then skips both view
     * callbacks.
     */
    private boolean stoppedFromActivity;
    /**
     * The status fields from here through pressureStatus hold 2 (no result yet), 1 (worked) or -1
     * (absent). The IR status also uses 2 when a transmit attempt throws.
     */
    private int messagingStatus;
    private int callStatus;
    private int irStatus;
    private int gyroscopeStatus;
    private int accelerometerStatus;
    private int magneticStatus;
    private int heartRateStatus;
    private int gravityStatus;
    private int temperatureStatus;
    private int humidityStatus;
    private int pressureStatus;
    private boolean allOk;
    /**
     * Only created in activity mode, which is why stop checks it for null.
     */
    private Handler handler;
    private Runnable checkRunnable;

    /**
     * The first accelerometer and gravity readings are kept here so fallbackCheck can lend one to
     * the other.
     */
    private SensorDataEvent accelerometerEvent;
    private SensorDataEvent gravityEvent;

    private final DiagnosisFeature feature;
    private final DiagnosisContracts.DiagnosisView callback;
    private PackageManager packageManager;
    private SensorManager sensorManager;
    private final Context context;

    private StatusEvent statusEvent;

    public SensorsCheck(DiagnosisContracts.DiagnosisView callback, DiagnosisFeature feature, Context context){
        this.context = context;
        this.callback = callback;
        this.feature = feature;
    }

    /**
     * The check functions run synchronously here. Only the sensor readings arrive later, through
     * onSensorChanged, before the delayed completeChecks call.
     */
    @Override
    public void start(boolean flag) {
        initState(flag);
        initSensors();
        initFeatures();
        checkMessaging();
        checkCalling();
        checkIr();
        registerAccelerometer();
        registerMagnetic();
        registerHeartRate();
        registerGyroscope();
        registerGravity();
        registerHumidity();
        registerPressure();
        registerTemperature();

        Logger.d("checkSensors Thread"+Thread.currentThread().getId());

        // True: the report is posted two seconds later on the calling thread's Looper, so it can
        // be cancelled by stop. False: a new thread sleeps two seconds and then reports.
        if(flag) {
            checkRunnable = this::runActivityChecks;
            handler.postDelayed(checkRunnable, 2000);
        }else{
            final Thread thread = new Thread(this::runServiceChecks);
            thread.start();
        }
    }

    /**
     * Removing the callback after it has run clears any duplicate post of the same Runnable.
     */
    private void runActivityChecks() {
        Logger.d("checkSensors For Activity Thread"+Thread.currentThread().getId());
        completeChecks();
        handler.removeCallbacks(checkRunnable);
    }

    private void runServiceChecks(){

        // Gives this worker thread a Looper, so Handlers created here or by callbacks during
        // completeChecks have a queue to use.
        Looper.prepare();
        Logger.d("checkSensors For Service Thread"+Thread.currentThread().getId());
        try {
            Thread.sleep(2000);
        }catch (InterruptedException ex){
            Logger.d(ex.getLocalizedMessage());
        }

        completeChecks();
        // The quit message is queued before loop starts, so loop handles anything already queued
        // ahead of it, then returns and the thread ends.
        new Handler().post(() -> Looper.myLooper().quit());
        Looper.loop();

    }

    /**
     * Every status is reset to 2, so a repeated start begins with no results from the previous
     * run.
     */
    @SuppressLint("UseSparseArrays")
    private void initState(boolean flag) {

        featureMap = new HashMap<>();

        // The Handler binds to the calling thread, so activity mode must be started from a thread
        // with a Looper.
        if(flag)handler = new Handler();

        resultMap = new HashMap<>();

        stoppedFromActivity = false;
        allOk = true;
        messagingStatus = 2;
        callStatus = 2;
        irStatus = 2;
        gyroscopeStatus = 2;
        accelerometerStatus = 2;
        magneticStatus = 2;
        heartRateStatus = 2;
        gravityStatus = 2;
        temperatureStatus = 2;
        humidityStatus = 2;
        pressureStatus = 2;
        accelerometerEvent = null;
        gravityEvent = null;

        // A reused event must be a StatusEvent; any other type makes this cast throw.
        if(feature.getEvent()!=null){
            statusEvent = (StatusEvent)feature.getEvent();
        }else{
            statusEvent = new StatusEvent();
        }

    }

    /**
     * If no SensorManager is available, every sensor field stays null, and the register methods
     * later mark them all -1.
     */
    private void initSensors() {

        packageManager = context.getPackageManager();

        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

        if (sensorManager != null) {
            accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            // The heart-rate type exists only from API 20, so on older devices that sensor stays
            // null and is reported as absent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                heartRateSensor = sensorManager.getDefaultSensor(Sensor.TYPE_HEART_RATE);
            }
            gyroscopeSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
            humiditySensor = sensorManager.getDefaultSensor(Sensor.TYPE_RELATIVE_HUMIDITY);
            pressureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
            temperatureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE);
        }

    }

    /**
     * Eleven features, each starting with an empty SensorDataEvent that the readings later fill
     * in.
     */
    private void initFeatures() {
        featureMap.put(22, new DiagnosisFeature<SensorDataEvent>(22, "MessageService", new SensorDataEvent()));
        featureMap.put(23, new DiagnosisFeature<SensorDataEvent>(23, "CallService", new SensorDataEvent()));
        featureMap.put(24, new DiagnosisFeature<SensorDataEvent>(24, "IRSensor", new SensorDataEvent()));
        featureMap.put(27, new DiagnosisFeature<SensorDataEvent>(27, "Accelerometer", new SensorDataEvent()));
        featureMap.put(28, new DiagnosisFeature<SensorDataEvent>(28, "MagneticField", new SensorDataEvent()));
        featureMap.put(29, new DiagnosisFeature<SensorDataEvent>(29, "HeartRate", new SensorDataEvent()));
        featureMap.put(30, new DiagnosisFeature<SensorDataEvent>(30, "Gyroscope", new SensorDataEvent()));
        featureMap.put(31, new DiagnosisFeature<SensorDataEvent>(31, "Gravity", new SensorDataEvent()));
        featureMap.put(32, new DiagnosisFeature<SensorDataEvent>(32, "Humidity", new SensorDataEvent()));
        featureMap.put(33, new DiagnosisFeature<SensorDataEvent>(33, "AirPressure", new SensorDataEvent()));
        featureMap.put(34, new DiagnosisFeature<SensorDataEvent>(34, "AirTemperature", new SensorDataEvent()));
    }

    /**
     * Unregistering first stops further readings from changing statuses while they are copied out.
     */
    private void completeChecks() {

        unregisterSensors();

        // The fallback must run before reportStatuses so that a borrowed status of 1 is the one
        // reported.
        if(ManufacturerChecks.enabled){
            fallbackCheck();
        }

        reportStatuses();

        // Only status 2 fails the run; -1 (absent) does not. For example, a present gyroscope that
        // gave no reading in two seconds makes allOk false and the feature status 2.
        for(int i : resultMap.keySet()){
            if(resultMap.get(i).getStatus()==2){
                allOk = false;
                break;
            }
        }

        ArrayList<DiagnosisFeature> featureList = new ArrayList<>(resultMap.values());
        if(allOk) {
            feature.setStatus(1);
        }else{
            feature.setStatus(2);
        }
        statusEvent.setStatus(feature.getStatus());
        feature.setEvent(statusEvent);
        Logger.d("Came to Sensor Complete");
        Logger.d("isStoppedFromActivity : "+stoppedFromActivity);

        // After stop, the results are still written to the feature objects, but the view is not
        // notified.
        if(!stoppedFromActivity){
            callback.onSensorFeaturesChecked(featureList);
            callback.onSensorsChecked(allOk);
        }
        
    }

    // When only one of accelerometer and gravity reported, reuse its data for the other
    private void fallbackCheck() {
        // The borrowing side must physically exist. For example, if the accelerometer reported and
        // gravity is present but silent, gravity is set to 1 and shares the accelerometer's event
        // object. Both features then point to that same event.
        if (gravitySensor != null || accelerometerSensor != null) {
            if ((accelerometerEvent != null && gravityEvent==null) && gravitySensor!=null) {
                gravityStatus = 1;
                gravityEvent = accelerometerEvent;
                setFeatureEvent(31,gravityEvent);
            } else if ((gravityEvent != null && accelerometerEvent==null) && accelerometerSensor!=null) {
                accelerometerStatus = 1;
                accelerometerEvent = gravityEvent;
                setFeatureEvent(27,accelerometerEvent);
            }
        }
    }

    /**
     * The ids here must match those registered in initFeatures; getFeatureEvent throws for an
     * unknown id.
     */
    private void reportStatuses() {
        updateFeatureStatus(22, messagingStatus);
        updateFeatureStatus(23, callStatus);
        updateFeatureStatus(24, irStatus);
        updateFeatureStatus(27, accelerometerStatus);
        updateFeatureStatus(28, magneticStatus);
        updateFeatureStatus(29, heartRateStatus);
        updateFeatureStatus(30, gyroscopeStatus);
        updateFeatureStatus(31, gravityStatus);
        updateFeatureStatus(32, humidityStatus);
        updateFeatureStatus(33, pressureStatus);
        updateFeatureStatus(34, temperatureStatus);
    }

    /**
     * The local feature shadows the class field. The status always goes onto the event, but onto
     * the DiagnosisFeature itself only when ManufacturerChecks is off; otherwise the feature keeps
     * its existing status.
     */
    private void updateFeatureStatus(int featureId, int status) {
        DiagnosisFeature<SensorDataEvent> feature = featureMap.get(featureId);
        SensorDataEvent sensorDataEvent = getFeatureEvent(featureId);
        sensorDataEvent.setStatus(status);
        if(!ManufacturerChecks.enabled) {
            feature.setStatus(status);
        }
        feature.setEvent(sensorDataEvent);
        resultMap.put(featureId,feature);
    }

    /**
     * The flag is set before unregistering, so a completeChecks that is already running or still
     * to come skips the callbacks.
     */
    @Override
    public void stop() {
        Logger.d("Came here for stopping");
        if(checkRunnable!=null && handler!=null){
            handler.removeCallbacks(checkRunnable);
        }
        stoppedFromActivity = true;
        unregisterSensors();
    }

    private void unregisterSensors() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    /**
     * Each type is handled on the first reading only: its status moves from 2 to 1, and the
     * sensor's details and values are stored. Any later reading of the same type unregisters just
     * that sensor.
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {

        if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            if (accelerometerStatus == 2) {
                Logger.d("SensorAccelerometer "+sensorEvent.values[0]);
                accelerometerStatus = 1;
                SensorDataEvent dataEvent = fillSensorData(sensorEvent,getFeatureEvent(27));
                dataEvent.setStatus(1);
                accelerometerEvent = dataEvent;
                setFeatureEvent(27, dataEvent);

            } else {
                sensorManager.unregisterListener(this, accelerometerSensor);
            }
        }
        if (sensorEvent.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            if (magneticStatus == 2) {
                Logger.d("Magnetic Field "+sensorEvent.values[0]);
                magneticStatus = 1;
                SensorDataEvent dataEvent = fillSensorData(sensorEvent,getFeatureEvent(28));
                dataEvent.setStatus(1);
                setFeatureEvent(28, dataEvent);
            } else {
                sensorManager.unregisterListener(this, magneticSensor);
            }
        }

        if (sensorEvent.sensor.getType() == Sensor.TYPE_HEART_RATE) {

            if (heartRateStatus == 2) {
                Logger.d("Heart Rate "+sensorEvent.values[0]);

                heartRateStatus = 1;
                SensorDataEvent dataEvent = fillSensorData(sensorEvent,getFeatureEvent(29));
                dataEvent.setStatus(1);
                setFeatureEvent(29, dataEvent);

            } else {
                sensorManager.unregisterListener(this, heartRateSensor);
            }
        }

        if (sensorEvent.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            if (gyroscopeStatus == 2) {
                Logger.d("Gyroscope "+sensorEvent.values[0]);
                gyroscopeStatus = 1;
                SensorDataEvent dataEvent = fillSensorData(sensorEvent,getFeatureEvent(30));
                dataEvent.setStatus(1);
                setFeatureEvent(30, dataEvent);
            } else {
                sensorManager.unregisterListener(this, gyroscopeSensor);
            }
        }

        if (sensorEvent.sensor.getType() == Sensor.TYPE_GRAVITY) {
            if (gravityStatus == 2) {
                Logger.d("Gravity "+sensorEvent.values[0]+" "+sensorEvent.values[1]+" "+sensorEvent.values[2]);
                gravityStatus = 1;
                SensorDataEvent dataEvent = fillSensorData(sensorEvent,getFeatureEvent(31));
                dataEvent.setStatus(1);
                gravityEvent = dataEvent;
                setFeatureEvent(31,gravityEvent);
            } else {
                sensorManager.unregisterListener(this, gravitySensor);
            }
        }

        if (sensorEvent.sensor.getType() == Sensor.TYPE_RELATIVE_HUMIDITY) {
            if (humidityStatus == 2) {
                Logger.d("Humidity"+sensorEvent.values[0]);
                humidityStatus = 1;
                SensorDataEvent dataEvent = fillSensorData(sensorEvent,getFeatureEvent(32));
                dataEvent.setStatus(1);
                setFeatureEvent(32, dataEvent);
            } else {
                sensorManager.unregisterListener(this, humiditySensor);
            }
        }

        if (sensorEvent.sensor.getType() == Sensor.TYPE_PRESSURE) {
            if (pressureStatus == 2) {
                Logger.d("Pressure"+sensorEvent.values[0]);
                pressureStatus = 1;
                SensorDataEvent dataEvent = fillSensorData(sensorEvent,getFeatureEvent(33));
                dataEvent.setStatus(1);
                setFeatureEvent(33, dataEvent);
            } else {
                sensorManager.unregisterListener(this, pressureSensor);
            }
        }

        if (sensorEvent.sensor.getType() == Sensor.TYPE_AMBIENT_TEMPERATURE) {
            if (temperatureStatus == 2) {
                Logger.d("Temperature in C"+sensorEvent.values[0]);
                temperatureStatus = 1;
                SensorDataEvent dataEvent = fillSensorData(sensorEvent,getFeatureEvent(34));
                dataEvent.setStatus(1);
                setFeatureEvent(34, dataEvent);
            } else {
                sensorManager.unregisterListener(this, temperatureSensor);
            }
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * Each register method marks its sensor -1 when absent. Because initState has reset the status
     * to 2 just before, a present sensor stays 2 until a reading arrives.
     */
    private void registerTemperature() {
        if (temperatureSensor == null) {
            Logger.d("Temperature null");
            temperatureStatus = -1;
        } else {
            sensorManager.registerListener(this, temperatureSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    private void registerPressure() {
        if (pressureSensor == null) {
            Logger.d("Pressure null");
            pressureStatus = -1;
        } else {
            sensorManager.registerListener(this, pressureSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    private void registerHumidity() {
        if (humiditySensor == null) {
            Logger.d("Humidity null");
            humidityStatus = -1;
        } else {
            sensorManager.registerListener(this, humiditySensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    private void registerGravity() {
        if (gravitySensor == null) {
            Logger.d("Gravitu null");
            gravityStatus = -1;
        } else {
            sensorManager.registerListener(this, gravitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    private void registerGyroscope() {
        if (gyroscopeSensor == null) {
            Logger.d("Gyroscope null");
            gyroscopeStatus = -1;
        } else {
            sensorManager.registerListener(this, gyroscopeSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    private void registerHeartRate() {
        if (heartRateSensor == null) {
            Logger.d("Heat Rate null");
            heartRateStatus = -1;
        } else {
            sensorManager.registerListener(this, heartRateSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    private void registerMagnetic() {
        if (magneticSensor == null) {
            Logger.d("Magnetic Field null");
            magneticStatus = -1;
        } else {
            sensorManager.registerListener(this, magneticSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    private void registerAccelerometer() {
        if (accelerometerSensor == null) {
            Logger.d("SensorAccelerometer null");
            accelerometerStatus = -1;
        } else {
            sensorManager.registerListener(this, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * Messaging counts as available when some activity resolves an ACTION_SENDTO "smsto:" intent.
     * When ManufacturerChecks is on, tablets are reported as -1 even if one resolves. It never
     * produces 2, so it cannot fail the run.
     */
    private void checkMessaging(){
        Uri uri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        if(canHandleIntent(context, intent)) {
            if (!ManufacturerChecks.enabled || !AppUtils.isTablet(context)) {
                Logger.d("capable for messaging");
                messagingStatus = 1;
            } else {
                Logger.d("Not capable for messaging");
                messagingStatus = -1;
            }
        }
        else {
            Logger.d("Not capable for messaging");
            messagingStatus = -1;
        }
    }

    /**
     * The same rule as checkMessaging, applied to an ACTION_DIAL intent.
     */
    private void checkCalling(){
        Uri uri = Uri.parse("");
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        if(canHandleIntent(context, intent)) {
            if (!ManufacturerChecks.enabled || !AppUtils.isTablet(context)) {
                callStatus = 1;
                Logger.d("Device can call");
            } else {
                Logger.d("Device can not call");
                callStatus = -1;
            }
        }
        else {
            Logger.d("Device can not call");
            callStatus = -1;
        }
    }

    /**
     * MATCH_DEFAULT_ONLY limits the query to activities that accept CATEGORY_DEFAULT, which are
     * the ones an implicit start could launch.
     */
    private boolean canHandleIntent(Context context, Intent intent) {
        PackageManager manager = context.getPackageManager();
        List<ResolveInfo> activities = manager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return activities.size() > 0;
    }

    /**
     * ConsumerIrManager exists only from API 19, so earlier devices and devices without an emitter
     * get -1.
     */
    private void checkIr(){
        int value;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ConsumerIrManager consumerIrManager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
            if ((consumerIrManager != null) && (consumerIrManager.hasIrEmitter())) {
                Logger.d("IR Sensor present");
                // Any exception from the transmit calls below marks the emitter as present but not
                // working (2), and that fails the overall result.
                try{

                    consumerIrManager.transmit(38028,irCodeDefault);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                        consumerIrManager.transmit(38028,irCodeDefault);
                    }else {
                        int index = Build.VERSION.RELEASE.lastIndexOf(".");
                        int version = Integer.valueOf(Build.VERSION.RELEASE.substring(index + 1));

                        if (version < 3) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                                consumerIrManager.transmit(38028, irCodeLegacy);
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                                consumerIrManager.transmit(38028, irCodeDefault);
                        }
                    }

                    value = 1;
                }catch (Exception ex){
                    Logger.d(ex.getLocalizedMessage());
                    Logger.d("IR Sensor not working");
                    value = 2;
                }

            }else {
                Logger.d("IR Sensor not present");
                value = -1;
            }
        }else {
            value = -1;
        }

        irStatus = value;

    }

    /**
     * Copies the sensor's static properties and the reading's values into the given event and
     * returns that same object, so a feature's stored event is updated in place.
     */
    private SensorDataEvent fillSensorData(SensorEvent event, SensorDataEvent sensorEvent){
        sensorEvent.setVersion(event.sensor.getVersion());
        sensorEvent.setPower(event.sensor.getPower());
        sensorEvent.setVendor(event.sensor.getVendor());
        sensorEvent.setResolution(event.sensor.getResolution());
        sensorEvent.setMaximumRange(event.sensor.getMaximumRange());
        sensorEvent.setName(event.sensor.getName());
        sensorEvent.setMinimumDelay(event.sensor.getMinDelay());
        // getMaxDelay exists only from API 21. A non-positive value leaves the event's maximum
        // delay unset.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            if(event.sensor.getMaxDelay()>0)
                sensorEvent.setMaximumDelay(event.sensor.getMaxDelay());
        }

        if (event.values != null && event.values.length > 0) {
            ArrayList<SensorValue> list = new ArrayList<>();
            // One SensorValue per reading value, labelled by the entry of valueNames at the same
            // index.
            for (int i = 0; i < event.values.length; i++) {
                SensorValue sensorValue = new SensorValue(valueNames[i], String.format(Locale.US, "", event.values[i]));
                list.add(sensorValue);
            }
            sensorEvent.setValueList(list);
            Logger.i("Arraylist: " + list);
        }
        return sensorEvent;
    }

    /**
     * The id must be a key from initFeatures. When that feature has no event, a new one is
     * returned that is not yet attached; setFeatureEvent attaches it.
     */
    private SensorDataEvent getFeatureEvent(int featureId) {
        SensorDataEvent dataEvent = featureMap.get(featureId).getEvent();
        if (dataEvent == null) {
            return new SensorDataEvent();
        } else {
            return dataEvent;
        }
    }

    private void setFeatureEvent(int featureId, SensorDataEvent dataEvent) {
        featureMap.get(featureId).setEvent(dataEvent);
    }

}
