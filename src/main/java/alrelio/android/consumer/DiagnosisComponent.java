/*
 * Exposes the diagnosis checks through plain getters rather than field injection, so code holding
 * a DiagnosisComponent asks for each check when it needs it. The interface fixes only the return
 * types. Whether a getter returns a fresh instance or a shared one is up to the implementing
 * class.
 */
package alrelio.android.consumer;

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
import alrelio.android.consumer.diagnosis.checks.InternalStorageCheck;
import alrelio.android.consumer.diagnosis.checks.StorageCheck;
import alrelio.android.consumer.diagnosis.checks.TimeoutGuard;
import alrelio.android.consumer.diagnosis.checks.VibrationTest;
import alrelio.android.consumer.diagnosis.checks.WifiTest;

/**
 * The diagnosis checks, one getter each, named after the check it returns.
 * @see DiagnosisComponentImpl
 */
public interface DiagnosisComponent {
    /**
     * The getters take no arguments, so the implementation must supply any Context or settings a
     * check needs. ProvideBatteryCheckFactory, for one, builds its BatteryCheck from a Context
     * provider.
     */
    PhoneInfoCollector getPhoneInfoCollector();

    BatteryCheck getBatteryCheck();

    BluetoothCheck getBluetoothCheck();

    GpsCheck getGpsCheck();

    WifiTest getWifiTest();

    MemoryCheck getMemoryCheck();

    InternalStorageCheck getInternalStorageCheck();

    StorageCheck getStorageCheck();

    CpuCheck getCpuCheck();

    NetworkInfoCollector getNetworkInfoCollector();

    SensorsCheck getSensorsCheck();

    FingerprintCheck getFingerprintCheck();

    VibrationTest getVibrationTest();

    ProximityCheck getProximityCheck();

    EarpieceSpeechTest getEarpieceSpeechTest();

    /**
     * This getter returns the same type as getEarpieceSpeechTest, so only the choice of getter
     * tells the earpiece use from the speaker use. Swapping the two calls still compiles without
     * complaint.
     */
    EarpieceSpeechTest getSpeakerSpeechTest();

    AudioProbe getAudioProbe();

    HeadsetCheck getHeadsetCheck();

    ChargingTest getChargingTest();

    TimeoutGuard getTimeoutGuard();

    CameraFlashCheck getCameraFlashCheck();

    BrightnessCheck getBrightnessCheck();
}
