/*
 * Builds TradeInPresenter instances for Dagger. Each get() pulls the four constructor arguments
 * from their providers, constructs a new presenter and then applies the members injector to it.
 * Nothing is cached, so every get() yields a fresh presenter.
 */
package alrelio.android.consumer.diagnosis.tradeIn;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.remote.ConsumerApi;

public final class TradeInPresenter_Factory implements Factory<TradeInPresenter> {
    private final MembersInjector<TradeInPresenter> membersInjector;

    private final Provider<ConsumerApi> consumerApiProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    /**
     * This supplies a BaseView, but the TradeInPresenter constructor casts it to TradeInView, so
     * the bound view must implement that interface.
     */
    private final Provider<BaseView> viewProvider;
    private final Provider<Context> contextProvider;

    @Override
    public TradeInPresenter get() {
        return createPresenter();
    }

    public TradeInPresenter_Factory(MembersInjector<TradeInPresenter> membersInjector,
                                    Provider<ConsumerApi> consumerApiProvider,
                                    Provider<SchedulerProvider> schedulerProvider,
                                    Provider<BaseView> viewProvider,
                                    Provider<Context> contextProvider) {
        // With assertions disabled, a null provider is stored unchecked and surfaces only when
        // createPresenter calls get() on it.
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
    }

    /**
     * Constructor arguments are fetched in declaration order. Field injection happens only after
     * construction, so the constructor cannot rely on injected members.
     */
    public TradeInPresenter createPresenter() {
        return MembersInjectors.injectMembers(
                membersInjector,
                new TradeInPresenter(
                        consumerApiProvider.get(),
                        schedulerProvider.get(),
                        viewProvider.get(),
                        contextProvider.get())
        );
    }

    /**
     * Static entry point equivalent to the constructor, returned as the Factory interface.
     */
    public static Factory<TradeInPresenter> create(MembersInjector<TradeInPresenter> membersInjector,
                                                   Provider<ConsumerApi> consumerApiProvider,
                                                   Provider<SchedulerProvider> schedulerProvider,
                                                   Provider<BaseView> viewProvider,
                                                   Provider<Context> contextProvider) {
        return new TradeInPresenter_Factory(membersInjector, consumerApiProvider,
                schedulerProvider, viewProvider, contextProvider);
    }
}
