/*
 * Builds a ResultSyncTask for the injector. get pulls one value from each of the four providers,
 * passes them to the constructor, and then runs the members injector on the new object. Each get
 * call builds a new task, and nothing is cached here. create is the static entry point that wraps
 * the constructor.
 */
package alrelio.android.consumer.diagnosis.services;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.remote.ConsumerApi;

public final class DiagnosisSyncTask_Factory implements Factory<ResultSyncTask> {
  private final MembersInjector<ResultSyncTask> injector;

  private final Provider<ConsumerApi> apiServiceProvider;

  private final Provider<SchedulerProvider> executorProvider;

  private final Provider<BaseView> viewProvider;

  private final Provider<Context> contextProvider;

  public DiagnosisSyncTask_Factory(
      MembersInjector<ResultSyncTask> injector,
      Provider<ConsumerApi> apiServiceProvider,
      Provider<SchedulerProvider> executorProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider) {
    // Java assert statements run only when assertions are enabled, so otherwise a null provider
    // gets through until get is called.
    assert injector != null;
    this.injector = injector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ResultSyncTask get() {
    // The view from viewProvider becomes the task's listener through a cast in ResultSyncTask's
    // constructor, so it must implement SyncCompletionListener or be null.
    return MembersInjectors.injectMembers(injector, new ResultSyncTask(apiServiceProvider.get(), executorProvider.get(), viewProvider.get(), contextProvider.get()));
  }

  public static Factory<ResultSyncTask> create(
      MembersInjector<ResultSyncTask> injector,
      Provider<ConsumerApi> apiServiceProvider,
      Provider<SchedulerProvider> executorProvider,
      Provider<BaseView> viewProvider,
      Provider<Context> contextProvider) {
    return new DiagnosisSyncTask_Factory(injector, apiServiceProvider, executorProvider, viewProvider, contextProvider);
  }
}
