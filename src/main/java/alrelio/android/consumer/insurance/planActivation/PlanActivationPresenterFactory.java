/*
 * Builds PlanActivationPresenter instances for dependency injection. Each get call asks all six
 * constructor providers for a value and constructs a new presenter. It then runs the members
 * injector on that presenter before returning it, so no instance is cached here.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.remote.ConsumerApi;

public final class PlanActivationPresenterFactory implements Factory<PlanActivationPresenter> {
  private final MembersInjector<PlanActivationPresenter> membersInjector;

  private final Provider<ConsumerApi> apiProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Must supply an object that also implements ActivationView, since the presenter constructor
   * casts it.
   */
  private final Provider<BaseView> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CleverTapTracker> analyticsProvider;

  private final Provider<DataManager> dataManagerProvider;

  public PlanActivationPresenterFactory(
      MembersInjector<PlanActivationPresenter> membersInjector,
      Provider<ConsumerApi> apiProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> analyticsProvider,
      Provider<DataManager> dataManagerProvider) {
    // These asserts only run with assertions enabled; otherwise a null provider fails at its first
    // get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PlanActivationPresenter get() {
    // Constructor injection happens first and member injection second, so injected fields are not
    // yet set while the constructor runs.
    return MembersInjectors.injectMembers(
        membersInjector,
        new PlanActivationPresenter(
            apiProvider.get(),
            schedulerProvider.get(),
            viewProvider.get(),
            contextProvider.get(),
            analyticsProvider.get(),
            dataManagerProvider.get()));
  }

  /**
   * Static factory forwarding unchanged to the constructor, returned as a Factory, which is also a
   * Provider.
   */
  public static Factory<PlanActivationPresenter> create(
      MembersInjector<PlanActivationPresenter> membersInjector,
      Provider<ConsumerApi> apiProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> analyticsProvider,
      Provider<DataManager> dataManagerProvider) {
    return new PlanActivationPresenterFactory(
        membersInjector,
        apiProvider,
        schedulerProvider,
        viewProvider,
        contextProvider,
        analyticsProvider,
        dataManagerProvider);
  }
}
