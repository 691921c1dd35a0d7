/*
 * Builds a PickupDocumentsPresenter on request from four providers and then runs a members
 * injector over the new object. Each get asks every provider again and constructs a new presenter.
 * Callers that need one shared presenter must therefore cache it or rely on their own scope.
 */
package alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.remote.ConsumerApi;

public final class PickupDocumentsPresenter_Factory implements Factory<PickupDocumentsPresenter> {
  /**
   * Fills the presenter's injectable fields after construction, since the constructor only covers
   * repository, schedulers, view and context.
   */
  private final MembersInjector<PickupDocumentsPresenter> membersInjector;

  private final Provider<ConsumerApi> repository;

  private final Provider<SchedulerProvider> schedulers;

  private final Provider<BaseView> view;

  private final Provider<Context> context;

  public PickupDocumentsPresenter_Factory(
      MembersInjector<PickupDocumentsPresenter> membersInjector,
      Provider<ConsumerApi> repositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repository = repositoryProvider;
    assert schedulerProvider != null;
    this.schedulers = schedulerProvider;
    assert viewProvider != null;
    this.view = viewProvider;
    assert contextProvider != null;
    this.context = contextProvider;
  }

  @Override
  public PickupDocumentsPresenter get() {
    // The view provider must yield an object implementing PickupDocumentsView, because the
    // presenter constructor casts it.
    return MembersInjectors.injectMembers(
        membersInjector,
        new PickupDocumentsPresenter(
            repository.get(),
            schedulers.get(),
            view.get(),
            context.get()));
  }

  /**
   * Static entry taking the same arguments, in the same order, as the constructor.
   */
  public static Factory<PickupDocumentsPresenter> create(
      MembersInjector<PickupDocumentsPresenter> membersInjector,
      Provider<ConsumerApi> repositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider) {
    return new PickupDocumentsPresenter_Factory(membersInjector, repositoryProvider, schedulerProvider, viewProvider, contextProvider);
  }
}
