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

  private final javax.inject.Provider<ConsumerApi> dataSourceProvider;

  private final javax.inject.Provider<BaseView> baseApiProvider;

  private final javax.inject.Provider<SchedulerProvider> baseCacheProvider;

  private final javax.inject.Provider<DataManager> consumerRepositoryProvider;

  private final javax.inject.Provider<Context> contextProvider;

  /**
   * The null checks below run only when Java assertions are enabled.
   */
  public OTPPresenter_Factory(dagger.MembersInjector<OTPPresenter> membersInjector,
      javax.inject.Provider<ConsumerApi> dataSourceProvider, javax.inject.Provider<BaseView> baseApiProvider,
      javax.inject.Provider<SchedulerProvider> baseCacheProvider,
      javax.inject.Provider<DataManager> consumerRepositoryProvider, javax.inject.Provider<Context> contextProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert baseApiProvider != null;
    this.baseApiProvider = baseApiProvider;
    assert baseCacheProvider != null;
    this.baseCacheProvider = baseCacheProvider;
    assert consumerRepositoryProvider != null;
    this.consumerRepositoryProvider = consumerRepositoryProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public OTPPresenter get() {
    // Arguments follow OTPPresenter's constructor order: dataSource, baseApi, baseCache,
    // repository, context.
    OTPPresenter instance = new OTPPresenter(
            dataSourceProvider.get(),
            baseApiProvider.get(),
            baseCacheProvider.get(),
            consumerRepositoryProvider.get(),
            contextProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static dagger.internal.Factory<OTPPresenter> create(dagger.MembersInjector<OTPPresenter> membersInjector,
      javax.inject.Provider<ConsumerApi> dataSourceProvider, javax.inject.Provider<BaseView> baseApiProvider,
      javax.inject.Provider<SchedulerProvider> baseCacheProvider,
      javax.inject.Provider<DataManager> consumerRepositoryProvider, javax.inject.Provider<Context> contextProvider) {
    return new OTPPresenter_Factory(membersInjector, dataSourceProvider, baseApiProvider,
        baseCacheProvider, consumerRepositoryProvider, contextProvider);
  }
}
