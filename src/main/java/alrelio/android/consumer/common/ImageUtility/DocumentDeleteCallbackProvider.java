package alrelio.android.consumer.common.ImageUtility;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.remote.ConsumerApi;

/**
 * Builds a new DocumentDeleteCallback on every get() and then runs member injection on it.
 */
public final class DocumentDeleteCallbackProvider implements Factory<DocumentDeleteCallback> {
  private final dagger.MembersInjector<DocumentDeleteCallback> membersInjector;
  private final javax.inject.Provider<ConsumerApi> dataManager;
  private final javax.inject.Provider<SchedulerProvider> cache;
  private final javax.inject.Provider<BaseView> requestManager;
  private final javax.inject.Provider<Context> context;
  private final javax.inject.Provider<CleverTapTracker> commonService;

  /**
   * These checks are active only with Java assertions enabled.
   */
  public DocumentDeleteCallbackProvider(
      dagger.MembersInjector<DocumentDeleteCallback> membersInjector,
      javax.inject.Provider<ConsumerApi> dataManager,
      javax.inject.Provider<SchedulerProvider> cache,
      javax.inject.Provider<BaseView> requestManager,
      javax.inject.Provider<Context> context,
      javax.inject.Provider<CleverTapTracker> commonService) {  assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManager != null;
    this.dataManager = dataManager;
    assert cache != null;
    this.cache = cache;
    assert requestManager != null;
    this.requestManager = requestManager;
    assert context != null;
    this.context = context;
    assert commonService != null;
    this.commonService = commonService;
  }

  @Override
  public DocumentDeleteCallback get() {
    // The requestManager provider supplies the BaseView. That view must be a DocumentRefreshView,
    // because the DocumentDeleteCallback constructor casts it.
    DocumentDeleteCallback provided = MembersInjectors.injectMembers(
            membersInjector,
        new DocumentDeleteCallback(dataManager.get(),
        cache.get(),
            requestManager.get(),
            context.get(), commonService.get()));
    return provided;
  }

  /**
   * Wraps the given providers without resolving any of them.
   */
  public static Factory<DocumentDeleteCallback> create(
       dagger.MembersInjector<DocumentDeleteCallback> membersInjector,  javax.inject.Provider<ConsumerApi> dataManager, javax.inject.Provider<SchedulerProvider> cache, javax.inject.Provider<BaseView> requestManager, javax.inject.Provider<Context> context, javax.inject.Provider<CleverTapTracker> commonService) {
    return new DocumentDeleteCallbackProvider(membersInjector, dataManager, cache, requestManager, context, commonService);
  }
}
