/*
 * Builds LikeDislikePost objects for dependency injection. Each get() takes one value from each of
 * the four providers and passes them to the constructor in api, schedulers, callback, context
 * order. It then runs the members injector on the new object before returning it, so every call
 * gives a fresh instance. create is a static shortcut for the constructor.
 */
package alrelio.android.consumer.common.webView;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.data.remote.ConsumerApi;

public final class LikeDislikePost_Factory implements Factory<LikeDislikePost> {
  private final MembersInjector<LikeDislikePost> membersInjector;

  private final Provider<ConsumerApi> apiManager;

  private final Provider<SchedulerProvider> schedulers;

  /**
   * The value from this provider must implement LikeDislikeListener, because the LikeDislikePost
   * constructor casts it.
   */
  private final Provider<BaseView> callback;

  private final Provider<Context> context;

  public LikeDislikePost_Factory(
      MembersInjector<LikeDislikePost> membersInjector,
      Provider<ConsumerApi> apiManager,
      Provider<SchedulerProvider> schedulers,
      Provider<BaseView> callback,
      Provider<Context> context) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored and
    // fails later, in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiManager != null;
    this.apiManager = apiManager;
    assert schedulers != null;
    this.schedulers = schedulers;
    assert callback != null;
    this.callback = callback;
    assert context != null;
    this.context = context;
  }

  @Override
  public LikeDislikePost get() {
    // The members injector runs on the object after construction, and the same object is returned.
    return MembersInjectors.injectMembers(
        membersInjector,
        new LikeDislikePost(apiManager.get(), schedulers.get(), callback.get(), context.get()));
  }

  public static Factory<LikeDislikePost> create(
      MembersInjector<LikeDislikePost> membersInjector,
      Provider<ConsumerApi> apiManager,
      Provider<SchedulerProvider> schedulers,
      Provider<BaseView> callback,
      Provider<Context> context) {
    return new LikeDislikePost_Factory(membersInjector, apiManager, schedulers, callback, context);
  }
}
