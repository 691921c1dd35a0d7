/*
 * Builds ServiceModesPresenter instances for Dagger by constructing each presenter from five
 * providers and passing it through a MembersInjector. Both the public constructor and the static
 * create method produce a factory holding the same six collaborators. get delegates to
 * newPresenter, so each request yields a new presenter. The BaseView provider's value must
 * implement ServiceModesView, because the presenter constructor casts it.
 */
package alrelio.android.consumer.service.servicemodes;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.remote.ConsumerApi;

public final class ServiceModesPresenterFactory implements Factory<ServiceModesPresenter> {
  private final MembersInjector<ServiceModesPresenter> injector;

  private final Provider<ConsumerApi> dataProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<BaseView> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  public ServiceModesPresenterFactory(MembersInjector<ServiceModesPresenter> injector,
      Provider<ConsumerApi> dataProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider) {
    // These asserts check for null only when assertions are enabled; otherwise a null provider
    // surfaces as a NullPointerException on the first get.
    assert injector != null;
    this.injector = injector;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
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
  public ServiceModesPresenter get() {
    return newPresenter();
  }

     public ServiceModesPresenter newPresenter() {
    // Providers are queried in constructor parameter order, and the injected instance is the one
    // returned.
    return MembersInjectors.injectMembers(injector, new ServiceModesPresenter(dataProvider.get(), schedulerProvider.get(), viewProvider.get(), contextProvider.get(), cleverTapTrackerProvider.get()));
  }

  public static Factory<ServiceModesPresenter> create(MembersInjector<ServiceModesPresenter> injector,
      Provider<ConsumerApi> dataProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider) {
    return new ServiceModesPresenterFactory(injector, dataProvider, schedulerProvider, viewProvider, contextProvider, cleverTapTrackerProvider);
  }
}
