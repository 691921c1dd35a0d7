/*
 * Dagger factory that creates a new presenter on each get. It takes one value from each of five
 * providers for the constructor, then runs the members injector on the new instance. create is the
 * static entry point and takes the same arguments. The view provider must supply an object
 * implementing RegistrationView, because the presenter's constructor casts it.
 */
package alrelio.android.consumer.warrantyregistration.warranty;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.remote.ConsumerApi;

public final class WarrantyRegistrationPresenter_Factory implements Factory<WarrantyRegistrationPresenter> {
  /**
   * Applied after the constructor has run, so any injected presenter fields are set only after
   * construction.
   */
  private final MembersInjector<WarrantyRegistrationPresenter> membersInjector;

  /**
   * Provides the ConsumerApi passed as the presenter's repository.
   */
  private final Provider<ConsumerApi> consumerApiProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<BaseView> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  public WarrantyRegistrationPresenter_Factory(
      MembersInjector<WarrantyRegistrationPresenter> membersInjector,
      Provider<ConsumerApi> consumerApiProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider) {
    // Null checks here take effect only when assertions are enabled.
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
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public WarrantyRegistrationPresenter get() {
    // The order matches the presenter's constructor: API, schedulers, view, context, data manager.
    // The data manager becomes the field the presenter calls analytics.
    WarrantyRegistrationPresenter instance = new WarrantyRegistrationPresenter(
            consumerApiProvider.get(),
            schedulerProvider.get(),
            viewProvider.get(),
            contextProvider.get(),
            dataManagerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<WarrantyRegistrationPresenter> create(
      MembersInjector<WarrantyRegistrationPresenter> membersInjector,
      Provider<ConsumerApi> consumerApiProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider) {
    // Takes the same arguments in the same order as the constructor.
    return new WarrantyRegistrationPresenter_Factory(
        membersInjector,
        consumerApiProvider,
        schedulerProvider,
        viewProvider,
        contextProvider,
        dataManagerProvider);
  }
}
