/*
 * Dagger factory that builds a DocumentDeleteCallback from five providers and then runs the
 * members injector over the new instance. Each get call reads every provider again and constructs
 * a fresh callback. Whether callbacks share a repository or view therefore depends on how those
 * providers are scoped. create is a static shorthand for the constructor.
 */
package alrelio.android.consumer.common.ImageUtility;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.remote.ConsumerApi;

public final class DocumentDeleteCallbackProvider implements Factory<DocumentDeleteCallback> {
  private final dagger.MembersInjector<DocumentDeleteCallback> membersInjector;
  private final javax.inject.Provider<ConsumerApi> repository;
  private final javax.inject.Provider<SchedulerProvider> schedulers;
  private final javax.inject.Provider<BaseView> view;
  private final javax.inject.Provider<Context> context;
  private final javax.inject.Provider<CleverTapTracker> cleverTapTracker;

  /**
   * The asserts only act when Java assertions are enabled. Otherwise a null provider is stored and
   * only fails at the first get.
   */
  public DocumentDeleteCallbackProvider(
      dagger.MembersInjector<DocumentDeleteCallback> membersInjector,
      javax.inject.Provider<ConsumerApi> repository,
      javax.inject.Provider<SchedulerProvider> schedulers,
      javax.inject.Provider<BaseView> view,
      javax.inject.Provider<Context> context,
      javax.inject.Provider<CleverTapTracker> cleverTapTracker) {  assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repository != null;
    this.repository = repository;
    assert schedulers != null;
    this.schedulers = schedulers;
    assert view != null;
    this.view = view;
    assert context != null;
    this.context = context;
    assert cleverTapTracker != null;
    this.cleverTapTracker = cleverTapTracker;
  }

  /**
   * The instance is constructed first and then passed through the members injector, which returns
   * it. Field injection therefore happens after the constructor has already cast the view.
   */
  @Override
  public DocumentDeleteCallback get() {
    // The view provider supplies the BaseView. That view must be a DocumentRefreshView,
    // because the DocumentDeleteCallback constructor casts it.
    return MembersInjectors.injectMembers(
            membersInjector,
        new DocumentDeleteCallback(repository.get(),
        schedulers.get(),
            view.get(),
            context.get(), cleverTapTracker.get()));
  }

  /**
   * Returns the same object as the constructor would, typed as Factory so callers only see get.
   */
  public static Factory<DocumentDeleteCallback> create(
       dagger.MembersInjector<DocumentDeleteCallback> membersInjector,  javax.inject.Provider<ConsumerApi> repository, javax.inject.Provider<SchedulerProvider> schedulers, javax.inject.Provider<BaseView> view, javax.inject.Provider<Context> context, javax.inject.Provider<CleverTapTracker> cleverTapTracker) {
    return new DocumentDeleteCallbackProvider(membersInjector, repository, schedulers, view, context, cleverTapTracker);
  }
}
