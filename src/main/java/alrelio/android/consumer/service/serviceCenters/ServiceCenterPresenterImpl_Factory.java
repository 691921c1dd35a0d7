/*
 * Builds ServiceCenterPresenterImpl for dependency injection. The constructor stores one provider
 * per constructor argument plus a members injector. Each get() constructs a presenter from the
 * providers' current values, runs the members injector over it and returns it.
 */
package alrelio.android.consumer.service.serviceCenters;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.remote.ConsumerApi;

public final class ServiceCenterPresenterImpl_Factory implements Factory<ServiceCenterPresenterImpl> {
  /**
   * Applied to the presenter after its constructor runs, for any field injection it needs.
   */
  private final MembersInjector<ServiceCenterPresenterImpl> presenterProvider;

  private final Provider<ConsumerApi> apiProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<BaseView> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<DataManager> storeProvider;

  public ServiceCenterPresenterImpl_Factory(
      MembersInjector<ServiceCenterPresenterImpl> presenterProvider,
      Provider<ConsumerApi> apiProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider,
      Provider<DataManager> storeProvider) {
    // These assertions run only when the JVM has assertions enabled; otherwise a null provider is
    // stored as given.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
  }

  @Override
  public ServiceCenterPresenterImpl get() {
    // No instance is cached, so every get() yields a new presenter.
    return createInstance();
  }

  public ServiceCenterPresenterImpl createInstance() {
    // Arguments are fetched left to right, api first and store last, in the constructor's
    // parameter order.
    return MembersInjectors.injectMembers(
        presenterProvider,
        new ServiceCenterPresenterImpl(
            apiProvider.get(),
            schedulerProvider.get(),
            viewProvider.get(),
            contextProvider.get(),
            storeProvider.get()));
  }

  /**
   * Static entry point that only wraps the constructor, with its parameters in the same order.
   */
  public static Factory<ServiceCenterPresenterImpl> create(
      MembersInjector<ServiceCenterPresenterImpl> presenterProvider,
      Provider<ConsumerApi> apiProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider,
      Provider<DataManager> storeProvider) {
    return new ServiceCenterPresenterImpl_Factory(
        presenterProvider,
        apiProvider,
        schedulerProvider,
        viewProvider,
        contextProvider,
        storeProvider);
  }
}
