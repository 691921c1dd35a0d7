/*
 * Builds DeviceDetailsPresenter instances for Dagger: get() pulls one value from each of the five
 * providers, passes them to the presenter constructor in order, then hands the new presenter to
 * the members injector before returning it. The providers and injector are fixed at construction,
 * and create is a static shortcut for the constructor.
 */
package alrelio.android.consumer.ownership.deviceDetails;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.remote.ConsumerApi;

public final class DeviceDetailsPresenter_Factory implements Factory<DeviceDetailsPresenter> {
  private final MembersInjector<DeviceDetailsPresenter> membersInjector;

  private final Provider<ConsumerApi> consumerApiProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<BaseView> baseListenerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  public DeviceDetailsPresenter_Factory(
      MembersInjector<DeviceDetailsPresenter> membersInjector,
      Provider<ConsumerApi> consumerApiProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> baseListenerProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
    // stored here and throws NullPointerException at the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert consumerApiProvider != null;
    this.consumerApiProvider = consumerApiProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert baseListenerProvider != null;
    this.baseListenerProvider = baseListenerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cleverTapTrackerProvider != null;
    this.cleverTapTrackerProvider = cleverTapTrackerProvider;
  }

  @Override
  public DeviceDetailsPresenter get() {
    // Each call asks the providers again, so whether two presenters share dependencies depends on
    // how those providers are scoped; members are injected after construction, so injected fields
    // are not yet set inside the constructor.
    return MembersInjectors.injectMembers(
        membersInjector,
        new DeviceDetailsPresenter(
            consumerApiProvider.get(),
            schedulerProvider.get(),
            baseListenerProvider.get(),
            contextProvider.get(),
            cleverTapTrackerProvider.get()));
  }

  /**
   * The argument order matches the instance constructor, which in turn feeds the presenter
   * constructor in that order.
   */
  public static Factory<DeviceDetailsPresenter> create(
      MembersInjector<DeviceDetailsPresenter> membersInjector,
      Provider<ConsumerApi> consumerApiProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> baseListenerProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider) {
    return new DeviceDetailsPresenter_Factory(
        membersInjector, consumerApiProvider, schedulerProvider, baseListenerProvider, contextProvider, cleverTapTrackerProvider);
  }
}
