/*
 * Builds a TimeSlotPresenter on each get() by reading one value from each of five providers,
 * calling the constructor, and then running the members injector on the new object before
 * returning it. Sharing the presenter's package lets it call that constructor, which has no access
 * modifier. create only wraps the factory's own constructor. Nothing is cached, so every get()
 * yields a separate presenter.
 */
package alrelio.android.consumer.service.schedule.timeslot;

import android.content.Context;

public final class TimeSlotPresenterFactory implements dagger.internal.Factory<TimeSlotPresenter> {
    /**
     * Runs after the constructor, so fields it injects are not yet set while the constructor body
     * executes.
     */
    private final dagger.MembersInjector<TimeSlotPresenter> membersInjector;
    private final javax.inject.Provider<alrelio.android.consumer.data.remote.ConsumerApi> repositoryProvider;
    private final javax.inject.Provider<alrelio.android.consumer.base.config.SchedulerProvider> schedulerProvider;
    /**
     * The presenter's constructor casts this value to TimeSlotView, so the bound BaseView must
     * implement that interface.
     */
    private final javax.inject.Provider<alrelio.android.consumer.base.presenter.BaseView> viewProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<alrelio.android.consumer.common.analytics.CleverTapTracker> cleverTapTrackerProvider;

    public TimeSlotPresenterFactory(dagger.MembersInjector<TimeSlotPresenter> membersInjector, javax.inject.Provider<alrelio.android.consumer.data.remote.ConsumerApi> repositoryProvider, javax.inject.Provider<alrelio.android.consumer.base.config.SchedulerProvider> schedulerProvider, javax.inject.Provider<alrelio.android.consumer.base.presenter.BaseView> viewProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<alrelio.android.consumer.common.analytics.CleverTapTracker> cleverTapTrackerProvider) {
        // These asserts are checked only when assertions are enabled, and a null provider
        // otherwise fails at its first get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert cleverTapTrackerProvider != null;
        this.cleverTapTrackerProvider = cleverTapTrackerProvider;
    }

    @Override
    public TimeSlotPresenter get() {
        // Arguments reach the constructor in its type order: ConsumerApi, SchedulerProvider,
        // BaseView, Context, tracker.
        return dagger.internal.MembersInjectors.injectMembers(
                membersInjector, new TimeSlotPresenter(repositoryProvider.get(), schedulerProvider.get(), viewProvider.get(), contextProvider.get(), cleverTapTrackerProvider.get()));
    }

    /**
     * Takes the same arguments in the same order as the constructor and adds no checks of its own.
     */
    public static dagger.internal.Factory<TimeSlotPresenter> create(dagger.MembersInjector<TimeSlotPresenter> membersInjector, javax.inject.Provider<alrelio.android.consumer.data.remote.ConsumerApi> repositoryProvider, javax.inject.Provider<alrelio.android.consumer.base.config.SchedulerProvider> schedulerProvider, javax.inject.Provider<alrelio.android.consumer.base.presenter.BaseView> viewProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<alrelio.android.consumer.common.analytics.CleverTapTracker> cleverTapTrackerProvider) {
        return new TimeSlotPresenterFactory(membersInjector, repositoryProvider, schedulerProvider, viewProvider, contextProvider, cleverTapTrackerProvider);
    }
}
