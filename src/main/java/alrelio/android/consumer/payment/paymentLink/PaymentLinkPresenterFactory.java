/*
 * Creates a payment presenter on demand for Dagger. It holds providers for the API, schedulers,
 * view and context. On each get it builds a new presenter from fresh values of those providers,
 * then runs the members injector on it, so constructor dependencies are set before any field
 * injection. No instance is cached here; reuse, if any, comes from the scope around this factory.
 */
package alrelio.android.consumer.payment.paymentLink;

import android.content.Context;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.remote.ConsumerApi;

public final class PaymentLinkPresenterFactory implements Factory<PaymentLinkPresenter> {
    private final MembersInjector<PaymentLinkPresenter> membersInjector;

    private final Provider<ConsumerApi> dataProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<BaseView> viewProvider;

    private final Provider<Context> contextProvider;

    /**
     * As in the other generated classes, these asserts check for null providers only when
     * assertions are enabled.
     */
    public PaymentLinkPresenterFactory(MembersInjector<PaymentLinkPresenter> membersInjector, Provider<ConsumerApi> dataProvider, Provider<SchedulerProvider> schedulerProvider, Provider<BaseView> viewProvider, Provider<Context> contextProvider) {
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
    }

    @Override
    public PaymentLinkPresenter get() {
        return createPresenter();
    }

    /**
     * The presenter is constructed first and then passed through the members injector, which fills
     * any injected fields it has.
     */
    public PaymentLinkPresenter createPresenter() {
        return MembersInjectors.injectMembers(membersInjector, new PaymentLinkPresenter(dataProvider.get(), schedulerProvider.get(), viewProvider.get(), contextProvider.get()));
    }

    /**
     * Static entry point for the component, taking the same arguments in the same order as the
     * constructor.
     */
    public static Factory<PaymentLinkPresenter> create(MembersInjector<PaymentLinkPresenter> membersInjector, Provider<ConsumerApi> dataProvider, Provider<SchedulerProvider> schedulerProvider, Provider<BaseView> viewProvider, Provider<Context> contextProvider) {
        return new PaymentLinkPresenterFactory(membersInjector, dataProvider, schedulerProvider, viewProvider, contextProvider);
    }

}
