/*
 * Dagger factory that builds a new MyDevicesPresenter on each get() from seven providers and then
 * applies member injection. create is the static entry point that returns a factory holding all
 * eight dependencies.
 */
package alrelio.android.consumer.ownership.mydevices;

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
import alrelio.android.consumer.util.DeviceInfo;

public final class MyDevicesPresenter_Factory implements Factory<MyDevicesPresenter> {
  /**
   * Applies field and method injection after construction; the constructor arguments alone do not
   * complete the presenter.
   */
  private final MembersInjector<MyDevicesPresenter> lazyPresenter;

  private final Provider<ConsumerApi> consumerApiProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<BaseView> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<DataManager> preferencesProvider;

  public MyDevicesPresenter_Factory(
      MembersInjector<MyDevicesPresenter> lazyPresenter,
      Provider<ConsumerApi> consumerApiProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<DataManager> preferencesProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later in get().
    assert lazyPresenter != null;
    this.lazyPresenter = lazyPresenter;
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
    assert deviceInfoProvider != null;
    this.deviceInfoProvider = deviceInfoProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public MyDevicesPresenter get() {
    // Each call asks every provider again, so scoping decides whether instances are shared. No
    // presenter is cached here.
    return MembersInjectors.injectMembers(
        lazyPresenter,
        new MyDevicesPresenter(
            consumerApiProvider.get(),
            schedulerProvider.get(),
            viewProvider.get(),
            contextProvider.get(),
            cleverTapTrackerProvider.get(),
            deviceInfoProvider.get(),
            preferencesProvider.get()));
  }

  /**
   * Takes the same arguments in the same order as the constructor and only forwards them.
   */
  public static Factory<MyDevicesPresenter> create(
      MembersInjector<MyDevicesPresenter> lazyPresenter,
      Provider<ConsumerApi> consumerApiProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<DataManager> preferencesProvider) {
    return new MyDevicesPresenter_Factory(lazyPresenter, consumerApiProvider, schedulerProvider, viewProvider, contextProvider, cleverTapTrackerProvider, deviceInfoProvider, preferencesProvider);
  }
}
