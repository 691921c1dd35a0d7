/*
 * Builds a PlanPurchasePresenter on each get call from seven providers: six supply the constructor
 * arguments, including the analytics tracker and the session store, and the members injector then
 * fills the new instance's injected fields. No instance is cached, so every call pulls each
 * dependency again.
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
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.remote.ConsumerApi;

public final class PlanPurchasePresenterFactory implements Factory<PlanPurchasePresenter> {
  private final MembersInjector<PlanPurchasePresenter> membersInjector;

  private final Provider<ConsumerApi> dataProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<BaseView> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CleverTapTracker> analyticsTrackerProvider;

  /**
   * Supplies the session store the presenter reads the consumer id from.
   */
  private final Provider<DataManager> sessionProvider;

  public PlanPurchasePresenterFactory(
      MembersInjector<PlanPurchasePresenter> membersInjector,
      Provider<ConsumerApi> dataProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> analyticsTrackerProvider,
      Provider<DataManager> sessionProvider) {
    // These checks run only when Java assertions are enabled; without them, a null provider fails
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
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public PlanPurchasePresenter get() {
    return createPresenter();
  }

  /**
   * Each provider's get is called once per presenter, in the constructor's parameter order. The
   * view it supplies must also be a BaseActivity, or the presenter's constructor throws. The
   * presenter is returned after member injection.
   */
  public PlanPurchasePresenter createPresenter() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new PlanPurchasePresenter(
            dataProvider.get(),
            schedulerProvider.get(),
            viewProvider.get(),
            contextProvider.get(),
            analyticsTrackerProvider.get(),
            sessionProvider.get()));
  }

  /**
   * Static entry point that forwards its arguments unchanged, in the same order, to the
   * constructor.
   */
  public static Factory<PlanPurchasePresenter> create(
      MembersInjector<PlanPurchasePresenter> membersInjector,
      Provider<ConsumerApi> dataProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> analyticsTrackerProvider,
      Provider<DataManager> sessionProvider) {
    return new PlanPurchasePresenterFactory(
        membersInjector,
        dataProvider,
        schedulerProvider,
        viewProvider,
        contextProvider,
        analyticsTrackerProvider,
        sessionProvider);
  }
}
