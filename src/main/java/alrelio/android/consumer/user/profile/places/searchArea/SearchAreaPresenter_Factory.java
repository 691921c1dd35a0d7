/*
 * Builds SearchAreaPresenter instances in two steps. It first constructs one with five values
 * fetched from the providers, then lets a MembersInjector fill its injected fields. get() and
 * createPresenter() do the same work, so every call yields a new presenter and fetches each
 * provider again.
 */
package alrelio.android.consumer.user.profile.places.searchArea;

import android.content.Context;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.remote.ConsumerApi;

/**
 * Keeps the members injector alongside the five constructor providers, because construction alone
 * does not set the presenter's injected fields.
 */
public final class SearchAreaPresenter_Factory implements Factory<SearchAreaPresenter> {
  private final MembersInjector<SearchAreaPresenter> membersInjector;

  private final Provider<ConsumerApi> consumerApiProvider;

  private final Provider<BaseView> viewProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  /**
   * As in the injector classes, the asserts only act when assertions are enabled; otherwise a null
   * is kept and fails on the first get().
   */
  public SearchAreaPresenter_Factory(
      MembersInjector<SearchAreaPresenter> membersInjector, 
      Provider<ConsumerApi> consumerApiProvider, 
      Provider<BaseView> viewProvider, 
      Provider<SchedulerProvider> schedulerProvider, 
      Provider<Context> contextProvider, 
      Provider<CleverTapTracker> cleverTapTrackerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert consumerApiProvider != null;
    this.consumerApiProvider = consumerApiProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cleverTapTrackerProvider != null;
    this.cleverTapTrackerProvider = cleverTapTrackerProvider;
  }

  @Override
  public SearchAreaPresenter get() {
    return createPresenter();
  }

  public SearchAreaPresenter createPresenter() {
    // The arguments follow the presenter constructor's order (api, view, schedulers, context,
    // tracker), not the superclass order (api, schedulers, view).
    SearchAreaPresenter instance = new SearchAreaPresenter(consumerApiProvider.get(),
                    viewProvider.get(),
                    schedulerProvider.get(),
                    contextProvider.get(),
                    cleverTapTrackerProvider.get());
    // Field injection happens after the constructor returns, so injected fields are still unset
    // inside the constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Only stores the providers. No presenter is built until get() or createPresenter() is called.
   */
  public static Factory<SearchAreaPresenter> create(
      MembersInjector<SearchAreaPresenter> membersInjector, 
      Provider<ConsumerApi> consumerApiProvider, 
      Provider<BaseView> viewProvider, 
      Provider<SchedulerProvider> schedulerProvider, 
      Provider<Context> contextProvider, 
      Provider<CleverTapTracker> cleverTapTrackerProvider) {  return new SearchAreaPresenter_Factory(membersInjector, consumerApiProvider, viewProvider, schedulerProvider, contextProvider, cleverTapTrackerProvider);
  }
}
