package alrelio.android.consumer;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import alrelio.android.consumer.android.AppComponent;
import alrelio.android.consumer.android.di.DiagnosisFactory;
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
 * Every diagnosis object here is cached per component by DoubleCheck, so one component hands out a
 * single instance of each check. A component built again from the builder starts with fresh
 * instances.
 */
public final class DiagnosisComponentImpl implements DiagnosisComponent {
  /**
   * Each provider field backs the getter whose name matches the field, not the type it holds. For
   * example, diagnosisStateProvider holds WifiTest and backs getDiagnosisState.
   */
  private Provider<DataManager> dataRepositoryProvider;

  private Provider<Context> contextProvider;

  private Provider<PhoneInfoCollector> diagnosisPresenterProvider;

  private Provider<WifiTest> diagnosisStateProvider;

  private Provider<BatteryCheck> diagnosisSessionProvider;

  private Provider<BluetoothCheck> diagnosisRepositoryProvider;

  private Provider<GpsCheck> diagnosisFlowProvider;

  private Provider<MemoryCheck> diagnosisItemProvider;

  private Provider<InternalStorageCheck> diagnosisReportProvider;

  private Provider<StorageCheck> diagnosisAnswerProvider;

  private Provider<CpuCheck> diagnosisQuestionProvider;

  private Provider<NetworkInfoCollector> diagnosisScreenProvider;

  private Provider<SensorsCheck> diagnosisTestProvider;

  private Provider<FingerprintCheck> diagnosisResultProvider;

  private Provider<VibrationTest> diagnosisTaskProvider;

  private Provider<ProximityCheck> diagnosisViewProvider;

  /**
   * This field and the next both hold EarpieceSpeechTest, but from different module methods. Each
   * is cached by its own DoubleCheck, so getDiagnosisSymptom and getDiagnosisSymptomOption need
   * not return the same object.
   */
  private Provider<EarpieceSpeechTest> diagnosisSymptomProvider;

  private Provider<EarpieceSpeechTest> diagnosisSymptomOptionProvider;

  private Provider<AudioProbe> diagnosisCheckProvider;

  private Provider<HeadsetCheck> diagnosisSummaryProvider;

  private Provider<ChargingTest> diagnosisOptionProvider;

  private Provider<TimeoutGuard> diagnosisActionProvider;

  private Provider<CameraFlashCheck> diagnosisStepProvider;

  private Provider<BrightnessCheck> diagnosisCatalogProvider;

  private DiagnosisComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The two parent-backed providers are assigned first because the factories below capture them at
   * create time. Moving them lower would pass null into those factories.
   */
  private void initialize(final Builder builder) {

    // Only the GpsCheck factory uses the data repository. The other checks take the context, or
    // nothing beyond the module.
    this.dataRepositoryProvider = new DataRepositoryProvider(builder.androidModule);
    this.contextProvider = new ContextProvider(builder.androidModule);
    // DoubleCheck does not call the factory here. Each object is built on the first get() of its
    // getter, so creation order follows first access, not the order of these assignments.
    this.diagnosisPresenterProvider =
        DoubleCheck.provider(
            ProvidePhoneInfoCollectorFactory.create(builder.diagnosisModule, contextProvider));
    this.diagnosisStateProvider =
        DoubleCheck.provider(
            ProvideWifiTestFactory.create(builder.diagnosisModule, contextProvider));
    // BatteryCheck comes from DiagnosisFactory rather than a DiagnosisModuleProvide factory, but
    // it is cached the same way.
    this.diagnosisSessionProvider =
        DoubleCheck.provider(DiagnosisFactory.create(builder.diagnosisModule, contextProvider));
    // Built from the module alone, with no Context. The same holds for InternalStorageCheck,
    // CpuCheck and TimeoutGuard.
    this.diagnosisRepositoryProvider =
        DoubleCheck.provider(ProvideBluetoothCheckFactory.create(builder.diagnosisModule));
    // Also takes dataRepositoryProvider, so this assignment must stay below the line that sets it.
    this.diagnosisFlowProvider =
        DoubleCheck.provider(
            ProvideGpsCheckFactory.create(
                builder.diagnosisModule, contextProvider, dataRepositoryProvider));
    this.diagnosisItemProvider =
        DoubleCheck.provider(
            ProvideMemoryCheckFactory.create(builder.diagnosisModule, contextProvider));
    this.diagnosisReportProvider =
        DoubleCheck.provider(ProvideInternalStorageCheckFactory.create(builder.diagnosisModule));
    this.diagnosisAnswerProvider =
        DoubleCheck.provider(
            ProvideStorageCheckFactory.create(builder.diagnosisModule, contextProvider));
    this.diagnosisQuestionProvider =
        DoubleCheck.provider(ProvideCpuCheckFactory.create(builder.diagnosisModule));
    this.diagnosisScreenProvider =
        DoubleCheck.provider(
            ProvideNetworkInfoCollectorFactory.create(builder.diagnosisModule, contextProvider));
    this.diagnosisTestProvider =
        DoubleCheck.provider(
            ProvideSensorsCheckFactory.create(builder.diagnosisModule, contextProvider));
    this.diagnosisResultProvider =
        DoubleCheck.provider(
            ProvideFingerprintCheckFactory.create(builder.diagnosisModule, contextProvider));
    this.diagnosisTaskProvider =
        DoubleCheck.provider(
            ProvideVibrationTestFactory.create(builder.diagnosisModule, contextProvider));
    this.diagnosisViewProvider =
        DoubleCheck.provider(
            ProvideProximityCheckFactory.create(builder.diagnosisModule, contextProvider));
    this.diagnosisSymptomProvider =
        DoubleCheck.provider(
            ProvideEarpieceSpeechTestFactory.create(builder.diagnosisModule, contextProvider));
    this.diagnosisSymptomOptionProvider =
        DoubleCheck.provider(
            ProvideSpeechTestFactory.create(builder.diagnosisModule, contextProvider));
    this.diagnosisCheckProvider =
        DoubleCheck.provider(
            ProvideAudioProbeFactory.create(builder.diagnosisModule, contextProvider));
    this.diagnosisSummaryProvider =
        DoubleCheck.provider(
            ProvideHeadsetCheckFactory.create(builder.diagnosisModule, contextProvider));
    this.diagnosisOptionProvider =
        DoubleCheck.provider(
            ProvideChargingTestFactory.create(builder.diagnosisModule, contextProvider));
    this.diagnosisActionProvider =
        DoubleCheck.provider(ProvideTimeoutGuardFactory.create(builder.diagnosisModule));
    this.diagnosisStepProvider =
        DoubleCheck.provider(
            ProvideCameraFlashCheckFactory.create(builder.diagnosisModule, contextProvider));
    this.diagnosisCatalogProvider =
        DoubleCheck.provider(
            ProvideBrightnessCheckFactory.create(builder.diagnosisModule, contextProvider));
  }

  /**
   * Returns the instance cached by DoubleCheck. The first call builds it, and later calls from any
   * thread get the same object.
   */
  @Override
  public PhoneInfoCollector getDiagnosisPresenter() {
    return diagnosisPresenterProvider.get();
  }

  @Override
  public BatteryCheck getDiagnosisSession() {
    return diagnosisSessionProvider.get();
  }

  @Override
  public BluetoothCheck getDiagnosisRepository() {
    return diagnosisRepositoryProvider.get();
  }

  @Override
  public GpsCheck getDiagnosisFlow() {
    return diagnosisFlowProvider.get();
  }

  /**
   * WifiTest is held in diagnosisStateProvider and shares its single cached instance with every
   * caller of this getter.
   */
  @Override
  public WifiTest getDiagnosisState() {
    return diagnosisStateProvider.get();
  }

  @Override
  public MemoryCheck getDiagnosisItem() {
    return diagnosisItemProvider.get();
  }

  @Override
  public InternalStorageCheck getDiagnosisReport() {
    return diagnosisReportProvider.get();
  }

  @Override
  public StorageCheck getDiagnosisAnswer() {
    return diagnosisAnswerProvider.get();
  }

  @Override
  public CpuCheck getDiagnosisQuestion() {
    return diagnosisQuestionProvider.get();
  }

  @Override
  public NetworkInfoCollector getDiagnosisScreen() {
    return diagnosisScreenProvider.get();
  }

  @Override
  public SensorsCheck getDiagnosisTest() {
    return diagnosisTestProvider.get();
  }

  @Override
  public FingerprintCheck getDiagnosisResult() {
    return diagnosisResultProvider.get();
  }

  @Override
  public VibrationTest getDiagnosisTask() {
    return diagnosisTaskProvider.get();
  }

  @Override
  public ProximityCheck getDiagnosisView() {
    return diagnosisViewProvider.get();
  }

  /**
   * Uses a separate cache from getDiagnosisSymptomOption, although both return EarpieceSpeechTest.
   */
  @Override
  public EarpieceSpeechTest getDiagnosisSymptom() {
    return diagnosisSymptomProvider.get();
  }

  @Override
  public EarpieceSpeechTest getDiagnosisSymptomOption() {
    return diagnosisSymptomOptionProvider.get();
  }

  @Override
  public AudioProbe getDiagnosisCheck() {
    return diagnosisCheckProvider.get();
  }

  @Override
  public HeadsetCheck getDiagnosisSummary() {
    return diagnosisSummaryProvider.get();
  }

  @Override
  public ChargingTest getDiagnosisOption() {
    return diagnosisOptionProvider.get();
  }

  /**
   * TimeoutGuard is built from the module with no Context and is cached like the rest.
   */
  @Override
  public TimeoutGuard getDiagnosisAction() {
    return diagnosisActionProvider.get();
  }

  @Override
  public CameraFlashCheck getDiagnosisStep() {
    return diagnosisStepProvider.get();
  }

  @Override
  public BrightnessCheck getDiagnosisCatalog() {
    return diagnosisCatalogProvider.get();
  }

  public static final class Builder {
    private DiagnosisModule diagnosisModule;

    private AppComponent androidModule;

    private Builder() {
    }

    /**
     * Fails with IllegalStateException naming the missing module, so no component is ever built
     * with a null module.
     */
    public DiagnosisComponent build() {
      if (diagnosisModule == null) {
        throw new IllegalStateException(DiagnosisModule.class.getCanonicalName() + " must be set");
      }
      if (androidModule == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DiagnosisComponentImpl(this);
    }

    /**
     * A null argument is rejected here with a NullPointerException. Setting a module twice keeps
     * the last value.
     */
    public Builder diagnosisModule(DiagnosisModule diagnosisModule) {
      this.diagnosisModule = Preconditions.checkNotNull(diagnosisModule);
      return this;
    }

    public Builder androidModule(AppComponent androidModule) {
      this.androidModule = Preconditions.checkNotNull(androidModule);
      return this;
    }
  }

  /**
   * Reads the context from the parent component on every get(). A null answer becomes a
   * NullPointerException with the message below.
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
   * Same pass-through for DataManager, read from getDataStore on every get() and rejected if null.
   */
  private static class DataRepositoryProvider implements Provider<DataManager> {
    private final AppComponent module;

    DataRepositoryProvider(AppComponent module) {
      this.module = module;
    }

    @Override
    public DataManager get() {
      return Preconditions.checkNotNull(
          module.getDataStore(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
