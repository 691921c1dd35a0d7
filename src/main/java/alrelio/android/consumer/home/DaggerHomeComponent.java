/*
 * Wires the home activity and two home fragments from one ActivityComponent and one
 * HomeComponentFactory module. Builder collects both inputs, and build() creates the component.
 * The constructor runs initialize() once. It wraps each ActivityComponent getter in a small
 * Provider and passes those, along with three presenter providers built from the module, to one
 * MembersInjector per target. The inject() methods only delegate to those injectors. None of the
 * Provider classes defined here caches its result, so every injection calls the ActivityComponent
 * getters again and gets a new ActionsAdapter.
 */
package alrelio.android.consumer.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.squareup.picasso.Picasso;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import alrelio.android.consumer.android.di.HomeComponentFactory;
import alrelio.android.consumer.android.di.HomeHistoryFactory;
import alrelio.android.consumer.android.di.HomePresenterAltFactory;
import alrelio.android.consumer.android.di.HomePresenterFactory;
import alrelio.android.consumer.base.activity.ActivityComponent;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.common.analytics.FacebookTracker;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.data.datasource.AlrelioDataSourceImpl;
import alrelio.android.consumer.util.DeviceIdentifiers;

public final class DaggerHomeComponent implements HomeComponent {
  /**
   * Reads getDialog() and is passed to all three injectors.
   */
  private Provider<Dialog> dialogProvider;

  /**
   * Also the Context argument to all three presenter factories.
   */
  private Provider<Context> contextProvider;

  private Provider<BottomSheetLayout> bottomSheetProvider;

  /**
   * A second Provider<Dialog>: it reads getProgressDialog(), not getDialog(), so the two must not be
   * swapped.
   */
  private Provider<Dialog> progressDialogProvider;

  private Provider<DataManager> dataManagerProvider;

  private Provider<CleverTapTracker> commonProvider;

  private Provider<Context> applicationContextProvider;

  private Provider<ConsumerApi> repositoryProvider;

  private Provider<AlrelioDataSourceImpl> nestedRepositoryProvider;

  private Provider<SchedulerProvider> baseProvider;

  /**
   * Built by HomePresenterFactory and used only for HomeActivity. The fragments get their
   * presenters from fragmentPresenterProvider and medionPresenterProvider.
   */
  private Provider<HomePresenter> presenterProvider;

  private MembersInjector<HomeActivity> homeActivityInjector;

  private Provider<Activity> activityProvider;

  /**
   * Typed as HomePresenter but built by HomePresenterAltFactory, and passed only to the
   * HomeFragment injector.
   */
  private Provider<HomePresenter> fragmentPresenterProvider;

  private Provider<Picasso> picassoProvider;

  /**
   * Shared by both fragment injectors. Each get() builds a separate adapter.
   */
  private Provider<ActionsAdapter> actionsAdapterProvider;

  private Provider<FacebookTracker> connectivityProvider;

  private Provider<DeviceIdentifiers> utilsProvider;

  private MembersInjector<HomeFragment> homeFragmentInjector;

  /**
   * Comes from HomeHistoryFactory, yields HomePresenterImpl, and is used only for
   * HomeFragmentMedion.
   */
  private Provider<HomePresenterImpl> medionPresenterProvider;

  private MembersInjector<HomeFragmentMedion> medionFragmentInjector;

  /**
   * Reached only through Builder.build(), which has already rejected a missing module or
   * ActivityComponent.
   */
  private DaggerHomeComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here because each field is read at the moment it is passed. A provider must be
   * assigned before any factory or injector that takes it. For example, moving presenterProvider
   * below homeActivityInjector would hand that injector a null, which only its asserts would
   * catch, and only when enabled. The wrapper classes below call no ActivityComponent getter until
   * their get() runs.
   */
  private void initialize(final Builder builder) {

    // contextProvider is fed by getActivityContext() and applicationContextProvider by getContext(); go
    // by the getter, not the field name.
    this.contextProvider = new AppContextProvider(builder.activityComponent);
    this.dialogProvider = new DialogProvider(builder.activityComponent);
    this.bottomSheetProvider = new BottomSheetProvider(builder.activityComponent);
    this.progressDialogProvider = new ProgressDialogProvider(builder.activityComponent);
    this.dataManagerProvider = new DataManagerProvider(builder.activityComponent);
    this.commonProvider = new CommonProvider(builder.activityComponent);
    this.applicationContextProvider = new ContextProvider(builder.activityComponent);
    this.repositoryProvider = new RepositoryProvider(builder.activityComponent);
    this.nestedRepositoryProvider = new NestedRepositoryProvider(builder.activityComponent);
    this.baseProvider = new BaseProvider(builder.activityComponent);
    // The argument order here puts commonProvider before dataManagerProvider. The two presenter
    // factories below take them the other way round.
    this.presenterProvider =
        HomePresenterFactory.create(
            builder.module,
            repositoryProvider,
            nestedRepositoryProvider,
            baseProvider,
            contextProvider,
            commonProvider,
            dataManagerProvider);
    // Arguments go in by position. Two Provider<Dialog> and two Provider<Context> are passed, so
    // swapping either pair would still compile. progressDialogProvider lands in the injector's
    // secondDialogProvider slot, and applicationContextProvider lands in its
    // activityContextProvider slot.
    this.homeActivityInjector =
        HomeActivityMembersInjector.create(
            dialogProvider,
            contextProvider,
            bottomSheetProvider,
            progressDialogProvider,
            dataManagerProvider,
            commonProvider,
            applicationContextProvider,
            presenterProvider);
    // Only the two fragment injectors take a raw Activity; HomeActivity's injector does not.
    this.activityProvider = new ActivityProvider(builder.activityComponent);
    this.fragmentPresenterProvider =
        HomePresenterAltFactory.create(
            builder.module,
            repositoryProvider,
            nestedRepositoryProvider,
            baseProvider,
            contextProvider,
            dataManagerProvider,
            commonProvider);
    this.picassoProvider = new PicassoProvider(builder.activityComponent);
    // With the no-op injector, the adapter gets only the Picasso passed to its constructor.
    // Nothing is field-injected afterwards.
    this.actionsAdapterProvider =
        ActionsAdapterFactory.create(MembersInjectors.noOp(), picassoProvider);
    this.connectivityProvider = new ConnectivityProvider(builder.activityComponent);
    this.utilsProvider = new UtilsProvider(builder.activityComponent);
    // Thirteen positional providers. The Dialog pair and the Context pair each share a type, so
    // only their position tells them apart.
    this.homeFragmentInjector =
        HomeFragment_MembersInjector.create(
            contextProvider,
            applicationContextProvider,
            activityProvider,
            dialogProvider,
            bottomSheetProvider,
            progressDialogProvider,
            dataManagerProvider,
            commonProvider,
            fragmentPresenterProvider,
            picassoProvider,
            actionsAdapterProvider,
            connectivityProvider,
            utilsProvider);
    // Uses the same providers in the same order as fragmentPresenterProvider, but goes through
    // HomeHistoryFactory.
    this.medionPresenterProvider =
        HomeHistoryFactory.create(
            builder.module,
            repositoryProvider,
            nestedRepositoryProvider,
            baseProvider,
            contextProvider,
            dataManagerProvider,
            commonProvider);
    // Same argument list as homeFragmentInjector, except that medionPresenterProvider fills the
    // presenter slot.
    this.medionFragmentInjector =
        HomeFragmentMedion_MembersInjector.create(
            contextProvider,
            applicationContextProvider,
            activityProvider,
            dialogProvider,
            bottomSheetProvider,
            progressDialogProvider,
            dataManagerProvider,
            commonProvider,
            medionPresenterProvider,
            picassoProvider,
            actionsAdapterProvider,
            connectivityProvider,
            utilsProvider);
  }

  /**
   * Fills the activity's fields from fresh get() calls. A null activity makes
   * HomeActivityMembersInjector throw NullPointerException.
   */
  @Override
  public void inject(HomeActivity activity) {
    homeActivityInjector.injectMembers(activity);
  }

  /**
   * Delegates all field assignment to homeFragmentInjector, which initialize() built once.
   */
  @Override
  public void inject(HomeFragment fragment) {
    homeFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(HomeFragmentMedion medion) {
    medionFragmentInjector.injectMembers(medion);
  }

  /**
   * Each setter rejects null immediately through Preconditions.checkNotNull, so build() only has
   * to catch setters that were never called. Calling a setter again replaces the earlier value.
   */
  public static final class Builder {
    private HomeComponentFactory module;

    private ActivityComponent activityComponent;

    private Builder() {}

    /**
     * Both homeComponentFactory and activityComponent are required; a missing one throws IllegalStateException
     * naming the unset type.
     */
    public HomeComponent build() {
      if (module == null) {
        throw new IllegalStateException(HomeComponentFactory.class.getCanonicalName() + " must be set");
      }
      if (activityComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeComponent(this);
    }

    public Builder homeComponentFactory(HomeComponentFactory module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }
  }

  /**
   * Every wrapper class below has this shape. It keeps the ActivityComponent, and on each get() it
   * calls one getter and throws NullPointerException with the fixed message if that getter returns
   * null. As a result, a null never reaches an injected field.
   */
  private static class DialogProvider implements Provider<Dialog> {
    private final ActivityComponent activityComponent;

    DialogProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public Dialog get() {
      return Preconditions.checkNotNull(
          activityComponent.getDialog(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppContextProvider implements Provider<Context> {
    private final ActivityComponent activityComponent;

    AppContextProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class BottomSheetProvider implements Provider<BottomSheetLayout> {
    private final ActivityComponent activityComponent;

    BottomSheetProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public BottomSheetLayout get() {
      return Preconditions.checkNotNull(
          activityComponent.getBottomSheetLayout(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProgressDialogProvider implements Provider<Dialog> {
    private final ActivityComponent activityComponent;

    ProgressDialogProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public Dialog get() {
      return Preconditions.checkNotNull(
          activityComponent.getProgressDialog(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DataManagerProvider implements Provider<DataManager> {
    private final ActivityComponent activityComponent;

    DataManagerProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public DataManager get() {
      return Preconditions.checkNotNull(
          activityComponent.getDataManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CommonProvider implements Provider<CleverTapTracker> {
    private final ActivityComponent activityComponent;

    CommonProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public CleverTapTracker get() {
      return Preconditions.checkNotNull(
          activityComponent.getCleverTapTracker(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ContextProvider implements Provider<Context> {
    private final ActivityComponent activityComponent;

    ContextProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          activityComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RepositoryProvider implements Provider<ConsumerApi> {
    private final ActivityComponent activityComponent;

    RepositoryProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public ConsumerApi get() {
      return Preconditions.checkNotNull(
          activityComponent.getConsumerApi(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class NestedRepositoryProvider implements Provider<AlrelioDataSourceImpl> {
    private final ActivityComponent activityComponent;

    NestedRepositoryProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public AlrelioDataSourceImpl get() {
      return Preconditions.checkNotNull(
          activityComponent.getDataSource(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class BaseProvider implements Provider<SchedulerProvider> {
    private final ActivityComponent activityComponent;

    BaseProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNull(
          activityComponent.getSchedulerProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ActivityProvider implements Provider<Activity> {
    private final ActivityComponent activityComponent;

    ActivityProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public Activity get() {
      return Preconditions.checkNotNull(
          activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds ActionsAdapterFactory as well as both fragment injectors, so each adapter and each
   * fragment asks getPicasso() separately.
   */
  private static class PicassoProvider implements Provider<Picasso> {
    private final ActivityComponent activityComponent;

    PicassoProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public Picasso get() {
      return Preconditions.checkNotNull(
          activityComponent.getPicasso(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ConnectivityProvider implements Provider<FacebookTracker> {
    private final ActivityComponent activityComponent;

    ConnectivityProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public FacebookTracker get() {
      return Preconditions.checkNotNull(
          activityComponent.getFacebookTracker(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class UtilsProvider implements Provider<DeviceIdentifiers> {
    private final ActivityComponent activityComponent;

    UtilsProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public DeviceIdentifiers get() {
      return Preconditions.checkNotNull(
          activityComponent.getDeviceIdentifiers(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
