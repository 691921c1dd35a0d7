package alrelio.android.consumer.service.schedule.timeslot;

import android.content.Context;

/**
 * Builds a new TimeSlotPresenter on every get(), then runs field injection on it after the
 * constructor.
 */
public final class TimeSlotPresenterFactory implements dagger.internal.Factory<TimeSlotPresenter> {
    private final dagger.MembersInjector<TimeSlotPresenter> membersInjector;
    private final javax.inject.Provider<alrelio.android.consumer.data.remote.ConsumerApi> repositoryProvider;
    private final javax.inject.Provider<alrelio.android.consumer.base.config.SchedulerProvider> cacheProvider;
    private final javax.inject.Provider<alrelio.android.consumer.base.presenter.BaseView> schedulerProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<alrelio.android.consumer.common.analytics.CleverTapTracker> commonProvider;

    public TimeSlotPresenterFactory(dagger.MembersInjector<TimeSlotPresenter> membersInjector, javax.inject.Provider<alrelio.android.consumer.data.remote.ConsumerApi> repositoryProvider, javax.inject.Provider<alrelio.android.consumer.base.config.SchedulerProvider> cacheProvider, javax.inject.Provider<alrelio.android.consumer.base.presenter.BaseView> schedulerProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<alrelio.android.consumer.common.analytics.CleverTapTracker> commonProvider) {
        // These asserts only run when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert cacheProvider != null;
        this.cacheProvider = cacheProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert commonProvider != null;
        this.commonProvider = commonProvider;
    }

    @Override
    public TimeSlotPresenter get() {
        // Arguments reach the constructor in its type order: ConsumerApi, SchedulerProvider,
        // BaseView, Context, tracker. The field names do not follow that order: cacheProvider
        // supplies the SchedulerProvider and schedulerProvider supplies the BaseView.
        return dagger.internal.MembersInjectors.injectMembers(
                membersInjector, new TimeSlotPresenter(repositoryProvider.get(), cacheProvider.get(), schedulerProvider.get(), contextProvider.get(), commonProvider.get()));
    }

    public static dagger.internal.Factory<TimeSlotPresenter> create(dagger.MembersInjector<TimeSlotPresenter> membersInjector, javax.inject.Provider<alrelio.android.consumer.data.remote.ConsumerApi> repositoryProvider, javax.inject.Provider<alrelio.android.consumer.base.config.SchedulerProvider> cacheProvider, javax.inject.Provider<alrelio.android.consumer.base.presenter.BaseView> schedulerProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<alrelio.android.consumer.common.analytics.CleverTapTracker> commonProvider) {
        return new TimeSlotPresenterFactory(membersInjector, repositoryProvider, cacheProvider, schedulerProvider, contextProvider, commonProvider);
    }
}
