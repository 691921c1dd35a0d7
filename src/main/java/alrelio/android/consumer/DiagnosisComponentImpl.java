/*
 * Builds and hands out diagnostic check and test objects, wired from a DiagnosisModule and an
 * AppComponent supplied through the Builder. initialize wraps every check factory in DoubleCheck,
 * so each object is created on the first call to its getter and the same instance comes back from
 * every later call on this component. Context and DataManager are the only values read from the
 * AppComponent, and those are looked up again on each get() rather than cached. A second component
 * built through another Builder keeps its own separate caches.
 */
package alrelio.android.consumer;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import alrelio.android.consumer.android.AppComponent;
import alrelio.android.consumer.android.di.ProvideBatteryCheckFactory;
import alrelio.android.consumer.android.di.DiagnosisModule;
import alrelio.android.consumer.android.di.ProvideAudioProbeFactory;
import alrelio.android.consumer.android.di.ProvideBluetoothCheckFactory;
import alrelio.android.consumer.android.di.ProvideBrightnessCheckFactory;
import alrelio.android.consumer.android.di.ProvideCameraFlashCheckFactory;
import alrelio.android.consumer.android.di.ProvideChargingTestFactory;
import alrelio.android.consumer.android.di.ProvideCpuCheckFactory;
import alrelio.android.consumer.android.di.ProvideFingerprintCheckFactory;
import alrelio.android.consumer.android.di.ProvideGpsCheckFactory;
import alrelio.android.consumer.android.di.ProvideHeadsetCheckFactory;
import alrelio.android.consumer.android.di.ProvideMemoryCheckFactory;
import alrelio.android.consumer.android.di.ProvideNetworkInfoCollectorFactory;
import alrelio.android.consumer.android.di.ProvidePhoneInfoCollectorFactory;
import alrelio.android.consumer.android.di.ProvideProximityCheckFactory;
import alrelio.android.consumer.android.di.ProvideInternalStorageCheckFactory;
import alrelio.android.consumer.android.di.ProvideSensorsCheckFactory;
import alrelio.android.consumer.android.di.ProvideStorageCheckFactory;
import alrelio.android.consumer.android.di.ProvideSpeechTestFactory;
import alrelio.android.consumer.android.di.ProvideEarpieceSpeechTestFactory;
import alrelio.android.consumer.android.di.ProvideTimeoutGuardFactory;
import alrelio.android.consumer.android.di.ProvideVibrationTestFactory;
import alrelio.android.consumer.android.di.ProvideWifiTestFactory;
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

/**
 * Built only through Builder.build; cached checks live as long as this instance, so dropping it
 * and building a new one yields fresh objects.
 */
public final class DiagnosisComponentImpl implements DiagnosisComponent {
  /**
   * Each provider field backs the getter whose name matches the field. For example,
   * wifiTestProvider holds WifiTest and backs getWifiTest.
   */
  private Provider<DataManager> dataManagerProvider;

  /**
   * Not cached: each get() reaches AppComponent.getContext and fails with NullPointerException if
   * that returns null.
   */
  private Provider<Context> contextProvider;

  private Provider<PhoneInfoCollector> phoneInfoCollectorProvider;

  private Provider<WifiTest> wifiTestProvider;

  private Provider<BatteryCheck> batteryCheckProvider;

  private Provider<BluetoothCheck> bluetoothCheckProvider;

  private Provider<GpsCheck> gpsCheckProvider;

  private Provider<MemoryCheck> memoryCheckProvider;

  private Provider<InternalStorageCheck> internalStorageCheckProvider;

  private Provider<StorageCheck> storageCheckProvider;

  private Provider<CpuCheck> cpuCheckProvider;

  private Provider<NetworkInfoCollector> networkInfoCollectorProvider;

  private Provider<SensorsCheck> sensorsCheckProvider;

  private Provider<FingerprintCheck> fingerprintCheckProvider;

  private Provider<VibrationTest> vibrationTestProvider;

  private Provider<ProximityCheck> proximityCheckProvider;

  /**
   * This field and the next both hold EarpieceSpeechTest, but from different module methods. Each
   * is cached by its own DoubleCheck, so getEarpieceSpeechTest and getSpeakerSpeechTest need
   * not return the same object.
   */
  private Provider<EarpieceSpeechTest> earpieceSpeechTestProvider;

  private Provider<EarpieceSpeechTest> speakerSpeechTestProvider;

  private Provider<AudioProbe> audioProbeProvider;

  private Provider<HeadsetCheck> headsetCheckProvider;

  private Provider<ChargingTest> chargingTestProvider;

  private Provider<TimeoutGuard> timeoutGuardProvider;

  private Provider<CameraFlashCheck> cameraFlashCheckProvider;

  private Provider<BrightnessCheck> brightnessCheckProvider;

  private DiagnosisComponentImpl(Builder builder) {
    // Checked only with assertions enabled; build() is the sole caller and passes itself after its
    // null checks.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * DoubleCheck makes creation lazy and one-time. For example, the first getCpuCheck call runs the
   * module's CpuCheck factory and stores the result; a second call returns that stored CpuCheck
   * without touching the module again. Each factory receives the provider fields as they stand
   * when its line runs, so contextProvider and dataManagerProvider must be assigned before any
   * line that uses them.
   */
  private void initialize(final Builder builder) {

    // Set first because later factories take these two; among the checks, only the GPS one uses
    // dataManagerProvider.
    this.dataManagerProvider = new DataManagerProvider(builder.appComponent);
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.phoneInfoCollectorProvider =
        DoubleCheck.provider(
            ProvidePhoneInfoCollectorFactory.create(builder.diagnosisModule, contextProvider));
    this.wifiTestProvider =
        DoubleCheck.provider(
            ProvideWifiTestFactory.create(builder.diagnosisModule, contextProvider));
    this.batteryCheckProvider =
        DoubleCheck.provider(ProvideBatteryCheckFactory.create(builder.diagnosisModule, contextProvider));
    // Built from the module alone, with no Context. The same holds for InternalStorageCheck,
    // CpuCheck and TimeoutGuard.
    this.bluetoothCheckProvider =
        DoubleCheck.provider(ProvideBluetoothCheckFactory.create(builder.diagnosisModule));
    // Also takes dataManagerProvider, so this assignment must stay below the line that sets it.
    this.gpsCheckProvider =
        DoubleCheck.provider(
            ProvideGpsCheckFactory.create(
                builder.diagnosisModule, contextProvider, dataManagerProvider));
    this.memoryCheckProvider =
        DoubleCheck.provider(
            ProvideMemoryCheckFactory.create(builder.diagnosisModule, contextProvider));
    // Separate object and cache from StorageCheck below, even though both concern storage.
    this.internalStorageCheckProvider =
        DoubleCheck.provider(ProvideInternalStorageCheckFactory.create(builder.diagnosisModule));
    this.storageCheckProvider =
        DoubleCheck.provider(
            ProvideStorageCheckFactory.create(builder.diagnosisModule, contextProvider));
    this.cpuCheckProvider =
        DoubleCheck.provider(ProvideCpuCheckFactory.create(builder.diagnosisModule));
    this.networkInfoCollectorProvider =
        DoubleCheck.provider(
            ProvideNetworkInfoCollectorFactory.create(builder.diagnosisModule, contextProvider));
    this.sensorsCheckProvider =
        DoubleCheck.provider(
            ProvideSensorsCheckFactory.create(builder.diagnosisModule, contextProvider));
    this.fingerprintCheckProvider =
        DoubleCheck.provider(
            ProvideFingerprintCheckFactory.create(builder.diagnosisModule, contextProvider));
    this.vibrationTestProvider =
        DoubleCheck.provider(
            ProvideVibrationTestFactory.create(builder.diagnosisModule, contextProvider));
    this.proximityCheckProvider =
        DoubleCheck.provider(
            ProvideProximityCheckFactory.create(builder.diagnosisModule, contextProvider));
    this.earpieceSpeechTestProvider =
        DoubleCheck.provider(
            ProvideEarpieceSpeechTestFactory.create(builder.diagnosisModule, contextProvider));
    this.speakerSpeechTestProvider =
        DoubleCheck.provider(
            ProvideSpeechTestFactory.create(builder.diagnosisModule, contextProvider));
    this.audioProbeProvider =
        DoubleCheck.provider(
            ProvideAudioProbeFactory.create(builder.diagnosisModule, contextProvider));
    this.headsetCheckProvider =
        DoubleCheck.provider(
            ProvideHeadsetCheckFactory.create(builder.diagnosisModule, contextProvider));
    this.chargingTestProvider =
        DoubleCheck.provider(
            ProvideChargingTestFactory.create(builder.diagnosisModule, contextProvider));
    this.timeoutGuardProvider =
        DoubleCheck.provider(ProvideTimeoutGuardFactory.create(builder.diagnosisModule));
    this.cameraFlashCheckProvider =
        DoubleCheck.provider(
            ProvideCameraFlashCheckFactory.create(builder.diagnosisModule, contextProvider));
    // Last assignment; adding a check means a new field, an assignment here after the providers it
    // needs, and a getter.
    this.brightnessCheckProvider =
        DoubleCheck.provider(
            ProvideBrightnessCheckFactory.create(builder.diagnosisModule, contextProvider));
  }

  @Override
  public PhoneInfoCollector getPhoneInfoCollector() {
    return phoneInfoCollectorProvider.get();
  }

  @Override
  public BatteryCheck getBatteryCheck() {
    return batteryCheckProvider.get();
  }

  @Override
  public BluetoothCheck getBluetoothCheck() {
    return bluetoothCheckProvider.get();
  }

  @Override
  public GpsCheck getGpsCheck() {
    // The only getter whose object is built with the DataManager provider as well as Context.
    return gpsCheckProvider.get();
  }

  /**
   * WifiTest is held in wifiTestProvider and shares its single cached instance with every
   * caller of this getter.
   */
  @Override
  public WifiTest getWifiTest() {
    return wifiTestProvider.get();
  }

  @Override
  public MemoryCheck getMemoryCheck() {
    return memoryCheckProvider.get();
  }

  @Override
  public InternalStorageCheck getInternalStorageCheck() {
    // Returns a different object from getStorageCheck; neither getter's result affects the other's
    // cache.
    return internalStorageCheckProvider.get();
  }

  @Override
  public StorageCheck getStorageCheck() {
    return storageCheckProvider.get();
  }

  @Override
  public CpuCheck getCpuCheck() {
    return cpuCheckProvider.get();
  }

  @Override
  public NetworkInfoCollector getNetworkInfoCollector() {
    return networkInfoCollectorProvider.get();
  }

  @Override
  public SensorsCheck getSensorsCheck() {
    return sensorsCheckProvider.get();
  }

  @Override
  public FingerprintCheck getFingerprintCheck() {
    return fingerprintCheckProvider.get();
  }

  @Override
  public VibrationTest getVibrationTest() {
    return vibrationTestProvider.get();
  }

  @Override
  public ProximityCheck getProximityCheck() {
    return proximityCheckProvider.get();
  }

  /**
   * Uses a separate cache from getSpeakerSpeechTest, although both return EarpieceSpeechTest.
   */
  @Override
  public EarpieceSpeechTest getEarpieceSpeechTest() {
    return earpieceSpeechTestProvider.get();
  }

  @Override
  public EarpieceSpeechTest getSpeakerSpeechTest() {
    // Its object comes from ProvideSpeechTestFactory, so code wanting the object from the earpiece
    // factory must call getEarpieceSpeechTest instead.
    return speakerSpeechTestProvider.get();
  }

  @Override
  public AudioProbe getAudioProbe() {
    return audioProbeProvider.get();
  }

  @Override
  public HeadsetCheck getHeadsetCheck() {
    return headsetCheckProvider.get();
  }

  @Override
  public ChargingTest getChargingTest() {
    return chargingTestProvider.get();
  }

  @Override
  public TimeoutGuard getTimeoutGuard() {
    // The TimeoutGuard is shared too, so any state it keeps carries over between callers of this
    // component.
    return timeoutGuardProvider.get();
  }

  @Override
  public CameraFlashCheck getCameraFlashCheck() {
    return cameraFlashCheckProvider.get();
  }

  @Override
  public BrightnessCheck getBrightnessCheck() {
    return brightnessCheckProvider.get();
  }

  public static final class Builder {
    private DiagnosisModule diagnosisModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Checks diagnosisModule first, so with neither set the exception names DiagnosisModule. Each
     * call makes a new component with fresh, empty caches.
     */
    public DiagnosisComponent build() {
      if (diagnosisModule == null) {
        throw new IllegalStateException(DiagnosisModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DiagnosisComponentImpl(this);
    }

    public Builder diagnosisModule(DiagnosisModule diagnosisModule) {
      // Throws NullPointerException at once on null, so build() finds null only for a setter never
      // called; calling it twice keeps the last module.
      this.diagnosisModule = Preconditions.checkNotNull(diagnosisModule);
      return this;
    }

    /**
     * Context and DataManager are read from this AppComponent on every lookup, so passing the same
     * one given to AppComponentImpl makes both components read from one source.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Behaves like the context provider in AppComponentImpl: it forwards to getContext on every
   * get() and throws NullPointerException with the given message when that returns null.
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppComponent module;

    ContextProvider(AppComponent module) {
      this.module = module;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          module.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pass-through for DataManager, read from getDataManager on every get() and rejected if null.
   */
  private static class DataManagerProvider implements Provider<DataManager> {
    private final AppComponent module;

    DataManagerProvider(AppComponent module) {
      this.module = module;
    }

    @Override
    public DataManager get() {
      return Preconditions.checkNotNull(
          module.getDataManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
