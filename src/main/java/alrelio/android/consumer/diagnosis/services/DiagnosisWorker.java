/*
 * Runs a sequence of device checks as a background WorkManager job and uploads the collected
 * results. doWork reads the job's input data, picks the features to test, keys them by id in
 * featureMap, builds the injection components, and then blocks on the shared lock while each check
 * reports back through a DiagnosisView callback. Each callback appends to results and calls
 * startNextDiagnosis, which starts the check for the next id. Once the index passes the last id,
 * the results are sent as user events for source key 4 and as a full diagnosis otherwise.
 */
package alrelio.android.consumer.diagnosis.services;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

import alrelio.android.consumer.AppComponentImpl;
import alrelio.android.consumer.DiagnosisComponent;
import alrelio.android.consumer.DiagnosisComponentImpl;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.android.di.DiagnosisModule;
import alrelio.android.consumer.base.activity.ActivityModule;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.diagnosis.DiagnosisContracts;
import alrelio.android.consumer.diagnosis.DiagnosisUploader;
import alrelio.android.consumer.diagnosis.checks.BatteryCheck;
import alrelio.android.consumer.diagnosis.checks.BluetoothCheck;
import alrelio.android.consumer.diagnosis.checks.CpuCheck;
import alrelio.android.consumer.diagnosis.checks.GpsCheck;
import alrelio.android.consumer.diagnosis.checks.MemoryCheck;
import alrelio.android.consumer.diagnosis.checks.NetworkInfoCollector;
import alrelio.android.consumer.diagnosis.checks.PhoneInfoCollector;
import alrelio.android.consumer.diagnosis.checks.SensorsCheck;
import alrelio.android.consumer.diagnosis.checks.StorageCheck;
import alrelio.android.consumer.diagnosis.checks.InternalStorageCheck;
import alrelio.android.consumer.diagnosis.checks.WifiTest;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DateUtils;
import alrelio.android.consumer.util.DiagnosisUtils;

public class DiagnosisWorker extends Worker implements DiagnosisContracts.DiagnosisView {

    /**
     * Static, so all instances in the process share one monitor; doWork waits on it after starting
     * the first check.
     */
    public static final Object lock = new Object();

    @Inject
    Context context;

    /**
     * These values persist in Hawk storage across runs and are shared by every worker; the getters
     * return null until a setter has stored a value.
     */
    public static String getFirstBootDate() {
        return Hawk.get("firstBootDate", null);
    }

    public static void setFirstBootDate(String firstBootDate) {
        Hawk.put("firstBootDate", firstBootDate);
    }

    public static String getSimActivationDate() {
        return Hawk.get("simActivationDate", null);
    }

    public static void setSimActivationDate(String simActivationDate) {
        Hawk.put("simActivationDate", simActivationDate);
    }

    private boolean userPrompted;

    private int sourceKey, diagnosisType;

    private LocationManager locationManager;

    private DiagnosisComponent diagnosisComponent;
    private PhoneInfoCollector monitorCheck;
    private BluetoothCheck bluetoothCheck;
    private SensorsCheck sensorCheck;
    /**
     * storageCheck is the InternalStorageCheck used for feature 8, and externalStorageCheck is the
     * StorageCheck used for feature 9.
     */
    private StorageCheck externalStorageCheck;
    private CpuCheck cpuCheck;
    private NetworkInfoCollector networkCheck;

    /**
     * Keyed by feature id in insertion order; startNextDiagnosis walks it through featureIds, the
     * snapshot of keys taken in buildFeatureMap.
     */
    private LinkedHashMap<Integer, DiagnosisFeature> featureMap;
    private BatteryCheck batteryCheck;
    private WifiTest wifiCheck;
    private ArrayList<DiagnosisFeature> features;
    /**
     * Features reported back by checks, in completion order; this list is what gets uploaded.
     */
    private ArrayList<DiagnosisFeature> results;
    private Integer[] featureIds;
    /**
     * Position in featureIds of the running check. It is -1 before the first start and reaches
     * featureIds.length when the final upload step runs.
     */
    private int currentIndex;
    private DiagnosisFeature currentFeature;
    /**
     * Checked before advancing in finishStep and in the GPS, Wi-Fi and sensor callbacks, and again
     * before the final upload.
     */
    private boolean stopped;
    private MemoryCheck ramCheck;
    private InternalStorageCheck storageCheck;

    @Inject
    DataManager dataManager;

    @Inject
    DiagnosisUploader resultPoster;

    private List<String> customTests;

    private String emptyText;

    public DiagnosisWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {

        Logger.d("DiagnosisWorker doWork");

        // Resets the run state before reading input, so each call starts from index -1 with empty
        // results.
        features = new ArrayList<>();
        results = new ArrayList<>();
        currentIndex = -1;
        currentFeature = null;
        stopped = false;

        customTests = new ArrayList<>();
        emptyText = "";
        userPrompted = false;
        sourceKey = 2;
        diagnosisType = 1;
        featureMap = new LinkedHashMap<>();

        // Order matters here. loadFeatures needs sourceKey and customTests from loadSettings, and
        // buildFeatureMap needs features. initComponents hands the filled featureMap to
        // DiagnosisModule and injects the context, dataManager and resultPoster that
        // startNextDiagnosis uses at the end.
        loadSettings();

        loadFeatures();

        buildFeatureMap();

        initComponents();

        // With no features, no check starts, nothing is uploaded and doWork returns success at
        // once.
        if (features != null && features.size() > 0) {
            // Starts index 0; the check callbacks drive the later steps.
            startNextDiagnosis();


            // Blocks the worker thread until lock is notified while the checks drive the chain
            // through their callbacks. An interrupt is logged, the interrupt status is restored,
            // and doWork then reports failure.
            synchronized (lock) {
                try {
                    lock.wait();
                } catch (InterruptedException ex) {
                    Logger.d(ex.getLocalizedMessage());
                    Thread.currentThread().interrupt();
                    return Result.failure();
                }
            }
        }

        Logger.i("DiagnosisWorker finished");

        return Result.success();
    }

    /**
     * The defaults match the values doWork sets just before, so a missing key leaves them
     * unchanged: source key 2, diagnosis type 1, not user prompted.
     */
    private void loadSettings() {

        String[] tests = getInputData().getStringArray("customDiagnosisTests");

        if (tests != null) {
            // Arrays.asList wraps the array in a fixed-size list; if the input has no test array,
            // customTests stays the empty list set in doWork.
            customTests = Arrays.asList(tests);
        }

        userPrompted = getInputData().getBoolean("isDiagnosisUserPrompted", false);

        sourceKey = getInputData().getInt("diagnosisSourceKey", 2);

        diagnosisType = getInputData().getInt("diagnosisType", 1);
    }

    /**
     * Source key 4 ignores customTests and uses the basic feature set; any other key builds the
     * features from the named custom tests.
     */
    private void loadFeatures() {

        // source key 4 means the worker runs for app monitoring
        if (sourceKey == 4) {

            Logger.i("Diagnosis Worker started for Monitoring");

            features = DiagnosisUtils.getBasicFeatures();

        } else {

            Logger.i("Diagnosis Worker started for RemoteDiagnosis");

            if (customTests == null) {
                customTests = new ArrayList<>();
            }

            String[] tests = new String[customTests.size()];

            for (int i = 0; i < customTests.size(); i++) {
                tests[i] = customTests.get(i);
            }

            // customTests holds feature names (the push service expands the groups).
            features = DiagnosisUtils.getDiagnosisFeatures(getApplicationContext(), customTests, true);
        }
    }

    private void initComponents() {
        AppComponentImpl.builder()
                .appComponent(((AlrelioApp) getApplicationContext()).getComponent())
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);

        diagnosisComponent = DiagnosisComponentImpl
                .builder()
                .diagnosisModule(new DiagnosisModule(featureMap, this))
                .appComponent(((AlrelioApp) getApplicationContext()).getComponent())
                .build();

    }

    /**
     * forEach on Flowable.fromIterable runs synchronously here, so every feature is stored before
     * featureIds is taken. LinkedHashMap keeps first-insertion order, and a repeated id replaces
     * the value without moving it. For example, features with ids 3, 7, 3 give featureIds [3, 7],
     * with the second id-3 feature stored.
     */
    private void buildFeatureMap() {
        Flowable.fromIterable(features)
                .forEach(this::storeFeature);
        featureIds = featureMap.keySet().toArray(new Integer[0]);
    }

    private void storeFeature(DiagnosisFeature feature) {
        featureMap.put(feature.getId(), feature);
    }

    private void startNextDiagnosis() {

        Logger.i("Start next diagnosis called");

        // The first call moves the index from -1 to 0; the bound is featureMap.size(), which
        // equals featureIds.length.
        currentIndex += 1;

        if (currentIndex < featureMap.size()) {

            int key = featureIds[currentIndex];

            currentFeature = featureMap.get(key);

            Logger.d("Starting Feature " + currentFeature.getName());

            // Ids 2 to 12 each start one check. Any other id matches no case and starts nothing,
            // and the chain advances only if something calls this method again.
            switch (currentFeature.getId()) {

                case 2:

                    startMonitorCheck();

                    break;

                case 3:

                    startBatteryCheck();

                    break;

                case 4:

                    startBluetoothCheck();

                    break;

                case 5:

                    startGpsCheck();

                    break;

                case 6:

                    startWifiCheck();

                    break;

                case 7:

                    startRamCheck();

                    break;

                case 8:

                    startStorageCheck();

                    break;

                case 9:

                    startExternalStorageCheck();

                    break;

                case 10:

                    startCpuCheck();

                    break;

                case 11:

                    startNetworkCheck();

                    break;

                case 12:

                    startSensorDiagnosis();

                    break;
            }

        } else if (!stopped) {

            // Reached once the index passes the last feature; when stopped, this branch is skipped
            // and nothing is uploaded.
            Logger.i("results posting");

            String firstBootDate = null;

            // firstBootDate is non-null only on the run that first stores it; later runs find the
            // stored value and pass null to the uploader.
            if (getFirstBootDate() == null) {
                firstBootDate = DateUtils.formatDate(Calendar.getInstance(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context);
                setFirstBootDate(firstBootDate);
            }

            // Equals the stored value, or null when none has been saved.
            String simActivationDate = getSimActivationDate() != null ? getSimActivationDate() : null;

            // Source key 4 sends the results as user events without the diagnosis type, source key
            // or prompt flag; other keys upload the full diagnosis with all of them.
            if (sourceKey == 4) {
                resultPoster.sendUserEvents(dataManager.getCurrentUser(), results, firstBootDate, simActivationDate);
            } else {
                resultPoster.uploadFullDiagnosis(dataManager.getCurrentUser(), results, diagnosisType, sourceKey, userPrompted, firstBootDate, simActivationDate);
            }
        }
    }

    private void startMonitorCheck() {
        monitorCheck = diagnosisComponent.getPhoneInfoCollector();
        runMonitorCheck();
    }

    public void runMonitorCheck() {
        monitorCheck.start();
    }

    /**
     * Callbacks that end with finishStep add currentFeature and then advance only while not
     * stopped.
     */
    @Override
    public void onPhoneInfoCollected(boolean passed) {

        results.add(currentFeature);

        finishStep(passed);
    }

    /**
     * Empty implementations of DiagnosisView methods; the worker takes no action on these events.
     */
    @Override
    public void onHotspotEnabled() {
    }

    private void startBatteryCheck() {
        batteryCheck = diagnosisComponent.getBatteryCheck();
        runBatteryCheck();
    }

    public void runBatteryCheck() {
        batteryCheck.start();
    }

    @Override
    public void onFingerprintNotEnrolled(String s1, String s2) {
    }

    @Override
    public void onProximityChecked() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onBatteryChecked(boolean passed) {

        if (passed) {
            Logger.i("Battery => OK");
        }

        results.add(currentFeature);

        finishStep(passed);
    }

    private void startBluetoothCheck() {
        bluetoothCheck = diagnosisComponent.getBluetoothCheck();
        runBluetoothCheck();
    }

    public void runBluetoothCheck() {
        bluetoothCheck.start(sourceKey);
    }

    @Override
    public void onBrightnessCycleFinished() {
    }

    @Override
    public void onBluetoothChecked(boolean passed) {

        if (passed) {
            Logger.i("Bluetooth => OK");
        }

        results.add(currentFeature);

        finishStep(passed);
    }

    private void startGpsCheck() {
        gpsCheck = diagnosisComponent.getGpsCheck();
        runGpsCheck();
    }

    private GpsCheck gpsCheck;

    public void runGpsCheck() {

        // Stored so that isGpsProviderEnabled can answer; it stays null until the first GPS check
        // runs.
        locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);

        // Without location access, the no-argument start runs; with access, fetchLocation(false)
        // runs.
        if (!AppUtils.hasLocationAccess(context)) {
            gpsCheck.start();
        } else {
            gpsCheck.fetchLocation(false);
        }
    }

    @Override
    public void onVibratorAvailable() {
    }

    @Override
    public void onGpsChecked(String address, boolean status) {

        if (!stopped) {

            if (status) {
                Logger.i("GPS => OK");
            }

            results.add(currentFeature);

            finishStep(status);

            // Cleared after finishStep, which may already have started the next check.
            gpsCheck = null;
        }
    }

    @Override
    public boolean isGpsProviderEnabled() {
        // False while locationManager is null; otherwise true if either the GPS or the network
        // location provider is enabled.
        return locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    @Override
    public void onGpsDisabled() {

        Logger.i("GPS skipped");

        // A disabled GPS still records the feature and advances, without the stopped check that
        // onGpsChecked applies.
        results.add(currentFeature);

        advanceDiagnosis();

        gpsCheck = null;
    }

    @Override
    public void onRecordingFinished() {

    }

    private void startWifiCheck() {
        wifiCheck = diagnosisComponent.getWifiTest();
        runWifiCheck();
    }

    public void runWifiCheck() {
        // Below API level 21 no Wi-Fi check starts, so this step produces no onWifiChecked call
        // from here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wifiCheck.start(false, sourceKey);
        }
    }

    @Override
    public void showMessage(String message, boolean success) {
    }

    @Override
    public void onWifiChecked(boolean success) {

        // Ignored entirely once stopped: no result is added and the chain does not advance.
        if (!stopped) {

            if (success) {
                Logger.i("WiFi => OK");
            }

            results.add(currentFeature);

            finishStep(success);

        }
    }

    @Override
    public void onCodeSpoken(int code) {
    }

    @Override
    public void onDiagnosisUploaded(String diagnosisId) {
    }

    @Override
    public void onDiagnosisUploadedForResult(String diagnosisUuid) {
    }

    private void startRamCheck() {
        ramCheck = diagnosisComponent.getMemoryCheck();
        runRamCheck();
    }

    public void runRamCheck() {
        ramCheck.start();
    }

    @Override
    public void onMemoryChecked(boolean passed) {

        if (passed) {
            Logger.i("RAM => OK");
        }

        results.add(currentFeature);

        // The memory, both storage, CPU and network callbacks call startNextDiagnosis directly
        // rather than finishStep. They therefore advance even when stopped, and only the final
        // upload is skipped.
        startNextDiagnosis();
    }

    private void startStorageCheck() {
        storageCheck = diagnosisComponent.getInternalStorageCheck();
        runStorageCheck();
    }

    public void runStorageCheck() {
        storageCheck.start();
    }

    @Override
    public void onInternalStorageChecked(boolean passed) {

        if (passed) {
            Logger.i("Internal Storage => OK");
        }

        results.add(currentFeature);

        startNextDiagnosis();
    }

    private void startExternalStorageCheck() {
        externalStorageCheck = diagnosisComponent.getStorageCheck();
        runExternalStorageCheck();
    }

    public void runExternalStorageCheck() {

        externalStorageCheck.start();

    }

    @Override
    public void onExternalStorageChecked(boolean passed) {

        if (passed) {
            Logger.i("External Storage => OK");
        }

        results.add(currentFeature);

        startNextDiagnosis();
    }

    private void startCpuCheck() {
        cpuCheck = diagnosisComponent.getCpuCheck();
        runCpuCheck();
    }

    public void runCpuCheck() {
        cpuCheck.start();
    }

    @Override
    public void onCpuChecked(boolean isCpuInfoSet) {
        // isCpuInfoSet affects only logging; the feature is recorded either way.
        if (isCpuInfoSet) {
            Logger.i("CPU => OK");
        }
        results.add(currentFeature);

        startNextDiagnosis();
    }

    private void startNetworkCheck() {
        Logger.i("diagnosing network");
        networkCheck = diagnosisComponent.getNetworkInfoCollector();
        runNetworkCheck();
    }

    public void runNetworkCheck() {
        networkCheck.start(false);
    }

    @Override
    public void onNetworkChecked() {

        // Has no pass flag; the feature is recorded unconditionally.
        results.add(currentFeature);

        startNextDiagnosis();
    }

    private void startSensorDiagnosis() {

        Logger.i("diagnose sensors called");

        sensorCheck = diagnosisComponent.getSensorsCheck();

        runSensorDiagnosis();
    }

    public void runSensorDiagnosis() {

        Logger.i("init sensorview");

        // When stopped, the sensor check is fetched but not started.
        if (!stopped) {
            sensorCheck.start(false);
        }
    }

    @Override
    public void onFingerprintNotDetected() {
    }

    /**
     * Sensor result. currentFeature is not added here, because per-sensor entries arrive through
     * onSensorFeaturesChecked instead.
     */
    @Override
    public void onSensorsChecked(boolean completed) {

        Logger.i("show sensor status");

        if (!stopped) {

            if (completed) {
                Logger.i("All Sensors => OK");
            }

            finishStep(completed);

            // Cleared after advancing, as with gpsCheck.
            sensorCheck = null;
        }
    }

    @Override
    public void onSensorFeaturesChecked(ArrayList<DiagnosisFeature> list) {

        Logger.i("sensor data set");

        // Per-sensor features are appended as given, so results can hold more entries than
        // featureIds.
        results.addAll(list);
    }

    @Override
    public void onUsbConnected() {
    }

    private void finishStep(boolean passed) {
        if (!stopped) {
            startNextDiagnosis();
        }
    }

    @Override
    public void onSimMissing(int n) {
    }

    /**
     * Advances without checking stopped.
     */
    private void advanceDiagnosis() {

        startNextDiagnosis();
    }

    @Override
    public void onVibratorNotFound() {
    }

    @Override
    public void onPlaybackFinished() {
    }

    @Override
    public void onEarphoneDetected() {
    }

    @Override
    public void onUsbNotConnected() {
    }

    @Override
    public void onEarphoneNotDetected() {
    }

    @Override
    public void onVolumeButtonsDetected() {
    }

    @Override
    public void onFlashTestFinished() {
    }

    @Override
    public void showVibratorInput(int val) {
    }

    @Override
    public void onFingerprintChecked() {
    }

    @Override
    public void onVolumeButtonsNotDetected() {
    }

    @Override
    public void showProximityNotDetectedDialog() {
    }

    @Override
    public void showSessionExpired() {
    }

    @Override
    public void clearUserSession() {
    }

    /**
     * A worker has no Activity, so any caller receives null.
     */
    @Override
    public Activity getActivity() {
        return null;
    }
}
