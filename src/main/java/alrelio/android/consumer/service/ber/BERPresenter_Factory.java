package alrelio.android.consumer.service.ber;

import android.content.Context;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.remote.ConsumerApi;

/**
 * Builds a new BERPresenter on each get and passes it through membersInjector before returning it.
 */
public final class BERPresenter_Factory implements a.a.b_2 {
    private final a.a_2<BERPresenter> membersInjector;

    private final javax.a.a_2<ConsumerApi> dataProvider;

    private final javax.a.a_2<SchedulerProvider> schedulerProvider;

    private final javax.a.a_2<BaseView> viewProvider;

    private final javax.a.a_2<Context> contextProvider;

    private final javax.a.a_2<CleverTapTracker> analyticsProvider;

    public BERPresenter_Factory(a.a_2<BERPresenter> membersInjector, javax.a.a_2<ConsumerApi> dataProvider,
        javax.a.a_2<SchedulerProvider> schedulerProvider, javax.a.a_2<BaseView> viewProvider,
        javax.a.a_2<Context> contextProvider, javax.a.a_2<CleverTapTracker> analyticsProvider) {
        // These asserts check only when assertions are enabled, so a null provider can otherwise
        // be stored here.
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

    @Override
    public Object a() {
        // Untyped accessor that delegates to get.
        return get();
    }

    public BERPresenter get() {
        // The view provider decides which view the presenter talks to, and that view must be a
        // BERView for the constructor's cast.
        return a.a.c_2.a(
            membersInjector, new BERPresenter(dataProvider.a(), schedulerProvider.a(), viewProvider.a(), contextProvider.a(), analyticsProvider.a()));
    }

    public static a.a.b_2<BERPresenter> create(a.a_2<BERPresenter> membersInjector,
        javax.a.a_2<ConsumerApi> dataProvider, javax.a.a_2<SchedulerProvider> schedulerProvider,
        javax.a.a_2<BaseView> viewProvider, javax.a.a_2<Context> contextProvider,
        javax.a.a_2<CleverTapTracker> analyticsProvider) {
        return new BERPresenter_Factory(membersInjector, dataProvider, schedulerProvider, viewProvider, contextProvider, analyticsProvider);
    }
}
