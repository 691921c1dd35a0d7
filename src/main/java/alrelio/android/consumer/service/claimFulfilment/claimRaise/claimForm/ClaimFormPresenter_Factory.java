/*
 * Builds a ClaimFormPresenter for dependency injection. get() takes one value from each of the six
 * providers, in the order the ClaimFormPresenter constructor expects, builds the presenter, and
 * then passes it through membersInjector so any injected fields are filled. create is a static
 * entry point that does the same as the constructor.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm;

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

/**
 * Each call to get() builds a new presenter, because nothing is cached here.
 */
public final class ClaimFormPresenter_Factory implements Factory<ClaimFormPresenter> {
  private final MembersInjector<ClaimFormPresenter> membersInjector;

  private final Provider<ConsumerApi> apiProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<BaseView> baseViewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  private final Provider<DataManager> dataProvider;

  public ClaimFormPresenter_Factory(
      MembersInjector<ClaimFormPresenter> membersInjector,
      Provider<ConsumerApi> apiProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> baseViewProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<DataManager> dataProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later, inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert baseViewProvider != null;
    this.baseViewProvider = baseViewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cleverTapTrackerProvider != null;
    this.cleverTapTrackerProvider = cleverTapTrackerProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  @Override
  public ClaimFormPresenter get() {
    // Calling the providers here, and not in the constructor, means each presenter gets the values
    // the providers hold when get() is called.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ClaimFormPresenter(
            apiProvider.get(),
            schedulerProvider.get(),
            baseViewProvider.get(),
            contextProvider.get(),
            cleverTapTrackerProvider.get(),
            dataProvider.get()));
  }

  public static Factory<ClaimFormPresenter> create(
      MembersInjector<ClaimFormPresenter> membersInjector,
      Provider<ConsumerApi> apiProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> baseViewProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<DataManager> dataProvider) {
    return new ClaimFormPresenter_Factory(
        membersInjector,
        apiProvider,
        schedulerProvider,
        baseViewProvider,
        contextProvider,
        cleverTapTrackerProvider,
        dataProvider);
  }
}
