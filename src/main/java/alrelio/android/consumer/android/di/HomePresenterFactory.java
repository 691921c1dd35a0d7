package alrelio.android.consumer.android.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.home.HomePresenter;

/**
 * Builds a HomePresenter through HomeComponentFactory.createHome, fetching each dependency from
 * its provider at call time.
 */
public final class HomePresenterFactory implements Factory<HomePresenter> {
  private final HomeComponentFactory module;

  private final Provider<alrelio.android.consumer.data.remote.ConsumerApi> repository;

  private final Provider<alrelio.android.consumer.data.datasource.AlrelioDataSourceImpl> localDataSource;

  private final Provider<alrelio.android.consumer.base.config.SchedulerProvider> preferences;

  private final Provider<Context> context;

  private final Provider<alrelio.android.consumer.common.analytics.CleverTapTracker> session;

  private final Provider<alrelio.android.consumer.data.DataManager> config;

  public HomePresenterFactory(
      HomeComponentFactory module,
      Provider<alrelio.android.consumer.data.remote.ConsumerApi> repository,
      Provider<alrelio.android.consumer.data.datasource.AlrelioDataSourceImpl> localDataSource,
      Provider<SchedulerProvider> preferences,
      Provider<Context> context,
      Provider<CleverTapTracker> session,
      Provider<alrelio.android.consumer.data.DataManager> config) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored and fails later, inside get().
    assert module != null;
    this.module = module;
    assert repository != null;
    this.repository = repository;
    assert localDataSource != null;
    this.localDataSource = localDataSource;
    assert preferences != null;
    this.preferences = preferences;
    assert context != null;
    this.context = context;
    assert session != null;
    this.session = session;
    assert config != null;
    this.config = config;
  }

  /**
   * Nothing is cached here, so every get() calls createHome again with freshly fetched
   * dependencies.
   */
  @Override
  public HomePresenter get() {
    return provideHomePresenter();
  }

  public HomePresenter provideHomePresenter() {
    // Arguments follow createHome's parameter order, with the tracker before the DataManager, and
    // the providers are resolved left to right. A null result throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        module.createHome(
            repository.get(),
            localDataSource.get(),
            preferences.get(),
            context.get(),
            session.get(),
            config.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<HomePresenter> create(
      HomeComponentFactory module,
      Provider<alrelio.android.consumer.data.remote.ConsumerApi> repository,
      Provider<alrelio.android.consumer.data.datasource.AlrelioDataSourceImpl> localDataSource,
      Provider<SchedulerProvider> preferences,
      Provider<Context> context,
      Provider<CleverTapTracker> session,
      Provider<alrelio.android.consumer.data.DataManager> config) {
    return new HomePresenterFactory(module, repository, localDataSource, preferences, context, session, config);
  }
}
