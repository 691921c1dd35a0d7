/*
 * Fills a DeviceInfoFragment's dependencies from nine stored providers. The constructor or the
 * static create method keeps the providers, and injectMembers later resolves each one and writes
 * the result into the fragment. The two contexts and the activity go through BaseFragmentInjector
 * helpers, which receive the provider itself. The other six are fetched here with get() and
 * assigned straight to the fragment's fields. Every injectMembers call queries the providers
 * again, so whether two fragments share an object depends on how each provider is bound, not on
 * this class.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;
import javax.inject.Provider;
import alrelio.android.consumer.base.fragment.BaseFragmentInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class DeviceInfoFragmentMembersInjector
        implements MembersInjector<DeviceInfoFragment> {
  /**
   * Providers are held rather than their values, so nothing is resolved until injectMembers runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<Dialog> dialogProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<Dialog> alertDialogProvider;

  private final Provider<DataManager> dataProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  private final Provider<DeviceInfoPresenter> presenterProvider;

  public DeviceInfoFragmentMembersInjector(
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> dialogProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> alertDialogProvider,
      Provider<DataManager> dataProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<DeviceInfoPresenter> presenterProvider) {
    // These checks only fire when the JVM runs with assertions enabled. Without them a null
    // provider is stored silently and shows up later as a NullPointerException when it is used.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert alertDialogProvider != null;
    this.alertDialogProvider = alertDialogProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert cleverTapTrackerProvider != null;
    this.cleverTapTrackerProvider = cleverTapTrackerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static entry point that only forwards to the constructor and hands back the MembersInjector
   * interface type.
   */
  public static MembersInjector<DeviceInfoFragment> create(
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> dialogProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> alertDialogProvider,
      Provider<DataManager> dataProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<DeviceInfoPresenter> presenterProvider) {
    return new DeviceInfoFragmentMembersInjector(
            contextProvider,
            appContextProvider,
            activityProvider,
            dialogProvider,
            bottomSheetProvider,
            alertDialogProvider,
            dataProvider,
            cleverTapTrackerProvider,
            presenterProvider);
  }

  @Override
  public void injectMembers(DeviceInfoFragment instance) {
    // A null fragment is rejected before any provider is queried, so nothing is resolved for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members go first, through helpers that are handed the providers, so those helpers
    // decide when get() is called.
    BaseFragmentInjector.injectContext(instance, contextProvider);
    BaseFragmentInjector.injectAppContext(instance, appContextProvider);
    BaseFragmentInjector.injectActivity(instance, activityProvider);
    // dialog and bottomSheetDialog are both Dialog types fed by different providers, so swapping
    // dialogProvider and alertDialogProvider in the constructor would still compile and quietly
    // exchange them.
    instance.dialog = dialogProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    instance.bottomSheetDialog = alertDialogProvider.get();
    instance.dataManager = dataProvider.get();
    instance.cleverTapTracker = cleverTapTrackerProvider.get();
    // The presenter comes from its own provider. Whether fragments share one presenter depends on
    // how that provider is bound.
    instance.presenter = presenterProvider.get();
  }
}
