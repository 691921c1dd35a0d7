/*
 * Builds ServiceEstimatorPresenter instances for Dagger. Each of the five constructor dependencies
 * comes from its own Provider, and the finished presenter is then passed through a
 * MembersInjector. The static create method and the public constructor both yield a factory
 * holding the same six collaborators. get delegates to newPresenter, so every request constructs a
 * fresh presenter rather than reusing one.
 */
package alrelio.android.consumer.service.serviceEstimator;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.remote.ConsumerApi;

public final class ServiceEstimatorPresenterFactory implements Factory<ServiceEstimatorPresenter> {
  private final MembersInjector<ServiceEstimatorPresenter> injector;

  private final Provider<ConsumerApi> dataProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<BaseView> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  public ServiceEstimatorPresenterFactory(MembersInjector<ServiceEstimatorPresenter> injector,
      Provider<ConsumerApi> dataProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider) {
    // The null checks are assert statements, so they run only when assertions are enabled;
    // otherwise a null provider is stored and fails later, when get is called.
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
  public ServiceEstimatorPresenter get() {
    return newPresenter();
  }

     public ServiceEstimatorPresenter newPresenter() {
    // Each provider's get is called once per presenter, in constructor parameter order; the new
    // instance is handed to the injector and that same instance is returned.
    return MembersInjectors.injectMembers(injector, new ServiceEstimatorPresenter(dataProvider.get(), schedulerProvider.get(), viewProvider.get(), contextProvider.get(), cleverTapTrackerProvider.get()));
  }

  public static Factory<ServiceEstimatorPresenter> create(MembersInjector<ServiceEstimatorPresenter> injector,
      Provider<ConsumerApi> dataProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider) {
    return new ServiceEstimatorPresenterFactory(injector, dataProvider, schedulerProvider, viewProvider, contextProvider, cleverTapTrackerProvider);
  }
}
