/*
 * Builds a PlanSelectionPresenter on each get() call. It pulls five values from providers, passes
 * them to the presenter's constructor, then runs the stored MembersInjector over the new object
 * before returning it. Nothing is cached, so every get() yields a distinct presenter.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.remote.ConsumerApi;

public final class PlanSelectionPresenter_Factory implements Factory {
  private final MembersInjector<PlanSelectionPresenter> membersInjector;

  private final Provider<ConsumerApi> apiServiceProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<BaseView> viewProvider;

  private final Provider<DataManager> dataProvider;

  private final Provider<Context> contextProvider;

  /**
   * Keeps the members injector and providers; the assertions guard against nulls only when Java
   * assertions are enabled, otherwise a null shows up later inside get().
   */
  public PlanSelectionPresenter_Factory(
      MembersInjector<PlanSelectionPresenter> membersInjector,
      Provider<ConsumerApi> apiServiceProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> viewProvider,
      Provider<DataManager> dataProvider,
      Provider<Context> contextProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PlanSelectionPresenter get() {
    // Constructor injection comes first, with providers read in the order api, scheduler, view,
    // data, context. Field and method injection through membersInjector runs only afterwards on
    // the finished instance, which MembersInjectors.injectMembers hands back.
    return MembersInjectors.injectMembers(
        membersInjector,
        new PlanSelectionPresenter(
            apiServiceProvider.get(),
            schedulerProvider.get(),
            viewProvider.get(),
            dataProvider.get(),
            contextProvider.get()));
  }

  /**
   * Returns the factory typed as Factory<PlanSelectionPresenter>, while the class itself
   * implements the raw Factory type.
   */
  public static Factory<PlanSelectionPresenter> create(
      MembersInjector<PlanSelectionPresenter> membersInjector,
      Provider<ConsumerApi> apiServiceProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> viewProvider,
      Provider<DataManager> dataProvider,
      Provider<Context> contextProvider) {
    return new PlanSelectionPresenter_Factory(membersInjector, apiServiceProvider, schedulerProvider, viewProvider, dataProvider, contextProvider);
  }
}
