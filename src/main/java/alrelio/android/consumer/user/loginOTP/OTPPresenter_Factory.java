/*
 * Builds OTPPresenter instances for Dagger. It holds one provider for each constructor argument
 * plus a members injector. get() resolves each argument, calls the constructor and then runs field
 * injection on the new presenter. create() only wraps the constructor.
 */
package alrelio.android.consumer.user.loginOTP;

import android.content.Context;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.remote.ConsumerApi;

/**
 * Builds a fresh OTPPresenter on every get() call and runs membersInjector on it.
 */
public final class OTPPresenter_Factory implements dagger.internal.Factory<OTPPresenter> {
  private final dagger.MembersInjector<OTPPresenter> membersInjector;

  private final javax.inject.Provider<ConsumerApi> consumerApiProvider;

  /**
   * The BaseView this yields must also be an OTPContract.OTPView, because the presenter's
   * constructor casts it.
   */
  private final javax.inject.Provider<BaseView> viewProvider;

  private final javax.inject.Provider<SchedulerProvider> schedulerProvider;

  private final javax.inject.Provider<DataManager> dataManagerProvider;

  private final javax.inject.Provider<Context> contextProvider;

  public OTPPresenter_Factory(dagger.MembersInjector<OTPPresenter> membersInjector,
      javax.inject.Provider<ConsumerApi> consumerApiProvider, javax.inject.Provider<BaseView> viewProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<DataManager> dataManagerProvider, javax.inject.Provider<Context> contextProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider fails later, in
    // get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert consumerApiProvider != null;
    this.consumerApiProvider = consumerApiProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public OTPPresenter get() {
    // Arguments are resolved in the presenter's own parameter order: API, view, scheduler, data
    // manager, context. Note that the view comes before the scheduler.
    OTPPresenter instance = new OTPPresenter(
            consumerApiProvider.get(),
            viewProvider.get(),
            schedulerProvider.get(),
            dataManagerProvider.get(),
            contextProvider.get());
    // Field injection happens after the constructor returns, so injected fields are still unset
    // while the constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static dagger.internal.Factory<OTPPresenter> create(dagger.MembersInjector<OTPPresenter> membersInjector,
      javax.inject.Provider<ConsumerApi> consumerApiProvider, javax.inject.Provider<BaseView> viewProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<DataManager> dataManagerProvider, javax.inject.Provider<Context> contextProvider) {
    return new OTPPresenter_Factory(membersInjector, consumerApiProvider, viewProvider,
        schedulerProvider, dataManagerProvider, contextProvider);
  }
}
