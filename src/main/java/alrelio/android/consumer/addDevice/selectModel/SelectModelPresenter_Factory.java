/*
 * Builds SelectModelPresenter instances for the injection graph. Each get call reads one value
 * from each of the five constructor providers, constructs a new presenter with them, then runs the
 * held members injector on it before returning it.
 */
package alrelio.android.consumer.addDevice.selectModel;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.remote.ConsumerApi;

public final class SelectModelPresenter_Factory implements Factory {
  private final MembersInjector<SelectModelPresenter> membersInjector;

  private final Provider<ConsumerApi> consumerApiProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Supplies a BaseView, but the presenter casts it to SelectModelView, so the bound view must
   * implement that interface.
   */
  private final Provider<BaseView> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  public SelectModelPresenter_Factory(
      MembersInjector<SelectModelPresenter> membersInjector,
      Provider<ConsumerApi> consumerApiProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider) {
    // The asserts only act when Java assertions are enabled; otherwise a null provider fails
    // later, when getPresenter calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert consumerApiProvider != null;
    this.consumerApiProvider = consumerApiProvider;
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
  public Object get() {
    // Delegates to getPresenter, so the untyped Factory contract still yields a
    // SelectModelPresenter.
    return getPresenter();
  }

  public SelectModelPresenter getPresenter() {
    // Constructor injection happens first and field injection second, so fields set by the members
    // injector are not yet available inside the presenter's constructor.
    return MembersInjectors.injectMembers(membersInjector, new SelectModelPresenter(consumerApiProvider.get(), schedulerProvider.get(), viewProvider.get(), contextProvider.get(), cleverTapTrackerProvider.get()));
  }

  public static Factory<SelectModelPresenter> create(
      MembersInjector<SelectModelPresenter> membersInjector,
      Provider<ConsumerApi> consumerApiProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider) {
    return new SelectModelPresenter_Factory(membersInjector, consumerApiProvider, schedulerProvider, viewProvider, contextProvider, cleverTapTrackerProvider);
  }
}
