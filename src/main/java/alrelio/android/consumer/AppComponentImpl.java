/*
 * Wires the app-level objects that some background workers and the messaging service need, then
 * fills their fields on request. A Builder collects an ActivityModule and an AppComponent, and
 * initialize turns them into providers. Six thin providers read objects straight from the
 * AppComponent on every call, and factory providers combine those into BootStore,
 * DiagnosisUploader and ResultSyncTask. The members injectors built from all these providers are
 * what each inject method delegates to. Only the DiagnosisUploader provider is wrapped in a cache
 * here; the rest add no caching of their own.
 */
package alrelio.android.consumer;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import alrelio.android.consumer.android.AppComponent;
import alrelio.android.consumer.android.fcm.MyFirebaseMessagingService;
import alrelio.android.consumer.android.fcm.MyFirebaseMessagingService_MembersInjector;
import alrelio.android.consumer.base.activity.ActivityModule;
import alrelio.android.consumer.base.activity.ActivityModuleProvideDependenciesFactory;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.data.datasource.AlrelioDataSourceImpl;
import alrelio.android.consumer.diagnosis.DiagnosisUploader;
import alrelio.android.consumer.diagnosis.DiagnosisUploaderFactory;
import alrelio.android.consumer.diagnosis.services.DiagnosisSyncTask_Factory;
import alrelio.android.consumer.diagnosis.services.DiagnosisWorker;
import alrelio.android.consumer.diagnosis.services.DiagnosisWorker_MembersInjector;
import alrelio.android.consumer.diagnosis.services.ResultSyncTask;
import alrelio.android.consumer.diagnosis.services.SyncLocalDataWorker;
import alrelio.android.consumer.diagnosis.services.SyncLocalDataWorker_MembersInjector;
import alrelio.android.consumer.localNotification.LocalNotificationWorker;
import alrelio.android.consumer.localNotification.LocalNotificationWorkerMembersInjector;
import alrelio.android.consumer.warrantyregistration.boot.BootPresenterFactory;
import alrelio.android.consumer.warrantyregistration.boot.BootStore;
import alrelio.android.consumer.warrantyregistration.boot.FirstBootInjectorFactory;
import alrelio.android.consumer.warrantyregistration.boot.FirstBootWorker;

/**
 * Instances come only from Builder.build, since the constructor is private; after initialize the
 * fields are never reassigned.
 */
public final class AppComponentImpl implements ConsumerInjector {
  private Provider<SchedulerProvider> schedulerProvider;

  private Provider<AlrelioDataSourceImpl> dataSourceProvider;

  private Provider<ConsumerApi> consumerApiProvider;

  private Provider<Context> contextProvider;

  private Provider<BaseView> baseViewProvider;

  private Provider<Picasso> picassoProvider;

  private Provider<DataManager> dataManagerProvider;

  /**
   * Not wrapped in DoubleCheck, so whether each FirstBootWorker gets its own BootStore depends on
   * what BootPresenterFactory yields per get().
   */
  private Provider<BootStore> bootStoreProvider;

  private MembersInjector<FirstBootWorker> firstBootWorkerInjector;

  /**
   * Wrapped in DoubleCheck: the first get() builds one DiagnosisUploader, and every later
   * DiagnosisWorker injection from this component receives that same object.
   */
  private Provider<DiagnosisUploader> diagnosisUploaderProvider;

  private MembersInjector<DiagnosisWorker> diagnosisWorkerInjector;

  private Provider<ResultSyncTask> resultSyncTaskProvider;

  private MembersInjector<SyncLocalDataWorker> syncLocalDataWorkerInjector;

  private MembersInjector<MyFirebaseMessagingService> fcmServiceInjector;

  private MembersInjector<LocalNotificationWorker> localNotificationWorkerInjector;

  private AppComponentImpl(Builder builder) {
    // Checked only when the JVM runs with assertions enabled; build() is the sole caller and
    // passes itself after its own null checks.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory receives the provider fields as they stand when its line runs, so every field
   * must be assigned before any line that passes it on. Moving the bootStoreProvider assignment
   * above the dataManagerProvider one, for example, would hand BootPresenterFactory a null
   * provider.
   */
  private void initialize(final Builder builder) {

    this.contextProvider = new ContextProvider(builder.appComponent);
    this.consumerApiProvider = new ConsumerApiProvider(builder.appComponent);
    this.dataSourceProvider = new DataSourceProvider(builder.appComponent);
    this.schedulerProvider = new SchedulersProvider(builder.appComponent);
    this.picassoProvider = new PicassoProvider(builder.appComponent);
    this.dataManagerProvider = new DataManagerProvider(builder.appComponent);
    // Unlike the six providers above, BaseView comes from the ActivityModule, not the
    // AppComponent.
    this.baseViewProvider = ActivityModuleProvideDependenciesFactory.create(builder.activityModule);
    // The no-op members injector passed here and to the two factories below fills no fields on the
    // created object.
    this.bootStoreProvider =
        BootPresenterFactory.create(
            MembersInjectors.noOp(),
            dataManagerProvider,
            consumerApiProvider,
            schedulerProvider,
            baseViewProvider,
            contextProvider);
    // Takes bootStoreProvider, so it must stay below the bootStoreProvider assignment.
    this.firstBootWorkerInjector =
        FirstBootInjectorFactory.create(contextProvider, dataManagerProvider, bootStoreProvider);
    this.diagnosisUploaderProvider =
        DoubleCheck.provider(
            DiagnosisUploaderFactory.create(
                MembersInjectors.noOp(),
                consumerApiProvider,
                schedulerProvider,
                baseViewProvider,
                contextProvider));
    // Shares the cached DiagnosisUploader, while context and data manager come through the
    // uncached AppComponent lookups.
    this.diagnosisWorkerInjector =
        DiagnosisWorker_MembersInjector.create(
            contextProvider, dataManagerProvider, diagnosisUploaderProvider);

    this.resultSyncTaskProvider =
        DiagnosisSyncTask_Factory.create(
            MembersInjectors.noOp(),
            consumerApiProvider,
            schedulerProvider,
            baseViewProvider,
            contextProvider);
    // SyncLocalDataWorker needs only ResultSyncTask.
    this.syncLocalDataWorkerInjector =
        SyncLocalDataWorker_MembersInjector.create(resultSyncTaskProvider);
    this.fcmServiceInjector = MyFirebaseMessagingService_MembersInjector.create(dataManagerProvider);
    this.localNotificationWorkerInjector =
        LocalNotificationWorkerMembersInjector.create(contextProvider);
  }

  /**
   * Fills the fields of a worker that already exists; this component never creates it. The other
   * inject overloads follow the same pattern with their own injector.
   */
  @Override
  public void inject(FirstBootWorker worker) {
    firstBootWorkerInjector.injectMembers(worker);
  }

  @Override
  public void inject(DiagnosisWorker worker) {
    diagnosisWorkerInjector.injectMembers(worker);
  }

  @Override
  public void inject(SyncLocalDataWorker worker) {
    syncLocalDataWorkerInjector.injectMembers(worker);
  }

  @Override
  public void inject(MyFirebaseMessagingService service) {
    fcmServiceInjector.injectMembers(service);
  }

  @Override
  public void inject(LocalNotificationWorker worker) {
      localNotificationWorkerInjector.injectMembers(worker);
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Checks activityModule before appComponent, so with neither set the exception names
     * ActivityModule. Each call builds a separate component with its own providers and its own
     * cached DiagnosisUploader.
     */
    public ConsumerInjector build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new AppComponentImpl(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Throws NullPointerException at once on null, so build() finds null only when this setter
      // was never called; a second call keeps the last module.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Forwards to AppComponent.getContext on every get() with no caching, and throws
   * NullPointerException with the given message if that returns null, so a missing context fails
   * where it is first needed.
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
   * Supplies ConsumerApi from getDataRepository, with the same per-call lookup and null check
   * as the context provider.
   */
  private static class ConsumerApiProvider implements Provider<ConsumerApi> {
    private final AppComponent module;

    ConsumerApiProvider(AppComponent module) {
      this.module = module;
    }

    @Override
    public ConsumerApi get() {
      return Preconditions.checkNotNull(
          module.getDataRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies AlrelioDataSourceImpl from getDataSource. It is looked up afresh on each
   * get().
   */
  private static class DataSourceProvider implements Provider<AlrelioDataSourceImpl> {
    private final AppComponent module;

    DataSourceProvider(AppComponent module) {
      this.module = module;
    }

    @Override
    public AlrelioDataSourceImpl get() {
      return Preconditions.checkNotNull(
          module.getDataSource(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies SchedulerProvider from getSchedulerProvider. It is looked up afresh on each get().
   */
  private static class SchedulersProvider implements Provider<SchedulerProvider> {
    private final AppComponent module;

    SchedulersProvider(AppComponent module) {
      this.module = module;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNull(
          module.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same per-call lookup and null check, here for getPicasso.
   */
  private static class PicassoProvider implements Provider<Picasso> {
    private final AppComponent module;

    PicassoProvider(AppComponent module) {
      this.module = module;
    }

    @Override
    public Picasso get() {
      return Preconditions.checkNotNull(
          module.getPicasso(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies DataManager from getDataManager. It is looked up afresh on each get().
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
