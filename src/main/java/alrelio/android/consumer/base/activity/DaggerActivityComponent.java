/*
 * Dagger component that wires an activity's dependencies from two sources. App-wide objects are
 * fetched from an AppComponent through small Provider adapters, and activity-level objects come
 * from factories over an ActivityScreenModule. The Builder must receive both inputs before build,
 * which creates the component and runs initialize once to create every provider. Each getter only
 * delegates to its provider. Providers wrapped in DoubleCheck create their object on the first
 * call and return that same instance afterwards, while the unwrapped ones produce a value on every
 * call. activityProvider and dataManagerProvider are passed into other factories, so they must
 * exist before those factories are built.
 */
package alrelio.android.consumer.base.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import alrelio.android.consumer.android.AppComponent;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.common.analytics.CleverTapTracker_Factory;
import alrelio.android.consumer.common.analytics.FacebookTracker;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.data.datasource.AlrelioDataSourceImpl;
import alrelio.android.consumer.util.DeviceIdentifiers;

public final class DaggerActivityComponent implements ActivityComponent {
    /**
     * Every provider field is assigned once in initialize and never reassigned; the getters assume
     * initialize has run, which the private constructor guarantees.
     */
    private Provider<Context> contextProvider;

    private Provider<Context> activityContextProvider;

    private Provider<Activity> activityProvider;

    private Provider<ConsumerApi> consumerApiProvider;

    private Provider<AlrelioDataSourceImpl> dataSourceImplProvider;

    private Provider<SchedulerProvider> schedulerProvider;

    private Provider<Picasso> picassoProvider;

    private Provider<DeviceIdentifiers> deviceIdentifiersProvider;

    private Provider<Dialog> dialogProvider;

    private Provider<BottomSheetLayout> bottomSheetLayoutProvider;

    private Provider<Dialog> progressDialogProvider;

    private Provider<DataManager> dataManagerProvider;

    private Provider<CleverTapTracker> cleverTapTrackerProvider;

    private Provider<FacebookTracker> facebookTrackerProvider;

    /**
     * Private, so instances come only from Builder.build, which has already checked that both
     * inputs are set.
     */
    private DaggerActivityComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters where one provider is passed into another factory. activityProvider must be
     * assigned before dialogProvider and cleverTapTrackerProvider, and dataManagerProvider before
     * cleverTapTrackerProvider. Otherwise those factories would capture a null field.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // App-level adapters keep the AppComponent and call it on every get, so any caching of
        // these objects is left to the AppComponent.
        this.contextProvider = new ContextProvider(builder.appComponent);
        // Not wrapped in DoubleCheck, so each getActivityContext call goes back to the module.
        this.activityContextProvider =
                ActivityScreenModule_ProvideContextFactory.create(builder.activityModule);
        // DoubleCheck memoizes: the first get calls the module, and every later call returns that
        // same Activity for this component's lifetime.
        this.activityProvider =
                DoubleCheck.provider(ActivityScreenModule_ProvideActivityFactory.create(builder.activityModule));
        this.consumerApiProvider = new ConsumerApiProvider(builder.appComponent);
        this.dataSourceImplProvider = new DataSourceProvider(builder.appComponent);
        this.schedulerProvider = new SchedulersProvider(builder.appComponent);
        this.picassoProvider = new ImageLoaderProvider(builder.appComponent);
        // Cached, so getDeviceIdentifiers returns one instance per component.
        this.deviceIdentifiersProvider =
                DoubleCheck.provider(ActivityScreenModule_ProvideDeviceIdentifiersFactory.create(builder.activityModule));
        // Not cached, so each get() calls the module again, unlike progressDialogProvider.
        this.dialogProvider =
                ActivityScreenModule_ProvideActivityDialogFactory.create(builder.activityModule, activityProvider);
        this.bottomSheetLayoutProvider =
                DoubleCheck.provider(ActivityScreenModule_ProvideBottomSheetLayoutFactory.create(builder.activityModule));
        // Cached, so repeated getProgressDialog calls share one Dialog per component.
        this.progressDialogProvider =
                DoubleCheck.provider(ActivityScreenModule_ProvideDialogFactory.create(builder.activityModule));
        this.dataManagerProvider = new DataProvider(builder.appComponent);
        // Cached, so one tracker per component, built from the shared activityProvider and the
        // app-level dataManagerProvider.
        this.cleverTapTrackerProvider =
                DoubleCheck.provider(CleverTapTracker_Factory.create(activityProvider, dataManagerProvider));
        this.facebookTrackerProvider = new FacebookTrackerProvider(builder.appComponent);
    }

    @Override
    public Context getContext() {
        // Comes from the AppComponent, whereas getActivityContext comes from the screen module, so
        // the two may be different Context objects.
        return contextProvider.get();
    }

    @Override
    public Context getActivityContext() {
        return activityContextProvider.get();
    }

    @Override
    public Activity getActivity() {
        return activityProvider.get();
    }

    @Override
    public ConsumerApi getConsumerApi() {
        return consumerApiProvider.get();
    }

    @Override
    public AlrelioDataSourceImpl getDataSource() {
        return dataSourceImplProvider.get();
    }

    @Override
    public SchedulerProvider getSchedulerProvider() {
        return schedulerProvider.get();
    }

    @Override
    public Picasso getPicasso() {
        return picassoProvider.get();
    }

    @Override
    public DeviceIdentifiers getDeviceIdentifiers() {
        return deviceIdentifiersProvider.get();
    }

    @Override
    public Dialog getDialog() {
        return dialogProvider.get();
    }

    @Override
    public BottomSheetLayout getBottomSheetLayout() {
        return bottomSheetLayoutProvider.get();
    }

    @Override
    public Dialog getProgressDialog() {
        return progressDialogProvider.get();
    }

    @Override
    public CleverTapTracker getCleverTapTracker() {
        return cleverTapTrackerProvider.get();
    }

    @Override
    public DataManager getDataManager() {
        return dataManagerProvider.get();
    }

    @Override
    public FacebookTracker getFacebookTracker() {
        return facebookTrackerProvider.get();
    }

    /**
     * Collects the two required inputs. Each setter rejects null at once through checkNotNull and
     * returns this for chaining, and calling a setter twice keeps the last value.
     */
    public static final class Builder {
        private ActivityScreenModule activityModule;
        private AppComponent appComponent;

        private Builder() {}

        /**
         * Checks run in order. For example, builder().setAppComponent(app).build() without a
         * screen module throws IllegalStateException naming ActivityScreenModule before the
         * AppComponent is checked.
         */
        public ActivityComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException(
                        ActivityScreenModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerActivityComponent(this);
        }

        public Builder setActivityModule(ActivityScreenModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Like the other adapters below, this turns one AppComponent getter into a Provider and turns
     * a null result into a NullPointerException with the given message.
     */
    private static class FacebookTrackerProvider implements Provider<FacebookTracker> {
        private final AppComponent appComponent;

        FacebookTrackerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public FacebookTracker get() {
            return Preconditions.checkNotNull(
                    appComponent.getFacebookTracker(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class DataProvider implements Provider<DataManager> {
        private final AppComponent appComponent;

        DataProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public DataManager get() {
            return Preconditions.checkNotNull(
                    appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ImageLoaderProvider implements Provider<Picasso> {
        private final AppComponent appComponent;

        ImageLoaderProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Picasso get() {
            return Preconditions.checkNotNull(
                    appComponent.getPicasso(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class SchedulersProvider implements Provider<SchedulerProvider> {
        private final AppComponent appComponent;

        SchedulersProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SchedulerProvider get() {
            return Preconditions.checkNotNull(
                    appComponent.getSchedulerProvider(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The ConsumerApi comes from AppComponent.getDataRepository, so whatever that method returns
     * is what getConsumerApi hands out.
     */
    private static class ConsumerApiProvider implements Provider<ConsumerApi> {
        private final AppComponent appComponent;

        ConsumerApiProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ConsumerApi get() {
            return Preconditions.checkNotNull(
                    appComponent.getDataRepository(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class DataSourceProvider implements Provider<AlrelioDataSourceImpl> {
        private final AppComponent appComponent;

        DataSourceProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AlrelioDataSourceImpl get() {
            return Preconditions.checkNotNull(
                    appComponent.getDataSource(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the app-level Context behind getContext.
     */
    private static class ContextProvider implements Provider<Context> {
        private final AppComponent appComponent;

        ContextProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Context get() {
            return Preconditions.checkNotNull(
                    appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
