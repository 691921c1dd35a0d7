/*
 * Supplies PlanCustomisationPresenter instances for dependency injection. Each get() resolves the
 * five providers, passes their values to the presenter's constructor, and then runs the members
 * injector on the new object before returning it. create() is a static entry point that hands its
 * arguments to the constructor unchanged. Nothing is cached, so every get() yields a separate
 * presenter.
 */
package alrelio.android.consumer.insurance.planCustomisation;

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
 * get() builds a new PlanCustomisationPresenter on every call from the providers, then injects its
 * members.
 */
public final class PlanCustomisationPresenterFactory implements Factory<PlanCustomisationPresenter> {
  private final MembersInjector<PlanCustomisationPresenter> membersInjector;

  private final Provider<ConsumerApi> repositoryProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<BaseView> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CleverTapTracker> analyticsTrackerProvider;

  public PlanCustomisationPresenterFactory(MembersInjector<PlanCustomisationPresenter> membersInjector, Provider<ConsumerApi> repositoryProvider, Provider<SchedulerProvider> schedulersProvider, Provider<BaseView> viewProvider, Provider<Context> contextProvider, Provider<CleverTapTracker> analyticsTrackerProvider) {
    // With assertions disabled these checks do nothing, and a null provider only fails when get()
    // first calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public PlanCustomisationPresenter get() {
    // Members are injected only after the constructor returns, so the presenter's injected fields
    // are still unset while its constructor runs. Each provider is asked again on every call, so
    // presenters share a dependency only if that provider returns the same object.
    return MembersInjectors.injectMembers(membersInjector, new PlanCustomisationPresenter(repositoryProvider.get(), schedulersProvider.get(), viewProvider.get(), contextProvider.get(), analyticsTrackerProvider.get()));
  }

  /**
   * Argument order matches the constructor's; the five providers are all of different types, so a
   * swapped pair does not compile.
   */
  public static Factory<PlanCustomisationPresenter> create(MembersInjector<PlanCustomisationPresenter> membersInjector, Provider<ConsumerApi> repositoryProvider, Provider<SchedulerProvider> schedulersProvider, Provider<BaseView> viewProvider, Provider<Context> contextProvider, Provider<CleverTapTracker> analyticsTrackerProvider) {
    return new PlanCustomisationPresenterFactory(membersInjector, repositoryProvider, schedulersProvider, viewProvider, contextProvider, analyticsTrackerProvider);
  }
}
