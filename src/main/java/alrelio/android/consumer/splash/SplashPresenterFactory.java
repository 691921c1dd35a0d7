/*
 * Builds SplashPresenter instances for Dagger. Each get() pulls one value from each of six
 * providers and passes them to the SplashPresenter constructor. It then runs the members injector
 * on the new object before returning it. The providers are fixed when the factory is constructed,
 * so every call draws from the same sources; whether the values are new or shared depends on how
 * each Provider is bound.
 */
package alrelio.android.consumer.splash;

import android.content.Context;

import com.squareup.picasso.Picasso;

import javax.inject.Provider;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.remote.ConsumerApi;

public final class SplashPresenterFactory implements Factory<SplashPresenter> {
  private final MembersInjector<SplashPresenter> presenterProvider;
  private final Provider<ConsumerApi> userRepositoryProvider;
  private final Provider<SchedulerProvider> schedulerProvider;
  private final Provider<BaseView> viewProvider;
  private final Provider<Context> contextProvider;
  private final Provider<Picasso> picassoProvider;
  private final Provider<DataManager> preferencesProvider;

  /**
   * The asserts only fire when JVM assertions are enabled. Otherwise a null provider is stored
   * here and fails later with a NullPointerException inside get().
   */
  public SplashPresenterFactory(MembersInjector<SplashPresenter> presenterProvider, Provider<ConsumerApi> userRepositoryProvider, Provider<SchedulerProvider> schedulerProvider, Provider<BaseView> viewProvider, Provider<Context> contextProvider, Provider<Picasso> picassoProvider, Provider<DataManager> preferencesProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Constructor arguments are fetched in parameter order, and a provider that throws aborts the
   * call before injection. Field injection runs only after construction, so injected members are
   * still unset while the SplashPresenter constructor runs.
   */
  @Override public SplashPresenter get() {  
    SplashPresenter instance = new SplashPresenter(userRepositoryProvider.get(), schedulerProvider.get(), viewProvider.get(), contextProvider.get(), picassoProvider.get(), preferencesProvider.get());
    presenterProvider.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point equivalent to the constructor; it returns the object typed as Factory so
   * callers depend only on the interface.
   */
  public static Factory<SplashPresenter> create(MembersInjector<SplashPresenter> presenterProvider, Provider<ConsumerApi> userRepositoryProvider, Provider<SchedulerProvider> schedulerProvider, Provider<BaseView> viewProvider, Provider<Context> contextProvider, Provider<Picasso> picassoProvider, Provider<DataManager> preferencesProvider) {  
    return new SplashPresenterFactory(presenterProvider, userRepositoryProvider, schedulerProvider, viewProvider, contextProvider, picassoProvider, preferencesProvider);
  }
}
