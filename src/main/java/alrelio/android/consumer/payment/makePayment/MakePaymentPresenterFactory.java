/*
 * Builds a new MakePaymentPresenter on each request: it reads the six constructor dependencies
 * from their providers, calls the constructor, then runs members injection on the new instance.
 * The providers and the members injector are checked and stored once, through the constructor or
 * the static create method.
 */
package alrelio.android.consumer.payment.makePayment;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.remote.ConsumerApi;

public final class MakePaymentPresenterFactory implements Factory<MakePaymentPresenter> {

    /**
     * Applied after construction to fill any injected fields of the presenter.
     */
    private final MembersInjector<MakePaymentPresenter> membersInjector;

    private final Provider<ConsumerApi> consumerApiProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<BaseView> viewProvider;

    private final Provider<Context> contextProvider;

    private final Provider<CleverTapTracker> analyticsTrackerProvider;

    private final Provider<DataManager> sessionManagerProvider;

    public MakePaymentPresenterFactory(
            MembersInjector<MakePaymentPresenter> membersInjector,
            Provider<ConsumerApi> consumerApiProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<BaseView> viewProvider,
            Provider<Context> contextProvider,
            Provider<CleverTapTracker> analyticsTrackerProvider,
            Provider<DataManager> sessionManagerProvider) {
        // These asserts run only when assertions are enabled; otherwise a null is stored and fails
        // on the first get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert consumerApiProvider != null;
        this.consumerApiProvider = consumerApiProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert analyticsTrackerProvider != null;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        assert sessionManagerProvider != null;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    @Override
    public MakePaymentPresenter get() {
        return createPresenter();
    }

    public MakePaymentPresenter createPresenter(){
        // MembersInjectors.injectMembers injects into the instance and returns it, so field
        // injection always follows the constructor.
        return MembersInjectors.injectMembers(
                membersInjector,
                new MakePaymentPresenter(
                        consumerApiProvider.get(), schedulerProvider.get(), viewProvider.get(), contextProvider.get(), analyticsTrackerProvider.get(), sessionManagerProvider.get()));
    }

    public static Factory<MakePaymentPresenter> create(
            MembersInjector<MakePaymentPresenter> membersInjector,
            Provider<ConsumerApi> consumerApiProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<BaseView> viewProvider,
            Provider<Context> contextProvider,
            Provider<CleverTapTracker> analyticsTrackerProvider,
            Provider<DataManager> sessionManagerProvider){
        return new MakePaymentPresenterFactory(
                membersInjector,
                consumerApiProvider,
                schedulerProvider,
                viewProvider,
                contextProvider,
                analyticsTrackerProvider,
                sessionManagerProvider);
    }
}
