/*
 * Sets the context field of a LocalNotificationWorker from one provider, which the constructor or
 * create stores.
 */
package alrelio.android.consumer.localNotification;

import dagger.MembersInjector;
import android.content.Context;

import javax.inject.Provider;

public final class LocalNotificationWorkerMembersInjector implements MembersInjector<LocalNotificationWorker> {
  private final Provider<Context> contextProvider;

  public LocalNotificationWorkerMembersInjector(Provider<Context> contextProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails at injection.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<LocalNotificationWorker> create(Provider<Context> contextProvider) {
    return new LocalNotificationWorkerMembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(LocalNotificationWorker instance) {
    // A null worker is rejected before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Resolved anew on each injection.
    instance.context = contextProvider.get();
  }
}
