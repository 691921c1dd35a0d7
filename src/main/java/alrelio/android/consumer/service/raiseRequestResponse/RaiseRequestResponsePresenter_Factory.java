/*
 * Builds RaiseRequestResponsePresenter instances for dependency injection. The constructor holds
 * five providers and a members injector. Each get call resolves the five providers, calls the
 * presenter's constructor with those values, runs the members injector on the new object and
 * returns it. The static create method is a plain wrapper around the constructor.
 */
package alrelio.android.consumer.service.raiseRequestResponse;

import android.content.Context;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.remote.ConsumerApi;

public final class RaiseRequestResponsePresenter_Factory implements Factory<RaiseRequestResponsePresenter> {
  /**
   * Applied after construction, so any field injection on the presenter happens only once its
   * constructor has finished.
   */
  private final MembersInjector<RaiseRequestResponsePresenter> membersInjector;

  private final Provider<ConsumerApi> apiServiceProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<BaseView> baseViewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  public RaiseRequestResponsePresenter_Factory(
      MembersInjector<RaiseRequestResponsePresenter> membersInjector, 
      Provider<ConsumerApi> apiServiceProvider, 
      Provider<SchedulerProvider> schedulerProvider, 
      Provider<BaseView> baseViewProvider, 
      Provider<Context> contextProvider, 
      Provider<DataManager> dataManagerProvider) {
    // These checks run only when assertions are enabled; a null provider otherwise fails when get
    // first resolves it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert baseViewProvider != null;
    this.baseViewProvider = baseViewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public RaiseRequestResponsePresenter get() {
    // Every call builds a new presenter from whatever the providers return at that moment, in
    // constructor order: API, scheduler, view, context, data manager.
    return MembersInjectors.injectMembers(
        membersInjector, new RaiseRequestResponsePresenter(apiServiceProvider.get(), schedulerProvider.get(), baseViewProvider.get(), contextProvider.get(), dataManagerProvider.get()));
  }

  public static Factory<RaiseRequestResponsePresenter> create(
      MembersInjector<RaiseRequestResponsePresenter> membersInjector, 
      Provider<ConsumerApi> apiServiceProvider, 
      Provider<SchedulerProvider> schedulerProvider, 
      Provider<BaseView> baseViewProvider, 
      Provider<Context> contextProvider, 
      Provider<DataManager> dataManagerProvider) {
    return new RaiseRequestResponsePresenter_Factory(membersInjector, apiServiceProvider, schedulerProvider, baseViewProvider, contextProvider, dataManagerProvider);
  }
}
