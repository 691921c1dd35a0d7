/*
 * Fills the injected fields of an OTPActivity from ten providers. create() only forwards to the
 * constructor, which stores each provider after an assertion. injectMembers() calls get() on each
 * provider at injection time, in a fixed order. The one exception is the activity-context
 * provider, which it hands to ActivityInjector instead of resolving. Because the providers are
 * kept and not their values, each injectMembers call asks every provider again. Whether two
 * activities share an instance therefore depends on how each provider is scoped.
 */
package alrelio.android.consumer.user.loginOTP;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.common.analytics.FacebookTracker;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.util.DeviceIdentifiers;

public final class OTPActivityMembersInjector implements dagger.MembersInjector<OTPActivity> {
  /**
   * Providers are stored rather than resolved values, so nothing is created until injectMembers
   * runs.
   */
  private final javax.inject.Provider<Dialog> dialogProvider;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<BottomSheetLayout> bottomSheetProvider;

  private final javax.inject.Provider<Dialog> progressDialogProvider;

  private final javax.inject.Provider<DataManager> consumerDataProvider;

  private final javax.inject.Provider<CleverTapTracker> cleverTapTrackerProvider;

  private final javax.inject.Provider<Context> activityContextProvider;

  private final javax.inject.Provider<OTPPresenter> presenterProvider;

  private final javax.inject.Provider<FacebookTracker> facebookTrackerProvider;

  private final javax.inject.Provider<DeviceIdentifiers> deviceIdentifiersProvider;

  /**
   * dialogProvider and progressDialogProvider share a type, as do contextProvider and
   * activityContextProvider. Swapping either pair at a call site compiles but fills the wrong field.
   */
  public OTPActivityMembersInjector(javax.inject.Provider<Dialog> dialogProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<BottomSheetLayout> bottomSheetProvider, javax.inject.Provider<Dialog> progressDialogProvider,
      javax.inject.Provider<DataManager> consumerDataProvider, javax.inject.Provider<CleverTapTracker> cleverTapTrackerProvider,
      javax.inject.Provider<Context> activityContextProvider,
      javax.inject.Provider<OTPPresenter> presenterProvider, javax.inject.Provider<FacebookTracker> facebookTrackerProvider,
      javax.inject.Provider<DeviceIdentifiers> deviceIdentifiersProvider) {
    // These checks run only when Java assertions are enabled. Otherwise a null argument shows up
    // later, in injectMembers(), as a NullPointerException.
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert progressDialogProvider != null;
    this.progressDialogProvider = progressDialogProvider;
    assert consumerDataProvider != null;
    this.consumerDataProvider = consumerDataProvider;
    assert cleverTapTrackerProvider != null;
    this.cleverTapTrackerProvider = cleverTapTrackerProvider;
    assert activityContextProvider != null;
    this.activityContextProvider = activityContextProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert facebookTrackerProvider != null;
    this.facebookTrackerProvider = facebookTrackerProvider;
    assert deviceIdentifiersProvider != null;
    this.deviceIdentifiersProvider = deviceIdentifiersProvider;
  }

  /**
   * Takes the same ten providers, in the same order, as the constructor and adds nothing beyond
   * building the injector.
   */
  public static dagger.MembersInjector<OTPActivity> create(
      javax.inject.Provider<Dialog> dialogProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<BottomSheetLayout> bottomSheetProvider,
      javax.inject.Provider<Dialog> progressDialogProvider,
      javax.inject.Provider<DataManager> consumerDataProvider,
      javax.inject.Provider<CleverTapTracker> cleverTapTrackerProvider,
      javax.inject.Provider<Context> activityContextProvider,
      javax.inject.Provider<OTPPresenter> presenterProvider,
      javax.inject.Provider<FacebookTracker> facebookTrackerProvider,
      javax.inject.Provider<DeviceIdentifiers> deviceIdentifiersProvider) {
    return new OTPActivityMembersInjector(dialogProvider,
      contextProvider,
      bottomSheetProvider,
      progressDialogProvider,
      consumerDataProvider,
      cleverTapTrackerProvider,
      activityContextProvider,
      presenterProvider,
      facebookTrackerProvider,
      deviceIdentifiersProvider);
  }

  @Override
  public void injectMembers(OTPActivity instance) {
    // Unlike the constructor's assertions, this check runs whether or not assertions are enabled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set one by one in this order, so if a provider's get() throws, the fields above
    // it are already set and the ones below stay at their previous values.
    instance.dialog = dialogProvider.get();
    instance.context = contextProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    // The value from progressDialogProvider goes into bottomSheetDialog, not into a field named
    // after progress.
    instance.bottomSheetDialog = progressDialogProvider.get();
    instance.dataManager = consumerDataProvider.get();
    instance.cleverTapTracker = cleverTapTrackerProvider.get();
    // activityContext is set through ActivityInjector with the argument itself, not with a value taken
    // from it here.
    ActivityInjector.injectContext(instance, activityContextProvider);
    // The presenter is resolved after the activity context has been injected.
    instance.presenter = presenterProvider.get();
    // The FacebookTracker value is stored in the field loginManager, and on the next line the
    // DeviceIdentifiers value is stored in userPrefs, so renaming those fields means changing
    // these two lines.
    instance.loginManager = facebookTrackerProvider.get();
    instance.userPrefs = deviceIdentifiersProvider.get();
  }
}
