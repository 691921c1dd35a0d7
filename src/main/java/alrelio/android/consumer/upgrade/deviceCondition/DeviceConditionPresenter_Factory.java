/*
 * Builds DeviceConditionPresenter objects for the dependency graph. get() resolves the API,
 * scheduler, view and context providers, passes them to the constructor, and then runs the members
 * injector on the new object before returning it. The factory keeps only providers, so each get()
 * call returns a new presenter.
 */
package alrelio.android.consumer.upgrade.deviceCondition;

import android.content.Context;

/**
 * The value of the view provider must be a DeviceConditionView, or the presenter constructor's
 * cast fails inside get().
 */
public final class DeviceConditionPresenter_Factory implements dagger.internal.Factory<DeviceConditionPresenter> {
  private final dagger.MembersInjector<DeviceConditionPresenter> presenterInjector;

  private final javax.inject.Provider<alrelio.android.consumer.data.remote.ConsumerApi> consumerApi;

  private final javax.inject.Provider<alrelio.android.consumer.base.config.SchedulerProvider> schedulers;

  private final javax.inject.Provider<alrelio.android.consumer.base.presenter.BaseView> view;

  private final javax.inject.Provider<Context> context;

  public DeviceConditionPresenter_Factory(
      dagger.MembersInjector<DeviceConditionPresenter> presenterInjector,
      javax.inject.Provider<alrelio.android.consumer.data.remote.ConsumerApi> consumerApi,
      javax.inject.Provider<alrelio.android.consumer.base.config.SchedulerProvider> schedulers,
      javax.inject.Provider<alrelio.android.consumer.base.presenter.BaseView> view,
      javax.inject.Provider<Context> context) {
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert consumerApi != null;
    this.consumerApi = consumerApi;
    assert schedulers != null;
    this.schedulers = schedulers;
    assert view != null;
    this.view = view;
    assert context != null;
    this.context = context;
  }

  @Override
  public DeviceConditionPresenter get() {
    // The constructor runs before member injection, so it cannot use injected fields. The argument
    // order matches DeviceConditionPresenter's constructor.
    return dagger.internal.MembersInjectors.injectMembers(presenterInjector, new DeviceConditionPresenter(consumerApi.get(), schedulers.get(), view.get(), context.get()));
  }

  /**
   * Static entry point that does the same as the constructor, with no caching.
   */
  public static dagger.internal.Factory<DeviceConditionPresenter> create(
      dagger.MembersInjector<DeviceConditionPresenter> presenterInjector,
      javax.inject.Provider<alrelio.android.consumer.data.remote.ConsumerApi> consumerApi,
      javax.inject.Provider<alrelio.android.consumer.base.config.SchedulerProvider> schedulers,
      javax.inject.Provider<alrelio.android.consumer.base.presenter.BaseView> view,
      javax.inject.Provider<Context> context) {
    return new DeviceConditionPresenter_Factory(presenterInjector, consumerApi, schedulers, view, context);
  }
}
