/*
 * Builds PlacesPresenter from a members injector and six providers. get reads each provider once
 * per call and passes the values to the presenter's constructor. It then applies member injection
 * to the new instance before returning it. create wraps the constructor so wiring code can obtain
 * the factory through a static method.
 */
package alrelio.android.consumer.user.profile.places;

import android.content.Context;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.remote.ConsumerApi;

public final class PlacesPresenter_Factory implements Factory<PlacesPresenter> {
    private final MembersInjector<PlacesPresenter> presenterProvider;

    private final Provider<ConsumerApi> consumerApiProvider;

    private final Provider<BaseView> baseViewProvider;

    private final Provider<SchedulerProvider> schedulersProvider;

    private final Provider<Context> contextProvider;

    private final Provider<CleverTapTracker> cleverTapTrackerProvider;

    private final Provider<DataManager> dataManagerProvider;

    public PlacesPresenter_Factory(
            MembersInjector<PlacesPresenter> presenterProvider,
            Provider<ConsumerApi> consumerApiProvider,
            Provider<BaseView> baseViewProvider,
            Provider<SchedulerProvider> schedulersProvider,
            Provider<Context> contextProvider,
            Provider<CleverTapTracker> cleverTapTrackerProvider,
            Provider<DataManager> dataManagerProvider) {
        // These asserts only run with assertions enabled; otherwise a null provider is stored and
        // get throws NullPointerException when it is used.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert consumerApiProvider != null;
        this.consumerApiProvider = consumerApiProvider;
        assert baseViewProvider != null;
        this.baseViewProvider = baseViewProvider;
        assert schedulersProvider != null;
        this.schedulersProvider = schedulersProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert cleverTapTrackerProvider != null;
        this.cleverTapTrackerProvider = cleverTapTrackerProvider;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public PlacesPresenter get() {
        // Argument order follows PlacesPresenter's constructor, where the view precedes the
        // schedulers and the data manager comes last.
        PlacesPresenter instance = new PlacesPresenter(
                        consumerApiProvider.get(), baseViewProvider.get(), schedulersProvider.get(), contextProvider.get(), cleverTapTrackerProvider.get(), dataManagerProvider.get());
        // Members are injected into the fully constructed presenter, so constructor logic cannot
        // rely on them.
        presenterProvider.injectMembers(instance);
        return instance;
    }

    /**
     * Takes the same arguments in the same order as the constructor and adds no checks of its own.
     */
    public static Factory<PlacesPresenter> create(
            MembersInjector<PlacesPresenter> presenterProvider,
            Provider<ConsumerApi> consumerApiProvider,
            Provider<BaseView> baseViewProvider,
            Provider<SchedulerProvider> schedulersProvider,
            Provider<Context> contextProvider,
            Provider<CleverTapTracker> cleverTapTrackerProvider,
            Provider<DataManager> dataManagerProvider) {
        return new PlacesPresenter_Factory(presenterProvider, consumerApiProvider, baseViewProvider, schedulersProvider, contextProvider, cleverTapTrackerProvider, dataManagerProvider);
    }
}
