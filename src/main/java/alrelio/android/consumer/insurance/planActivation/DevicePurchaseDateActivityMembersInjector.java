/*
 * Fills the injectable fields of a DevicePurchaseDateActivity. It sets the same six base fields
 * and the activity context as the intro activity's injector, plus a PlanActivationPresenter and a
 * DeviceIdentifiers instance. Providers are fixed at construction, by the constructor or create,
 * and injectMembers asks each one for a value on every call. Writes follow a set order: direct
 * base fields, then the ActivityInjector step, then the presenter and device fields.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.util.DeviceIdentifiers;

public final class DevicePurchaseDateActivityMembersInjector
    implements MembersInjector<DevicePurchaseDateActivity> {
  private final Provider<Dialog> dialogProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<Dialog> progressDialogProvider;

  private final Provider<DataManager> dataProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  private final Provider<Context> activityContextProvider;

  /**
   * Supplies the presenter field; PlanActivationPresenterFactory is a Provider of this type that
   * builds a new presenter on each get.
   */
  private final Provider<PlanActivationPresenter> presenterProvider;

  private final Provider<DeviceIdentifiers> deviceIdentifiersProvider;

  public DevicePurchaseDateActivityMembersInjector(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> progressDialogProvider,
      Provider<DataManager> dataProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<Context> activityContextProvider,
      Provider<PlanActivationPresenter> presenterProvider,
      Provider<DeviceIdentifiers> deviceIdentifiersProvider) {
    // These asserts only run with assertions enabled. Otherwise a null provider surfaces at its
    // first get in injectMembers.
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert progressDialogProvider != null;
    this.progressDialogProvider = progressDialogProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert cleverTapTrackerProvider != null;
    this.cleverTapTrackerProvider = cleverTapTrackerProvider;
    assert activityContextProvider != null;
    this.activityContextProvider = activityContextProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert deviceIdentifiersProvider != null;
    this.deviceIdentifiersProvider = deviceIdentifiersProvider;
  }

  /**
   * Static factory forwarding all nine providers unchanged to the constructor.
   */
  public static MembersInjector<DevicePurchaseDateActivity> create(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> progressDialogProvider,
      Provider<DataManager> dataProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<Context> activityContextProvider,
      Provider<PlanActivationPresenter> presenterProvider,
      Provider<DeviceIdentifiers> deviceIdentifiersProvider) {
    return new DevicePurchaseDateActivityMembersInjector(
        dialogProvider,
        contextProvider,
        bottomSheetProvider,
        progressDialogProvider,
        dataProvider,
        cleverTapTrackerProvider,
        activityContextProvider,
        presenterProvider,
        deviceIdentifiersProvider);
  }

  @Override
  public void injectMembers(DevicePurchaseDateActivity instance) {
    // A null activity is rejected before any provider is consumed.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dialog = dialogProvider.get();
    instance.context = contextProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    // The progress-dialog provider fills the field named bottomSheetDialog.
    instance.bottomSheetDialog = progressDialogProvider.get();
    instance.dataManager = dataProvider.get();
    instance.cleverTapTracker = cleverTapTrackerProvider.get();
    // The activity context goes through ActivityInjector instead of a direct field write, as in
    // the intro activity's injector.
    ActivityInjector.injectContext(instance, activityContextProvider);
    // The presenter and session are set after the base fields and the activity context.
    instance.presenter = presenterProvider.get();
    instance.deviceInfo = deviceIdentifiersProvider.get();
  }
}
