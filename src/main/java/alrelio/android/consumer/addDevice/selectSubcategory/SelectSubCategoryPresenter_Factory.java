/*
 * Dagger factory that builds SelectSubCategoryPresenter. get() takes one value from each of the
 * five constructor providers, creates the presenter, then passes it through the members injector
 * before returning it. The BaseView from viewProvider must also implement SubCategoryView, because
 * the presenter constructor casts it.
 */
package alrelio.android.consumer.addDevice.selectSubcategory;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.remote.ConsumerApi;

public final class SelectSubCategoryPresenter_Factory implements Factory<SelectSubCategoryPresenter> {
  /**
   * Runs after construction, so members it sets are not available inside the presenter's
   * constructor.
   */
  private final MembersInjector<SelectSubCategoryPresenter> selectSubCategoryPresenterMembersInjector;

  private final Provider<ConsumerApi> repositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<BaseView> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  public SelectSubCategoryPresenter_Factory(
      MembersInjector<SelectSubCategoryPresenter> selectSubCategoryPresenterMembersInjector,
      Provider<ConsumerApi> repositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider) {
    // These checks run only when assertions are enabled.
    assert selectSubCategoryPresenterMembersInjector != null;
    this.selectSubCategoryPresenterMembersInjector = selectSubCategoryPresenterMembersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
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
  public SelectSubCategoryPresenter get() {
    // Every call builds a new presenter, fetching the provider values in constructor argument
    // order.
    return MembersInjectors.injectMembers(
        selectSubCategoryPresenterMembersInjector,
        new SelectSubCategoryPresenter(
            repositoryProvider.get(),
            schedulerProvider.get(),
            viewProvider.get(),
            contextProvider.get(),
            cleverTapTrackerProvider.get()));
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<SelectSubCategoryPresenter> create(
      MembersInjector<SelectSubCategoryPresenter> selectSubCategoryPresenterMembersInjector,
      Provider<ConsumerApi> repositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider) {
    return new SelectSubCategoryPresenter_Factory(
        selectSubCategoryPresenterMembersInjector,
        repositoryProvider,
        schedulerProvider,
        viewProvider,
        contextProvider,
        cleverTapTrackerProvider);
  }
}
