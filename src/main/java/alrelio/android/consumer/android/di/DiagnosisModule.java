/*
 * Builds the individual diagnosis checks, each tied to the same DiagnosisView and to one
 * DiagnosisFeature looked up by an integer key in a shared map. The map and view are fixed when
 * the module is constructed, and every provide method creates a new check object, so two calls
 * give two separate checks holding the same view. Checks that need platform access also receive
 * the Context passed in, and the GPS check also receives the DataManager.
 */
package alrelio.android.consumer.android.di;

import android.content.Context;

import java.util.LinkedHashMap;

import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.diagnosis.checks.AudioProbe;
import alrelio.android.consumer.diagnosis.checks.BatteryCheck;
import alrelio.android.consumer.diagnosis.checks.BluetoothCheck;
import alrelio.android.consumer.diagnosis.checks.BrightnessCheck;
import alrelio.android.consumer.diagnosis.checks.CameraFlashCheck;
import alrelio.android.consumer.diagnosis.checks.ChargingTest;
import alrelio.android.consumer.diagnosis.checks.CpuCheck;
import alrelio.android.consumer.diagnosis.checks.EarpieceSpeechTest;
import alrelio.android.consumer.diagnosis.checks.FingerprintCheck;
import alrelio.android.consumer.diagnosis.checks.GpsCheck;
import alrelio.android.consumer.diagnosis.checks.HeadsetCheck;
import alrelio.android.consumer.diagnosis.checks.MemoryCheck;
import alrelio.android.consumer.diagnosis.checks.NetworkInfoCollector;
import alrelio.android.consumer.diagnosis.checks.PhoneInfoCollector;
import alrelio.android.consumer.diagnosis.checks.ProximityCheck;
import alrelio.android.consumer.diagnosis.checks.SensorsCheck;
import alrelio.android.consumer.diagnosis.checks.StorageCheck;
import alrelio.android.consumer.diagnosis.checks.InternalStorageCheck;
import alrelio.android.consumer.diagnosis.checks.TimeoutGuard;
import alrelio.android.consumer.diagnosis.checks.VibrationTest;
import alrelio.android.consumer.diagnosis.checks.WifiTest;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;
import alrelio.android.consumer.diagnosis.DiagnosisContracts.DiagnosisView;

// Each provider reads its feature settings from the map by feature id.
public class DiagnosisModule {
    /**
     * Keyed by feature id; the module only reads single entries by key. A key absent from the map
     * makes get return null, and that null goes straight into the check's constructor.
     */
    private final LinkedHashMap<Integer, DiagnosisFeature> diagnosisFeatures;

    /**
     * Passed to every check built here, so all of them hold this one view instance.
     */
    private final DiagnosisView view;

    /**
     * Stores the caller's map by reference, so entries added or replaced afterwards are seen by
     * later provide calls.
     */
    public DiagnosisModule(LinkedHashMap<Integer, DiagnosisFeature> diagnosisFeatures, DiagnosisView view) {
        this.diagnosisFeatures = diagnosisFeatures;
        this.view = view;
    }

    /**
     * Reads key 2. Keys do not follow the method order: the proximity check reads 14 while the
     * vibration test, declared above it, reads 15, so read the key beside each method rather than
     * counting.
     */
    PhoneInfoCollector providePhoneInfoCollector(Context context) {
        return new PhoneInfoCollector(view, diagnosisFeatures.get(2), context);
    }

    BatteryCheck provideBatteryCheck(Context context) {
        return new BatteryCheck(view, diagnosisFeatures.get(3), context);
    }

    BluetoothCheck provideBluetoothCheck() {
        return new BluetoothCheck(view, diagnosisFeatures.get(4));
    }

    GpsCheck provideGpsCheck(Context context, DataManager dataManager) {
        return new GpsCheck(view, diagnosisFeatures.get(5), context, dataManager);
    }

    WifiTest provideWifiTest(Context context) {
        return new WifiTest(view, diagnosisFeatures.get(6), context);
    }

    MemoryCheck provideMemoryCheck(Context context) {
        return new MemoryCheck(view, diagnosisFeatures.get(7), context);
    }

    public InternalStorageCheck provideInternalStorageCheck() {
        return new InternalStorageCheck(view, diagnosisFeatures.get(8));
    }

    StorageCheck provideStorageCheck(Context context) {
        return new StorageCheck(view, diagnosisFeatures.get(9), context);
    }

    CpuCheck provideCpuCheck() {
        return new CpuCheck(view, diagnosisFeatures.get(10));
    }

    NetworkInfoCollector provideNetworkInfoCollector(Context context) {
        return new NetworkInfoCollector(view, diagnosisFeatures.get(11), context);
    }

    SensorsCheck provideSensorsCheck(Context context) {
        return new SensorsCheck(view, diagnosisFeatures.get(12), context);
    }

    FingerprintCheck provideFingerprintCheck(Context context) {
        return new FingerprintCheck(view, diagnosisFeatures.get(13), context);
    }

    VibrationTest provideVibrationTest(Context context) {
        return new VibrationTest(view, diagnosisFeatures.get(15), context);
    }

    ProximityCheck provideProximityCheck(Context context) {
        return new ProximityCheck(view, diagnosisFeatures.get(14), context);
    }

    /**
     * This method and provideEarpieceSpeechTest both build an EarpieceSpeechTest; they differ only
     * in the feature key, 16 here and 17 there, so the entry a caller gets depends on which method
     * it uses.
     */
    public EarpieceSpeechTest provideSpeechTest(Context context) {
        return new EarpieceSpeechTest(view, diagnosisFeatures.get(16));
    }

    public EarpieceSpeechTest provideEarpieceSpeechTest(Context context) {
        return new EarpieceSpeechTest(view, diagnosisFeatures.get(17));
    }

    AudioProbe provideAudioProbe(Context context) {
        return new AudioProbe(view, diagnosisFeatures.get(18), context);
    }

    HeadsetCheck provideHeadsetCheck(Context context) {
        return new HeadsetCheck(view, diagnosisFeatures.get(19), context);
    }

    ChargingTest provideChargingTest(Context context) {
        return new ChargingTest(view, diagnosisFeatures.get(20), context);
    }

    /**
     * Reads key 22 and, like the bluetooth, internal storage and CPU checks, is built without a
     * Context.
     */
    TimeoutGuard provideTimeoutGuard() {
        return new TimeoutGuard(view, diagnosisFeatures.get(22));
    }

    /**
     * The camera flash check reads key 29 and the brightness check key 26, so these keys are not
     * contiguous with the rest.
     */
    CameraFlashCheck provideCameraFlashCheck(Context context) {
        return new CameraFlashCheck(view, diagnosisFeatures.get(29), context);
    }

    BrightnessCheck provideBrightnessCheck(Context context) {
        return new BrightnessCheck(view, diagnosisFeatures.get(26), context);
    }

}
