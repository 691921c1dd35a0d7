/*
 * Builds a TrackDetailsPresenter on each get(). It resolves five providers in constructor order,
 * constructs the presenter, runs the stored MembersInjector on the new object and returns it. The
 * providers are queried again on every call, so each get() yields a new presenter; whether its
 * dependencies are shared depends on how those providers are bound.
 */
package alrelio.android.consumer.service.track.trackDetails;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.remote.ConsumerApi;

public final class TrackDetailsPresenter_Factory implements Factory<TrackDetailsPresenter> {
  /**
   * Applied after construction, so any fields it sets are still unset while the
   * TrackDetailsPresenter constructor runs.
   */
  private final MembersInjector<TrackDetailsPresenter> membersInjector;

  private final Provider<ConsumerApi> consumerApiProvider;

  /**
   * Supplies the SchedulerProvider and is passed as the constructor's second argument.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Whatever this yields must implement TrackDetailsView, because the presenter constructor casts
   * it.
   */
  private final Provider<BaseView> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  public TrackDetailsPresenter_Factory(
      MembersInjector<TrackDetailsPresenter> membersInjector,
      Provider<ConsumerApi> consumerApiProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider) {
    // These asserts only act when assertions are enabled; otherwise a null provider shows up as a
    // NullPointerException in get().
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
    assert cleverTapTrackerProvider != null;
    this.cleverTapTrackerProvider = cleverTapTrackerProvider;
  }

  @Override
  public TrackDetailsPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new TrackDetailsPresenter(
            consumerApiProvider.get(),
            schedulerProvider.get(),
            viewProvider.get(),
            contextProvider.get(),
            cleverTapTrackerProvider.get()));
  }

  /**
   * Only forwards to the constructor in the same order; MembersInjector comes first, then the five
   * constructor dependencies.
   */
  public static Factory<TrackDetailsPresenter> create(
      MembersInjector<TrackDetailsPresenter> membersInjector,
      Provider<ConsumerApi> consumerApiProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider) {
    return new TrackDetailsPresenter_Factory(
        membersInjector,
        consumerApiProvider,
        schedulerProvider,
        viewProvider,
        contextProvider,
        cleverTapTrackerProvider);
  }
}
