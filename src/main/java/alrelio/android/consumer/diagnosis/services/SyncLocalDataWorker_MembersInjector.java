/*
 * Sets the syncTask field of a SyncLocalDataWorker, asking the provider for a value on each
 * injectMembers call. A null worker is rejected with a NullPointerException.
 */
package alrelio.android.consumer.diagnosis.services;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncLocalDataWorker_MembersInjector implements MembersInjector<SyncLocalDataWorker> {
  private final Provider<ResultSyncTask> syncTaskProvider;

  public SyncLocalDataWorker_MembersInjector(Provider<ResultSyncTask> syncTaskProvider) {
    assert syncTaskProvider != null;
    this.syncTaskProvider = syncTaskProvider;
  }

  public static MembersInjector<SyncLocalDataWorker> create(
      Provider<ResultSyncTask> syncTaskProvider) {
    return new SyncLocalDataWorker_MembersInjector(syncTaskProvider);
  }

  @Override
  public void injectMembers(SyncLocalDataWorker instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.syncTask = syncTaskProvider.get();
  }
}
