/*
 * Builds a PlanListPresenter on each get call from six providers: five supply the constructor
 * arguments, the analytics tracker among them, and the members injector then fills the new
 * instance's injected fields. Nothing is kept between calls, so each presenter has freshly pulled
 * dependencies.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.remote.ConsumerApi;

public final class PlanListPresenterFactory implements Factory<PlanListPresenter> {
  private final MembersInjector<PlanListPresenter> membersInjector;

  private final Provider<ConsumerApi> dataProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<BaseView> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CleverTapTracker> analyticsTrackerProvider;

  public PlanListPresenterFactory(
      MembersInjector<PlanListPresenter> membersInjector,
      Provider<ConsumerApi> dataProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> analyticsTrackerProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, when createPresenter calls get on it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public PlanListPresenter get() {
    return createPresenter();
  }

  /**
   * Each provider's get is called once per presenter, in the constructor's parameter order, before
   * member injection; the injected instance is returned.
   */
  public PlanListPresenter createPresenter() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new PlanListPresenter(
            dataProvider.get(),
            schedulerProvider.get(),
            viewProvider.get(),
            contextProvider.get(),
            analyticsTrackerProvider.get()));
  }

  /**
   * Static entry point that forwards its arguments unchanged to the constructor.
   */
  public static Factory<PlanListPresenter> create(
      MembersInjector<PlanListPresenter> membersInjector,
      Provider<ConsumerApi> dataProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> analyticsTrackerProvider) {
    return new PlanListPresenterFactory(
        membersInjector,
        dataProvider,
        schedulerProvider,
        viewProvider,
        contextProvider,
        analyticsTrackerProvider);
  }
}
