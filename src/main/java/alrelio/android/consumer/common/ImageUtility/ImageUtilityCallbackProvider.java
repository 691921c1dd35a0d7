package alrelio.android.consumer.common.ImageUtility;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.remote.ConsumerApi;

/**
 * Builds a new ImageUtilityCallback on every get() and then runs member injection on it. Nothing
 * is cached between calls.
 */
public final class ImageUtilityCallbackProvider implements Factory<ImageUtilityCallback> {
  private final dagger.MembersInjector<ImageUtilityCallback> membersInjector;
  private final javax.inject.Provider<ConsumerApi> dataManager;
  private final javax.inject.Provider<SchedulerProvider> cache;
  private final javax.inject.Provider<BaseView> requestManager;
  private final javax.inject.Provider<Context> context;

  /**
   * Field names do not match the types they carry. dataManager holds ConsumerApi, cache holds
   * SchedulerProvider, and requestManager holds BaseView.
   */
  public ImageUtilityCallbackProvider(
      dagger.MembersInjector<ImageUtilityCallback> membersInjector,
      javax.inject.Provider<ConsumerApi> dataManager,
      javax.inject.Provider<SchedulerProvider> cache,
      javax.inject.Provider<BaseView> requestManager,
      javax.inject.Provider<Context> context) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManager != null;
    this.dataManager = dataManager;
    assert cache != null;
    this.cache = cache;
    assert requestManager != null;
    this.requestManager = requestManager;
    assert context != null;
    this.context = context;
  }

  @Override
  public ImageUtilityCallback get() {
    // The constructor arguments are resolved first and passed in the order ConsumerApi,
    // SchedulerProvider, BaseView, Context. Fields set by membersInjector are still unset while
    // the constructor runs.
    ImageUtilityCallback provided = MembersInjectors.injectMembers(
            membersInjector,
        new ImageUtilityCallback(dataManager.get(),
        cache.get(),
            requestManager.get(),
            context.get()));
    return provided;
  }

  public static Factory<ImageUtilityCallback> create(
       dagger.MembersInjector<ImageUtilityCallback> membersInjector,  javax.inject.Provider<ConsumerApi> dataManager, javax.inject.Provider<SchedulerProvider> cache, javax.inject.Provider<BaseView> requestManager, javax.inject.Provider<Context> context) {
    return new ImageUtilityCallbackProvider(membersInjector, dataManager, cache, requestManager, context);
  }
}
