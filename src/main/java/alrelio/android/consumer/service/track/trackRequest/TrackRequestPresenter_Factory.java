/*
 * Builds TrackRequestPresenter instances for Dagger. Each get() call reads the five constructor
 * dependencies from their providers, creates a new presenter and runs the members injector on it
 * before returning it. The view provider supplies a BaseView, which the presenter casts to the
 * track-request view, so the bound view must implement that interface.
 */
package alrelio.android.consumer.service.track.trackRequest;

import android.content.Context;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.remote.ConsumerApi;

public final class TrackRequestPresenter_Factory implements Factory<TrackRequestPresenter> {
  /**
   * Applied after construction, so any injected fields are set only after the constructor has run.
   */
  private final MembersInjector<TrackRequestPresenter> membersInjector;
  
  private final Provider<ConsumerApi> consumerApiProvider;
  
  private final Provider<SchedulerProvider> schedulerProvider;
  
  private final Provider<BaseView> viewProvider;
  
  private final Provider<Context> contextProvider;
  
  private final Provider<CleverTapTracker> cleverTapTrackerProvider;
  
  /**
   * The assert checks run only with assertions enabled; otherwise a null provider fails only when
   * get() uses it.
   */
  public TrackRequestPresenter_Factory(MembersInjector<TrackRequestPresenter> membersInjector, Provider<ConsumerApi> consumerApiProvider, Provider<SchedulerProvider> schedulerProvider, Provider<BaseView> viewProvider, Provider<Context> contextProvider, Provider<CleverTapTracker> cleverTapTrackerProvider) {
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
  
  /**
   * Creates a new presenter on every call; nothing is cached here, so any single-instance
   * behaviour must come from the binding that uses this factory.
   */
  @Override
  public TrackRequestPresenter get() {
    // The presenter returned is the same object that was constructed, now with its members
    // injected.
    return MembersInjectors.injectMembers(this.membersInjector, new TrackRequestPresenter(this.consumerApiProvider.get(), this.schedulerProvider.get(), this.viewProvider.get(), this.contextProvider.get(), this.cleverTapTrackerProvider.get()));
  }
  
  /**
   * Static entry point that only calls the constructor with the same argument order.
   */
  public static Factory<TrackRequestPresenter> create(MembersInjector<TrackRequestPresenter> membersInjector, Provider<ConsumerApi> consumerApiProvider, Provider<SchedulerProvider> schedulerProvider, Provider<BaseView> viewProvider, Provider<Context> contextProvider, Provider<CleverTapTracker> cleverTapTrackerProvider) {
    return new TrackRequestPresenter_Factory(membersInjector, consumerApiProvider, schedulerProvider, viewProvider, contextProvider, cleverTapTrackerProvider);
  }
}
