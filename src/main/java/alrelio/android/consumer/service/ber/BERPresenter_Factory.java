/*
 * Builds a BERPresenter for Dagger by pulling each constructor argument from its provider and then
 * applying the members injector to the new object. Each get call creates a fresh presenter, and
 * nothing is cached. create and the constructor only store the providers.
 */
package alrelio.android.consumer.service.ber;

import android.content.Context;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.remote.ConsumerApi;

public final class BERPresenter_Factory implements dagger.internal.Factory {
    private final dagger.MembersInjector<BERPresenter> membersInjector;

    private final javax.inject.Provider<ConsumerApi> dataProvider;

    private final javax.inject.Provider<SchedulerProvider> schedulerProvider;

    /**
     * The view from this provider must implement BERView, because the presenter's constructor
     * casts it.
     */
    private final javax.inject.Provider<BaseView> viewProvider;

    private final javax.inject.Provider<Context> contextProvider;

    private final javax.inject.Provider<CleverTapTracker> analyticsProvider;

    public BERPresenter_Factory(dagger.MembersInjector<BERPresenter> membersInjector, javax.inject.Provider<ConsumerApi> dataProvider,
        javax.inject.Provider<SchedulerProvider> schedulerProvider, javax.inject.Provider<BaseView> viewProvider,
        javax.inject.Provider<Context> contextProvider, javax.inject.Provider<CleverTapTracker> analyticsProvider) {
        // These asserts only check when Java assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert dataProvider != null;
        this.dataProvider = dataProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Returns the same as get, typed as Object.
     */
    public Object a() {
        return get();
    }

    public BERPresenter get() {
        // Arguments are read in constructor order: api, schedulers, view, context, analytics.
        return dagger.internal.MembersInjectors.injectMembers(
            membersInjector, new BERPresenter(dataProvider.get(), schedulerProvider.get(), viewProvider.get(), contextProvider.get(), analyticsProvider.get()));
    }

    public static dagger.internal.Factory<BERPresenter> create(dagger.MembersInjector<BERPresenter> membersInjector,
        javax.inject.Provider<ConsumerApi> dataProvider, javax.inject.Provider<SchedulerProvider> schedulerProvider,
        javax.inject.Provider<BaseView> viewProvider, javax.inject.Provider<Context> contextProvider,
        javax.inject.Provider<CleverTapTracker> analyticsProvider) {
        return new BERPresenter_Factory(membersInjector, dataProvider, schedulerProvider, viewProvider, contextProvider, analyticsProvider);
    }
}
