/*
 * Supplies IssuesPresenter instances to Dagger. Each get builds a new presenter from the five
 * constructor providers, then runs presenterProvider's member injection on it before returning it.
 */
package alrelio.android.consumer.service.issues.addIssue;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.remote.ConsumerApi;

public final class IssuesPresenterFactory implements Factory<IssuesPresenter> {
  /**
   * Despite its name, this is a MembersInjector. It is applied to the presenter after
   * construction, not used to create it.
   */
  private final MembersInjector<IssuesPresenter> presenterProvider;
  private final Provider<ConsumerApi> consumerApi;
  private final Provider<SchedulerProvider> schedulerProvider;
  /**
   * This provider must yield an IssuesView, because the presenter constructor casts it.
   */
  private final Provider<BaseView> view;
  private final Provider<Context> context;
  private final Provider<CleverTapTracker> cleverTapTracker;

  public IssuesPresenterFactory(
      MembersInjector<IssuesPresenter> presenterProvider,
      Provider<ConsumerApi> consumerApi,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> view,
      Provider<Context> context,
      Provider<CleverTapTracker> cleverTapTracker) {  
    // Like the injectors, these checks only run with assertions enabled. A null provider otherwise
    // fails at the first get call.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;  
    assert consumerApi != null;
    this.consumerApi = consumerApi;  
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;  
    assert view != null;
    this.view = view;  
    assert context != null;
    this.context = context;  
    assert cleverTapTracker != null;
    this.cleverTapTracker = cleverTapTracker;
  }

  @Override
  public IssuesPresenter get() {  
    // The constructor arguments are fetched in declaration order. MembersInjectors.injectMembers
    // returns the same instance after injecting it.
    return MembersInjectors.injectMembers(presenterProvider, new IssuesPresenter(consumerApi.get(), schedulerProvider.get(), view.get(), context.get(), cleverTapTracker.get()));
  }

  public static Factory<IssuesPresenter> create(
      MembersInjector<IssuesPresenter> presenterProvider,
      Provider<ConsumerApi> consumerApi,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> view,
      Provider<Context> context,
      Provider<CleverTapTracker> cleverTapTracker) {  
    return new IssuesPresenterFactory(presenterProvider, consumerApi, schedulerProvider, view, context, cleverTapTracker);
  }
}
