package alrelio.android.consumer.payment.invoice;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.remote.ConsumerApi;

/**
 * Builds an InvoicePresenter from four providers and then runs member injection on it. Each get()
 * call creates a new instance.
 */
public final class InvoicePresenterFactory implements Factory<InvoicePresenter> {
  private final MembersInjector<InvoicePresenter> membersInjector;

  private final Provider<ConsumerApi> dataManagerProvider;

  private final Provider<SchedulerProvider> baseManagerProvider;

  private final Provider<BaseView> viewProvider;

  private final Provider<Context> contextProvider;

  public InvoicePresenterFactory(
      MembersInjector<InvoicePresenter> membersInjector,
      Provider<ConsumerApi> dataManagerProvider,
      Provider<SchedulerProvider> baseManagerProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider) {
    // These null checks only run when Java assertions are enabled. Otherwise a null provider is
    // stored as is and fails later, in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert baseManagerProvider != null;
    this.baseManagerProvider = baseManagerProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public InvoicePresenter get() {
    // Constructor arguments are taken from the providers first, and member injection runs on the
    // finished object.
    return MembersInjectors.injectMembers(
        membersInjector,
        new InvoicePresenter(
            dataManagerProvider.get(),
            baseManagerProvider.get(),
            viewProvider.get(),
            contextProvider.get()));
  }

  /**
   * Static entry point with the same arguments as the constructor.
   */
  public static Factory<InvoicePresenter> create(
      MembersInjector<InvoicePresenter> membersInjector,
      Provider<ConsumerApi> dataManagerProvider,
      Provider<SchedulerProvider> baseManagerProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider) {
    return new InvoicePresenterFactory(
        membersInjector, dataManagerProvider, baseManagerProvider, viewProvider, contextProvider);
  }
}
