/*
 * Supplies a HomePresenter by calling HomeComponentFactory.createHome with six dependencies drawn
 * from providers on each get(). It differs from the other two home factories in argument order:
 * here the tracker comes before the DataManager in the constructor, in create and in the
 * createHome call, so all three must stay aligned if any signature changes.
 */
package alrelio.android.consumer.android.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.home.HomePresenter;

public final class HomePresenterFactory implements Factory<HomePresenter> {
  private final HomeComponentFactory module;

  private final Provider<alrelio.android.consumer.data.remote.ConsumerApi> repository;

  private final Provider<alrelio.android.consumer.data.datasource.AlrelioDataSourceImpl> localDataSource;

  private final Provider<alrelio.android.consumer.base.config.SchedulerProvider> schedulerProvider;

  private final Provider<Context> context;

  /**
   * Declared before dataManager to follow the constructor's parameter order.
   */
  private final Provider<alrelio.android.consumer.common.analytics.CleverTapTracker> tracker;

  private final Provider<alrelio.android.consumer.data.DataManager> dataManager;

  public HomePresenterFactory(
      HomeComponentFactory module,
      Provider<alrelio.android.consumer.data.remote.ConsumerApi> repository,
      Provider<alrelio.android.consumer.data.datasource.AlrelioDataSourceImpl> localDataSource,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Context> context,
      Provider<CleverTapTracker> tracker,
      Provider<alrelio.android.consumer.data.DataManager> dataManager) {
    // These asserts run only with assertions enabled; otherwise a null provider is stored and the
    // failure moves to provideHomePresenter.
    assert module != null;
    this.module = module;
    assert repository != null;
    this.repository = repository;
    assert localDataSource != null;
    this.localDataSource = localDataSource;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert context != null;
    this.context = context;
    assert tracker != null;
    this.tracker = tracker;
    assert dataManager != null;
    this.dataManager = dataManager;
  }

  @Override
  public HomePresenter get() {
    return provideHomePresenter();
  }

  public HomePresenter provideHomePresenter() {
    // The providers are asked left to right, repository first and dataManager last. The module's
    // result must be non-null, or checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.createHome(
            repository.get(),
            localDataSource.get(),
            schedulerProvider.get(),
            context.get(),
            tracker.get(),
            dataManager.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Forwards to the constructor, keeping the tracker-before-dataManager order.
   */
  public static Factory<HomePresenter> create(
      HomeComponentFactory module,
      Provider<alrelio.android.consumer.data.remote.ConsumerApi> repository,
      Provider<alrelio.android.consumer.data.datasource.AlrelioDataSourceImpl> localDataSource,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Context> context,
      Provider<CleverTapTracker> tracker,
      Provider<alrelio.android.consumer.data.DataManager> dataManager) {
    return new HomePresenterFactory(module, repository, localDataSource, schedulerProvider, context, tracker, dataManager);
  }
}
