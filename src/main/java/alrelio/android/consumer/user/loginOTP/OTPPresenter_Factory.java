package alrelio.android.consumer.user.loginOTP;

import android.content.Context;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.remote.ConsumerApi;

/**
 * Builds a fresh OTPPresenter on every a() call. It passes that presenter and membersInjector to
 * a.a.c_2.a and returns the result.
 */
public final class OTPPresenter_Factory implements a.a.b_2<OTPPresenter> {
  private final a.a_2<OTPPresenter> membersInjector;

  private final javax.a.a_2<ConsumerApi> dataSourceProvider;

  private final javax.a.a_2<BaseView> baseApiProvider;

  private final javax.a.a_2<SchedulerProvider> baseCacheProvider;

  private final javax.a.a_2<DataManager> consumerRepositoryProvider;

  private final javax.a.a_2<Context> contextProvider;

  /**
   * The null checks below run only when Java assertions are enabled.
   */
  public OTPPresenter_Factory(a.a_2<OTPPresenter> membersInjector,
      javax.a.a_2<ConsumerApi> dataSourceProvider, javax.a.a_2<BaseView> baseApiProvider,
      javax.a.a_2<SchedulerProvider> baseCacheProvider,
      javax.a.a_2<DataManager> consumerRepositoryProvider, javax.a.a_2<Context> contextProvider) {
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
  public OTPPresenter a() {
    // Arguments follow OTPPresenter's constructor order: dataSource, baseApi, baseCache,
    // repository, context.
    return a.a.c_2.a(
        membersInjector,
        new OTPPresenter(
            dataSourceProvider.a(),
            baseApiProvider.a(),
            baseCacheProvider.a(),
            consumerRepositoryProvider.a(),
            contextProvider.a()));
  }

  public static a.a.b_2<OTPPresenter> create(a.a_2<OTPPresenter> membersInjector,
      javax.a.a_2<ConsumerApi> dataSourceProvider, javax.a.a_2<BaseView> baseApiProvider,
      javax.a.a_2<SchedulerProvider> baseCacheProvider,
      javax.a.a_2<DataManager> consumerRepositoryProvider, javax.a.a_2<Context> contextProvider) {
    return new OTPPresenter_Factory(membersInjector, dataSourceProvider, baseApiProvider,
        baseCacheProvider, consumerRepositoryProvider, contextProvider);
  }
}
