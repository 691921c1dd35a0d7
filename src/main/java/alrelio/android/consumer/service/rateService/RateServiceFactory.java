/*
 * Builds a `RatePresenter` for Dagger in two steps. Each `get()` takes one value from each of the
 * five providers, passes them to the `RatePresenter` constructor, then runs the members injector
 * over the new object and returns it. Nothing is cached, so every call yields a fresh presenter.
 * `create()` and the constructor are equivalent ways to set up the factory.
 */
package alrelio.android.consumer.service.rateService;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.remote.ConsumerApi;

public final class RateServiceFactory implements
        Factory<RatePresenter> {
    private final MembersInjector<RatePresenter> rateServiceInjector;

    private final Provider<ConsumerApi> dataRepository;

    private final Provider<SchedulerProvider> schedulers;

    private final Provider<BaseView> baseProvider;

    private final Provider<Context> contextProvider;

    private final Provider<CleverTapTracker> cleverTapTrackerProvider;


    public RateServiceFactory(
            MembersInjector<RatePresenter> rateServiceInjector,
            Provider<ConsumerApi> dataRepository,
            Provider<SchedulerProvider> schedulers,
            Provider<BaseView> baseProvider,
            Provider<Context> contextProvider,
            Provider<CleverTapTracker> cleverTapTrackerProvider) {
        // These checks run only when the JVM has assertions enabled. Without them a null provider
        // is stored and fails later, on the first `get()`.
        assert rateServiceInjector != null;
        this.rateServiceInjector = rateServiceInjector;
        assert dataRepository != null;
        this.dataRepository = dataRepository;
        assert schedulers != null;
        this.schedulers = schedulers;
        assert baseProvider != null;
        this.baseProvider = baseProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert cleverTapTrackerProvider != null;
        this.cleverTapTrackerProvider = cleverTapTrackerProvider;
    }

    @Override
    public RatePresenter get() {
        // Delegating here means the `Factory` contract and direct callers share one construction
        // path. No instance is kept between calls.
        return newRateService();
    }

    public RatePresenter newRateService() {

        // Constructor arguments are resolved first. Field injection then runs on the finished
        // object, and `injectMembers` returns that same instance.
        return MembersInjectors.injectMembers(
                rateServiceInjector,
                new RatePresenter(
                        dataRepository.get(),
                        schedulers.get(),
                        baseProvider.get(),
                        contextProvider.get(),
                        cleverTapTrackerProvider.get()));
    }

    /**
     * Static entry point that only forwards to the constructor, with the same argument order and
     * null assertions.
     */
    public static Factory<RatePresenter> create(
            MembersInjector<RatePresenter> rateServiceInjector,
            Provider<ConsumerApi> dataRepository,
            Provider<SchedulerProvider> schedulers,
            Provider<BaseView> baseProvider,
            Provider<Context> contextProvider,
            Provider<CleverTapTracker> cleverTapTrackerProvider) {
        return new RateServiceFactory(rateServiceInjector, dataRepository, schedulers, baseProvider, contextProvider, cleverTapTrackerProvider);
    }
}
