/*
 * Produces a HomePresenterImpl from six inputs: remote API, local data source, scheduler provider,
 * Context, DataManager and tracker. Unlike HomePresenterFactory and HomePresenterAltFactory, it is
 * typed to HomePresenterImpl rather than HomePresenter, so it serves requests for that concrete
 * type.
 */
package alrelio.android.consumer.android.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.home.HomePresenterImpl;

/**
 * Builds an HomePresenterImpl through HomeComponentFactory.createHistory, fetching each
 * dependency from its provider at call time.
 */
public final class HomeHistoryFactory implements Factory<HomePresenterImpl> {
  private final HomeComponentFactory module;

  /**
   * This is the data.remote ConsumerApi, not the webservice.api one that DataRepositoryFactory
   * takes.
   */
  private final Provider<alrelio.android.consumer.data.remote.ConsumerApi> repository;

  private final Provider<alrelio.android.consumer.data.datasource.AlrelioDataSourceImpl> localDataSource;

  private final Provider<alrelio.android.consumer.base.config.SchedulerProvider> schedulerProvider;

  private final Provider<Context> context;

  private final Provider<alrelio.android.consumer.data.DataManager> dataManager;

  private final Provider<alrelio.android.consumer.common.analytics.CleverTapTracker> tracker;

  /**
   * Parameter order is API, local source, scheduler, context, data manager, tracker, matching
   * createHistory; HomePresenterFactory puts the tracker before the data manager, so take care
   * when copying call sites between them.
   */
  public HomeHistoryFactory(
      HomeComponentFactory module,
      Provider<alrelio.android.consumer.data.remote.ConsumerApi> repository,
      Provider<alrelio.android.consumer.data.datasource.AlrelioDataSourceImpl> localDataSource,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Context> context,
      Provider<alrelio.android.consumer.data.DataManager> dataManager,
      Provider<CleverTapTracker> tracker) {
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
    assert dataManager != null;
    this.dataManager = dataManager;
    assert tracker != null;
    this.tracker = tracker;
  }

  @Override
  public HomePresenterImpl get() {
    return provideHomeHistory();
  }

  public HomePresenterImpl provideHomeHistory() {
    // Java evaluates the arguments left to right, so the providers are called in this order, and
    // one that throws stops the later ones from being asked. The module's result is then
    // null-checked.
    return Preconditions.checkNotNull(
        module.createHistory(
            repository.get(),
            localDataSource.get(),
            schedulerProvider.get(),
            context.get(),
            dataManager.get(),
            tracker.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, with the same argument order.
   */
  public static Factory<HomePresenterImpl> create(
      HomeComponentFactory module,
      Provider<alrelio.android.consumer.data.remote.ConsumerApi> repository,
      Provider<alrelio.android.consumer.data.datasource.AlrelioDataSourceImpl> localDataSource,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Context> context,
      Provider<alrelio.android.consumer.data.DataManager> dataManager,
      Provider<CleverTapTracker> tracker) {
    return new HomeHistoryFactory(module, repository, localDataSource, schedulerProvider, context, dataManager, tracker);
  }
}
