/*
 * Builds AddressPresenter instances for the injection framework. Each get() takes a value from
 * each of the five constructor providers, constructs the presenter, and then runs it through
 * membersInjector so that any injectable members are filled after the constructor has finished.
 * The factory holds only providers and keeps no presenter itself, so whether calls share one
 * presenter depends on how the component scopes it.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.remote.ConsumerApi;

public final class AddressPresenterFactory implements Factory<AddressPresenter> {
  private final MembersInjector<AddressPresenter> membersInjector;

  private final Provider<ConsumerApi> consumerApi;

  private final Provider<SchedulerProvider> schedulers;

  private final Provider<BaseView> baseView;

  private final Provider<Context> context;

  private final Provider<CleverTapTracker> cleverTapTracker;

  public AddressPresenterFactory(MembersInjector<AddressPresenter> membersInjector, Provider<ConsumerApi> consumerApi, Provider<SchedulerProvider> schedulers, Provider<BaseView> baseView, Provider<Context> context, Provider<CleverTapTracker> cleverTapTracker) {
    // These asserts only act when assertions are enabled. Otherwise a null is stored, and the
    // failure comes at get() time instead.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert consumerApi != null;
    this.consumerApi = consumerApi;
    assert schedulers != null;
    this.schedulers = schedulers;
    assert baseView != null;
    this.baseView = baseView;
    assert context != null;
    this.context = context;
    assert cleverTapTracker != null;
    this.cleverTapTracker = cleverTapTracker;
  }

  @Override
  public AddressPresenter get() {
    // Constructor arguments are resolved in parameter order. MembersInjectors.injectMembers hands
    // back the same instance once its members are injected.
    return MembersInjectors.injectMembers(membersInjector, new AddressPresenter(consumerApi.get(), schedulers.get(), baseView.get(), context.get(), cleverTapTracker.get()));
  }

  /**
   * Static equivalent of the constructor, typed as the Factory interface.
   */
  public static Factory<AddressPresenter> create(MembersInjector<AddressPresenter> membersInjector, Provider<ConsumerApi> consumerApi, Provider<SchedulerProvider> schedulers, Provider<BaseView> baseView, Provider<Context> context, Provider<CleverTapTracker> cleverTapTracker) {
    return new AddressPresenterFactory(membersInjector, consumerApi, schedulers, baseView, context, cleverTapTracker);
  }
}
