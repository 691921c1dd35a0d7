/*
 * Creates ConfirmRequestPresenter instances for dependency injection. The constructor stores a
 * members injector plus one provider per presenter constructor argument. Each get() call pulls
 * fresh values from the six providers, builds a new presenter, and runs the injector on it before
 * returning it. create is a static shorthand for the constructor.
 */
package alrelio.android.consumer.service.schedule.confirm;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.remote.ConsumerApi;

public final class ConfirmRequestPresenter_Factory implements Factory<ConfirmRequestPresenter> {
  private final MembersInjector<ConfirmRequestPresenter> membersInjector;

  private final Provider<ConsumerApi> consumerApiProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<BaseView> baseViewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  private final Provider<DataManager> dataManagerProvider;

  public ConfirmRequestPresenter_Factory(
      MembersInjector<ConfirmRequestPresenter> membersInjector,
      Provider<ConsumerApi> consumerApiProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> baseViewProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<DataManager> dataManagerProvider) {
    // These asserts run only when the JVM has assertions enabled. Without them, a null provider is
    // stored and fails later, when get() calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert consumerApiProvider != null;
    this.consumerApiProvider = consumerApiProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert baseViewProvider != null;
    this.baseViewProvider = baseViewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cleverTapTrackerProvider != null;
    this.cleverTapTrackerProvider = cleverTapTrackerProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ConfirmRequestPresenter get() {
    // Construction happens first and injection second, so anything the members injector sets is
    // not yet available inside the presenter's constructor.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ConfirmRequestPresenter(
            consumerApiProvider.get(),
            schedulerProvider.get(),
            baseViewProvider.get(),
            contextProvider.get(),
            cleverTapTrackerProvider.get(),
            dataManagerProvider.get()));
  }

  /**
   * Returns the factory typed as the Factory interface and adds no checks beyond those in the
   * constructor.
   */
  public static Factory<ConfirmRequestPresenter> create(
      MembersInjector<ConfirmRequestPresenter> membersInjector,
      Provider<ConsumerApi> consumerApiProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseView> baseViewProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<DataManager> dataManagerProvider) {
    return new ConfirmRequestPresenter_Factory(
        membersInjector,
        consumerApiProvider,
        schedulerProvider,
        baseViewProvider,
        contextProvider,
        cleverTapTrackerProvider,
        dataManagerProvider);
  }
}
