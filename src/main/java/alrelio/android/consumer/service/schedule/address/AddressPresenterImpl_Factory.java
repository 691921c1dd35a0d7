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

/**
 * Builds an AddressPresenterImpl from its five constructor dependencies, then injects its member
 * fields.
 */
public final class AddressPresenterImpl_Factory implements Factory<AddressPresenterImpl> {
  private final MembersInjector<AddressPresenterImpl> membersInjector;

  private final Provider<ConsumerApi> dataProvider;

  private final Provider<SchedulerProvider> baseProvider;

  private final Provider<BaseView> baseServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CleverTapTracker> commonProvider;

  public AddressPresenterImpl_Factory(
      MembersInjector<AddressPresenterImpl> membersInjector,
      Provider<ConsumerApi> dataProvider,
      Provider<SchedulerProvider> baseProvider,
      Provider<BaseView> baseServiceProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> commonProvider) {
    // Checked only when assertions are enabled. Otherwise a null provider surfaces on the first
    // get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert baseProvider != null;
    this.baseProvider = baseProvider;
    assert baseServiceProvider != null;
    this.baseServiceProvider = baseServiceProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert commonProvider != null;
    this.commonProvider = commonProvider;
  }

  /**
   * Every call constructs a new presenter. Sharing one instance needs scoping where this factory
   * is used.
   */
  @Override
  public AddressPresenterImpl get() {
    // Constructor injection happens before member injection, so the constructor cannot rely on
    // injected fields.
    return MembersInjectors.injectMembers(
        membersInjector,
        new AddressPresenterImpl(
            dataProvider.get(),
            baseProvider.get(),
            baseServiceProvider.get(),
            contextProvider.get(),
            commonProvider.get()));
  }

  public static Factory<AddressPresenterImpl> create(
      MembersInjector<AddressPresenterImpl> membersInjector,
      Provider<ConsumerApi> dataProvider,
      Provider<SchedulerProvider> baseProvider,
      Provider<BaseView> baseServiceProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> commonProvider) {
    return new AddressPresenterImpl_Factory(
        membersInjector,
        dataProvider,
        baseProvider,
        baseServiceProvider,
        contextProvider,
        commonProvider);
  }
}
