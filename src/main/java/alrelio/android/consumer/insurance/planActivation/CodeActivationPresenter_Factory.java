/*
 * Dagger-style factory for CodeActivationPresenter with no caching: every get() call reads each of
 * the five providers once, in the order data service, schedulers, view, context and tracker. It
 * passes those values to the presenter constructor and hands the new object to
 * MembersInjectors.injectMembers with the stored members injector before returning it. The static
 * create method and the constructor take the same six arguments and are the two ways to build the
 * factory, which keeps the providers for its whole life.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.remote.ConsumerApi;

/**
 * Builds a new CodeActivationPresenter on each request.
 * Constructor arguments come from the five providers, then the members injector fills the
 * presenter's injected fields.
 */
public final class CodeActivationPresenter_Factory implements Factory<CodeActivationPresenter> {
  private final MembersInjector<CodeActivationPresenter> presenterMembersInjector;

  private final Provider<ConsumerApi> dataServiceProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<BaseView> baseProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CleverTapTracker> analyticsProvider;

  public CodeActivationPresenter_Factory(
      MembersInjector<CodeActivationPresenter> presenterMembersInjector,
      Provider<ConsumerApi> dataServiceProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> baseProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> analyticsProvider) {
    // These checks run only when JVM assertions are enabled; otherwise a null argument is stored
    // as is and surfaces only as a NullPointerException on the first get().
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert dataServiceProvider != null;
    this.dataServiceProvider = dataServiceProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert baseProvider != null;
    this.baseProvider = baseProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CodeActivationPresenter get() {
    // Two calls return two distinct presenters, each built from fresh provider values.
    return createPresenter();
  }

  public CodeActivationPresenter createPresenter(){
    // Construction comes first so the members injector works on the finished object; the provider
    // values are passed by position and must line up with the constructor's parameter order.
    return MembersInjectors.injectMembers(presenterMembersInjector,
        new CodeActivationPresenter(
        dataServiceProvider.get(), schedulerProvider.get(), baseProvider.get(), contextProvider.get(), analyticsProvider.get()));
  }
  /**
   * Equivalent to calling the constructor, but returns the Factory interface type.
   */
  public static Factory<CodeActivationPresenter> create(
      MembersInjector<CodeActivationPresenter> presenterMembersInjector,
      Provider<ConsumerApi> dataServiceProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> baseProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> analyticsProvider) {
    return new CodeActivationPresenter_Factory(
        presenterMembersInjector,
        dataServiceProvider,
        schedulerProvider,
        baseProvider,
        contextProvider,
        analyticsProvider);
  }
}
