/*
 * Builds address presenters for Dagger. The constructor and the static create method only store
 * the six inputs, asserting each is non-null when assertions are enabled. Each get() call
 * constructs a new AddressPresenterImpl from fresh provider values in the order API, schedulers,
 * view, context and tracker. It then runs the members injector on the new presenter before
 * returning it.
 */
package alrelio.android.consumer.service.schedule.address;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.remote.ConsumerApi;

public final class AddressPresenterImpl_Factory implements Factory<AddressPresenterImpl> {
  private final MembersInjector<AddressPresenterImpl> membersInjector;

  private final Provider<ConsumerApi> dataProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Supplies the BaseView that the presenter casts to its address view, so it must provide an
   * AddressView.
   */
  private final Provider<BaseView> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  public AddressPresenterImpl_Factory(
      MembersInjector<AddressPresenterImpl> membersInjector,
      Provider<ConsumerApi> dataProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider) {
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
    assert cleverTapTrackerProvider != null;
    this.cleverTapTrackerProvider = cleverTapTrackerProvider;
  }

  @Override
  public AddressPresenterImpl get() {
    // MembersInjectors.injectMembers applies the members injector to the new instance and returns
    // it, so field injection here follows construction.
    return MembersInjectors.injectMembers(
        membersInjector,
        new AddressPresenterImpl(
            dataProvider.get(),
            schedulerProvider.get(),
            viewProvider.get(),
            contextProvider.get(),
            cleverTapTrackerProvider.get()));
  }

  /**
   * Returns a new factory holding the same six arguments; no presenter is built until get() is
   * called.
   */
  public static Factory<AddressPresenterImpl> create(
      MembersInjector<AddressPresenterImpl> membersInjector,
      Provider<ConsumerApi> dataProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider) {
    return new AddressPresenterImpl_Factory(
        membersInjector,
        dataProvider,
        schedulerProvider,
        viewProvider,
        contextProvider,
        cleverTapTrackerProvider);
  }
}
