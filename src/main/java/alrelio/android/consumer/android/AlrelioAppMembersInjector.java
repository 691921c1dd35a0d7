package alrelio.android.consumer.android;

import alrelio.android.consumer.data.DataManager;

public final class AlrelioAppMembersInjector implements a.a_2<AlrelioApp> {
  private final javax.a.a_2<DataManager> app;

  public AlrelioAppMembersInjector(javax.a.a_2<DataManager> app) {  
    assert app != null;
    this.app = app;
  }

  public static a.a_2<AlrelioApp> create(javax.a.a_2<DataManager> app) {  
      return new AlrelioAppMembersInjector(app);
  }

  /**
   * Throws NullPointerException for a null instance. Otherwise it sets only dataStore, from the
   * provider given to create.
   */
  @Override
  public void a(AlrelioApp instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataStore = app.a();
  }
}
