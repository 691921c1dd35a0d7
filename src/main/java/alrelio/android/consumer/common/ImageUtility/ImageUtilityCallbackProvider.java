/*
 * Dagger factory that builds an ImageUtilityCallback from four providers and runs the members
 * injector over it before returning it. Every get call asks each provider again and constructs a
 * new callback. The static create method only wraps the constructor. It is typed as Factory so
 * callers see nothing but get.
 */
package alrelio.android.consumer.common.ImageUtility;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.remote.ConsumerApi;

public final class ImageUtilityCallbackProvider implements Factory<ImageUtilityCallback> {
  private final dagger.MembersInjector<ImageUtilityCallback> membersInjector;
  private final javax.inject.Provider<ConsumerApi> repository;
  private final javax.inject.Provider<SchedulerProvider> schedulers;
  private final javax.inject.Provider<BaseView> view;
  private final javax.inject.Provider<Context> context;

  /**
   * Each argument is asserted non-null, but this only takes effect when Java assertions are
   * enabled. Otherwise a null provider surfaces later, at the first get.
   */
  public ImageUtilityCallbackProvider(
      dagger.MembersInjector<ImageUtilityCallback> membersInjector,
      javax.inject.Provider<ConsumerApi> repository,
      javax.inject.Provider<SchedulerProvider> schedulers,
      javax.inject.Provider<BaseView> view,
      javax.inject.Provider<Context> context) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repository != null;
    this.repository = repository;
    assert schedulers != null;
    this.schedulers = schedulers;
    assert view != null;
    this.view = view;
    assert context != null;
    this.context = context;
  }

  /**
   * Providers are read in constructor-argument order: repository, schedulers, view, context. The
   * members injector then fills fields on the finished object.
   */
  @Override
  public ImageUtilityCallback get() {
    return MembersInjectors.injectMembers(
            membersInjector,
        new ImageUtilityCallback(repository.get(),
        schedulers.get(),
            view.get(),
            context.get()));
  }

  public static Factory<ImageUtilityCallback> create(
       dagger.MembersInjector<ImageUtilityCallback> membersInjector,  javax.inject.Provider<ConsumerApi> repository, javax.inject.Provider<SchedulerProvider> schedulers, javax.inject.Provider<BaseView> view, javax.inject.Provider<Context> context) {
    return new ImageUtilityCallbackProvider(membersInjector, repository, schedulers, view, context);
  }
}
