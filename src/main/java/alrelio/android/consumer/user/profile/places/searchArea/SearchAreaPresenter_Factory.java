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
 * Builds a new SearchAreaPresenter on every get(). No instance is cached here.
 */
public final class SearchAreaPresenter_Factory implements Factory<SearchAreaPresenter> {
  private final MembersInjector<SearchAreaPresenter> membersInjector;

  private final Provider<ConsumerApi> dataSourceProvider;

  private final Provider<BaseView> viewProvider;

  private final Provider<SchedulerProvider> helperProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CleverTapTracker> commonHelperProvider;

  public SearchAreaPresenter_Factory(
      MembersInjector<SearchAreaPresenter> membersInjector, 
      Provider<ConsumerApi> dataSourceProvider, 
      Provider<BaseView> viewProvider, 
      Provider<SchedulerProvider> helperProvider, 
      Provider<Context> contextProvider, 
      Provider<CleverTapTracker> commonHelperProvider) {
    // These asserts only run when assertions are enabled, so a null provider may otherwise be
    // stored.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert commonHelperProvider != null;
    this.commonHelperProvider = commonHelperProvider;
  }

  @Override
  public SearchAreaPresenter get() {
    return createPresenter();
  }

  public SearchAreaPresenter createPresenter() {
    // The presenter constructor takes (dataSource, view, helper, ...), while the base Presenter
    // takes (dataSource, helper, view, ...). Keep the arguments in the presenter's order. Members
    // injection runs only after construction finishes.
    SearchAreaPresenter instance = new SearchAreaPresenter(dataSourceProvider.get(),
                    viewProvider.get(),
                    helperProvider.get(),
                    contextProvider.get(),
                    commonHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SearchAreaPresenter> create(
      MembersInjector<SearchAreaPresenter> membersInjector, 
      Provider<ConsumerApi> dataSourceProvider, 
      Provider<BaseView> viewProvider, 
      Provider<SchedulerProvider> helperProvider, 
      Provider<Context> contextProvider, 
      Provider<CleverTapTracker> commonHelperProvider) {  return new SearchAreaPresenter_Factory(membersInjector, dataSourceProvider, viewProvider, helperProvider, contextProvider, commonHelperProvider);
  }
}
