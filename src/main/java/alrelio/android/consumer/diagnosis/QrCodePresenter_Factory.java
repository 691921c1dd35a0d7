/*
 * Dagger factory that builds a QrCodePresenter on demand. Each get() resolves the four constructor
 * providers, builds the presenter and then applies the stored members injector to it, so no
 * instance is shared between calls. The BaseView from baseProvider must also be a QrScanView, or
 * the presenter constructor fails.
 */
package alrelio.android.consumer.diagnosis;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.remote.ConsumerApi;

/**
 * Builds a new presenter on every get() and then runs members injection on it. By type,
 * dataProvider supplies ConsumerApi, schedulerProvider supplies SchedulerProvider and
 * contextProvider2 supplies Context.
 */
public final class QrCodePresenter_Factory implements Factory<QrCodePresenter> {
  /**
   * Despite its name, this holds a MembersInjector, not a Provider; it runs after construction.
   */
  private final MembersInjector<QrCodePresenter> presenterProvider;

  private final Provider<ConsumerApi> dataProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<BaseView> baseProvider;

  private final Provider<Context> contextProvider2;

  /**
   * The asserts guard against null arguments only when assertions are enabled.
   */
  public QrCodePresenter_Factory(MembersInjector<QrCodePresenter> presenterProvider, Provider<ConsumerApi> dataProvider, Provider<SchedulerProvider> schedulerProvider, Provider<BaseView> baseProvider, Provider<Context> contextProvider2) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert baseProvider != null;
    this.baseProvider = baseProvider;
    assert contextProvider2 != null;
    this.contextProvider2 = contextProvider2;
  }

  @Override
  public QrCodePresenter get() {  
    // The providers are resolved in argument order, each once per call, before construction.
    // Injection runs on the fully built presenter, and its result is returned.
    return MembersInjectors.injectMembers(presenterProvider, new QrCodePresenter(dataProvider.get(), schedulerProvider.get(), baseProvider.get(), contextProvider2.get()));
  }

  /**
   * Only wraps the constructor; the argument order must match it.
   */
  public static Factory<QrCodePresenter> create(MembersInjector<QrCodePresenter> presenterProvider, Provider<ConsumerApi> dataProvider, Provider<SchedulerProvider> schedulerProvider, Provider<BaseView> baseProvider, Provider<Context> contextProvider2) {  
      return new QrCodePresenter_Factory(presenterProvider, dataProvider, schedulerProvider, baseProvider, contextProvider2);
  }
}
