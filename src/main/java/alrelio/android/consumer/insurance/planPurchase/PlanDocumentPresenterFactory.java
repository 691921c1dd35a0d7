/*
 * Builds PlanDocumentPresenter instances for Dagger. Each get call delegates to createPresenter,
 * which pulls one value from each of six providers and passes them to the presenter's constructor
 * in a fixed order. It then runs the members injector over the new object and returns it. No
 * instance is kept, so every get returns a separate presenter with its own view reference.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;

import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.remote.ConsumerApi;

public final class PlanDocumentPresenterFactory implements dagger.internal.Factory<PlanDocumentPresenter> {
    /**
     * Despite its name this holds a MembersInjector, not a Provider; it is applied to each
     * presenter after the constructor has run.
     */
    private final dagger.MembersInjector<PlanDocumentPresenter> presenterProvider;
    private final javax.inject.Provider<ConsumerApi> consumerApiProvider;
    private final javax.inject.Provider<SchedulerProvider> schedulerProvider;
    private final javax.inject.Provider<BaseView> baseViewProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<CleverTapTracker> cleverTapTrackerProvider;
    private final javax.inject.Provider<DataManager> dataManagerProvider;

    public PlanDocumentPresenterFactory(dagger.MembersInjector<PlanDocumentPresenter> presenterProvider, javax.inject.Provider<ConsumerApi> consumerApiProvider, javax.inject.Provider<SchedulerProvider> schedulerProvider, javax.inject.Provider<BaseView> baseViewProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<CleverTapTracker> cleverTapTrackerProvider, javax.inject.Provider<DataManager> dataManagerProvider) {
        // Like the injectors, these checks take effect only when JVM assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert consumerApiProvider != null;
        this.consumerApiProvider = consumerApiProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
        assert baseViewProvider != null;
        this.baseViewProvider = baseViewProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert cleverTapTrackerProvider != null;
        this.cleverTapTrackerProvider = cleverTapTrackerProvider;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public PlanDocumentPresenter get() {
        // No caching: two calls give two distinct presenters, each built from fresh provider
        // values.
        return createPresenter();
    }

    public PlanDocumentPresenter createPresenter() {
        // Argument order must match the constructor: api, schedulers, view, context, tracker, data
        // manager; the tracker and data manager are passed although the constructor stores
        // neither. MembersInjectors.injectMembers runs the members injector on the finished object
        // and returns that same instance.
        return dagger.internal.MembersInjectors.injectMembers(presenterProvider, new PlanDocumentPresenter(consumerApiProvider.get(), schedulerProvider.get(), baseViewProvider.get(), contextProvider.get(), cleverTapTrackerProvider.get(), dataManagerProvider.get()));
    }

    public static dagger.internal.Factory<PlanDocumentPresenter> create(dagger.MembersInjector<PlanDocumentPresenter> presenterProvider, javax.inject.Provider<ConsumerApi> consumerApiProvider, javax.inject.Provider<SchedulerProvider> schedulerProvider, javax.inject.Provider<BaseView> baseViewProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<CleverTapTracker> cleverTapTrackerProvider, javax.inject.Provider<DataManager> dataManagerProvider) {
        return new PlanDocumentPresenterFactory(presenterProvider, consumerApiProvider, schedulerProvider, baseViewProvider, contextProvider, cleverTapTrackerProvider, dataManagerProvider);
    }
}
