/*
 * Dagger factory that builds a new CleverTapTracker on each get call. It passes an activity and a
 * DataManager taken from its two providers at that moment.
 */
package alrelio.android.consumer.common.analytics;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

import alrelio.android.consumer.data.DataManager;

public final class CleverTapTracker_Factory implements Factory<CleverTapTracker> {
  private final Provider<Activity> activityProvider;

  private final Provider<DataManager> prefsProvider;

  public CleverTapTracker_Factory(
      Provider<Activity> activityProvider, Provider<DataManager> prefsProvider) {
    // These checks run only when JVM assertions are enabled. Otherwise a null provider shows up as
    // a failure in get.
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public CleverTapTracker get() {
    return new CleverTapTracker(activityProvider.get(), prefsProvider.get());
  }

  public static Factory<CleverTapTracker> create(
      Provider<Activity> activityProvider, Provider<DataManager> prefsProvider) {
    return new CleverTapTracker_Factory(activityProvider, prefsProvider);
  }
}
