/*
 * Creates InvoicePresenter instances for the injection graph: get reads the api, scheduler, view
 * and context providers, passes them to the InvoicePresenter constructor, then runs the members
 * injector on the new presenter and returns it. Each get call constructs a new presenter.
 */
package alrelio.android.consumer.payment.invoice;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.remote.ConsumerApi;

public final class InvoicePresenterFactory implements Factory<InvoicePresenter> {
  private final MembersInjector<InvoicePresenter> membersInjector;

  private final Provider<ConsumerApi> consumerApiProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<BaseView> viewProvider;

  private final Provider<Context> contextProvider;

  public InvoicePresenterFactory(
      MembersInjector<InvoicePresenter> membersInjector,
      Provider<ConsumerApi> consumerApiProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider) {
    // Checked only when assertions are enabled, so with them off a null provider surfaces later as
    // a NullPointerException inside get.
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
  }

  @Override
  public InvoicePresenter get() {
    // Constructor injection comes first and member injection second, so any injected fields are
    // set only after the constructor has cast the view and called the superclass.
    return MembersInjectors.injectMembers(
        membersInjector,
        new InvoicePresenter(
            consumerApiProvider.get(),
            schedulerProvider.get(),
            viewProvider.get(),
            contextProvider.get()));
  }

  /**
   * Only forwards to the constructor, so the argument order must match it.
   */
  public static Factory<InvoicePresenter> create(
      MembersInjector<InvoicePresenter> membersInjector,
      Provider<ConsumerApi> consumerApiProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider) {
    return new InvoicePresenterFactory(
        membersInjector, consumerApiProvider, schedulerProvider, viewProvider, contextProvider);
  }
}
