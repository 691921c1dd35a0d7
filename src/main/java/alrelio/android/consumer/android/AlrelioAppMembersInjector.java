/*
 * Dagger members injector for AlrelioApp: each injectMembers call takes a DataManager from the
 * given provider and writes it into the app's package-private dataStore field, and it rejects a
 * null app with a NullPointerException.
 */
package alrelio.android.consumer.android;

import alrelio.android.consumer.data.DataManager;

public final class AlrelioAppMembersInjector implements dagger.MembersInjector<AlrelioApp> {
  private final javax.inject.Provider<DataManager> dataManager;

  public AlrelioAppMembersInjector(javax.inject.Provider<DataManager> dataManager) {  
    assert dataManager != null;
    this.dataManager = dataManager;
  }

  public static dagger.MembersInjector<AlrelioApp> create(javax.inject.Provider<DataManager> dataManager) {  
      return new AlrelioAppMembersInjector(dataManager);
  }

  @Override
  public void injectMembers(AlrelioApp instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataStore = dataManager.get();
  }
}
