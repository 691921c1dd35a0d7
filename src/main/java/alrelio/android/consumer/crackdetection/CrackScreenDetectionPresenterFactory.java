/*
 * Builds CrackScreenDetectionPresenter objects for Dagger. Each get() asks all six providers for a
 * value, passes them to the presenter's constructor in a fixed order, then runs the members
 * injector on the new object before returning it. The providers and injector are set once in the
 * constructor and never change, and create() is only a static shortcut to that constructor.
 * Nothing is cached, so two get() calls give two separate presenters.
 */
package alrelio.android.consumer.crackdetection;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.remote.ConsumerApi;

/**
 * Dagger factory for CrackScreenDetectionPresenter. Every get() builds a new instance and then runs
 * member injection on it.
 */
public final class CrackScreenDetectionPresenterFactory implements Factory<CrackScreenDetectionPresenter> {
  /**
   * Runs on each new presenter only after its constructor has finished.
   */
  private final MembersInjector<CrackScreenDetectionPresenter> membersInjector;

  private final Provider<ConsumerApi> repositoryProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<BaseView> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CleverTapTracker> trackerProvider;

  private final Provider<DataManager> dataManagerProvider;

  public CrackScreenDetectionPresenterFactory(
      MembersInjector<CrackScreenDetectionPresenter> membersInjector,
      Provider<ConsumerApi> repositoryProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> trackerProvider,
      Provider<DataManager> dataManagerProvider) {
    // These asserts check only when Java assertions are enabled; otherwise a null is stored and
    // fails at the first get().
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
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public CrackScreenDetectionPresenter get() {
    // The argument order must match the presenter constructor: api, schedulers, view, context,
    // tracker, data manager. The view must implement CrackScreenView, or the constructor throws
    // ClassCastException.
    CrackScreenDetectionPresenter instance = new CrackScreenDetectionPresenter(
            repositoryProvider.get(),
            schedulersProvider.get(),
            viewProvider.get(),
            contextProvider.get(),
            trackerProvider.get(),
            dataManagerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CrackScreenDetectionPresenter> create(
      MembersInjector<CrackScreenDetectionPresenter> membersInjector,
      Provider<ConsumerApi> repositoryProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> trackerProvider,
      Provider<DataManager> dataManagerProvider) {
    // Adds no checks of its own beyond the constructor's asserts.
    return new CrackScreenDetectionPresenterFactory(
        membersInjector,
        repositoryProvider,
        schedulersProvider,
        viewProvider,
        contextProvider,
        trackerProvider,
        dataManagerProvider);
  }
}
