/*
 * Dagger factory that creates a new FacebookTracker from the current context on each get call.
 * create is the static entry point that wraps a context provider.
 */
package alrelio.android.consumer.common.analytics;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FacebookTracker_Factory implements Factory<FacebookTracker> {
  private final Provider<Context> contextProvider;

  public FacebookTracker_Factory(Provider<Context> contextProvider) {
    // Checked only when JVM assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public FacebookTracker get() {
    return new FacebookTracker(contextProvider.get());
  }

  public static Factory<FacebookTracker> create(Provider<Context> contextProvider) {
    return new FacebookTracker_Factory(contextProvider);
  }
}
