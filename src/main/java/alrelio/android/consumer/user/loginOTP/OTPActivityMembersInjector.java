package alrelio.android.consumer.user.loginOTP;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.common.analytics.FacebookTracker;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.util.DeviceIdentifiers;

/**
 * Fills OTPActivity's injected fields after construction. Each field is set from its own
 * constructor argument.
 */
public final class OTPActivityMembersInjector implements a.a_2<OTPActivity> {
  private final javax.a.a_2<Dialog> dialogProvider;

  private final javax.a.a_2<Context> contextProvider;

  private final javax.a.a_2<BottomSheetLayout> bottomSheetProvider;

  private final javax.a.a_2<Dialog> progressDialogProvider;

  private final javax.a.a_2<DataManager> consumerDataProvider;

  private final javax.a.a_2<CleverTapTracker> apiProvider;

  private final javax.a.a_2<Context> appContextProvider;

  private final javax.a.a_2<OTPPresenter> presenterProvider;

  private final javax.a.a_2<FacebookTracker> tokenStoreProvider;

  private final javax.a.a_2<DeviceIdentifiers> userPrefsProvider;

  /**
   * dialogProvider and progressDialogProvider share a type, as do contextProvider and
   * appContextProvider. Swapping either pair at a call site compiles but fills the wrong field.
   */
  public OTPActivityMembersInjector(javax.a.a_2<Dialog> dialogProvider,
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<BottomSheetLayout> bottomSheetProvider, javax.a.a_2<Dialog> progressDialogProvider,
      javax.a.a_2<DataManager> consumerDataProvider, javax.a.a_2<CleverTapTracker> apiProvider,
      javax.a.a_2<Context> appContextProvider,
      javax.a.a_2<OTPPresenter> presenterProvider, javax.a.a_2<FacebookTracker> tokenStoreProvider,
      javax.a.a_2<DeviceIdentifiers> userPrefsProvider) {
    // These checks run only when Java assertions are enabled. Otherwise a null argument shows up
    // later, in a(), as a NullPointerException.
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
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert tokenStoreProvider != null;
    this.tokenStoreProvider = tokenStoreProvider;
    assert userPrefsProvider != null;
    this.userPrefsProvider = userPrefsProvider;
  }

  public static a.a_2<OTPActivity> create(
      javax.a.a_2<Dialog> dialogProvider,
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<BottomSheetLayout> bottomSheetProvider,
      javax.a.a_2<Dialog> progressDialogProvider,
      javax.a.a_2<DataManager> consumerDataProvider,
      javax.a.a_2<CleverTapTracker> apiProvider,
      javax.a.a_2<Context> appContextProvider,
      javax.a.a_2<OTPPresenter> presenterProvider,
      javax.a.a_2<FacebookTracker> tokenStoreProvider,
      javax.a.a_2<DeviceIdentifiers> userPrefsProvider) {
    return new OTPActivityMembersInjector(dialogProvider,
      contextProvider,
      bottomSheetProvider,
      progressDialogProvider,
      consumerDataProvider,
      apiProvider,
      appContextProvider,
      presenterProvider,
      tokenStoreProvider,
      userPrefsProvider);
  }

  @Override
  public void a(OTPActivity instance) {
    // Rejects a null activity up front with a clear message instead of failing on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dialog = dialogProvider.a();
    instance.context = contextProvider.a();
    instance.bottomSheet = bottomSheetProvider.a();
    instance.progressDialog = progressDialogProvider.a();
    instance.dataManager = consumerDataProvider.a();
    instance.cleverTapTracker = apiProvider.a();
    // appContext is set through ActivityInjector with the argument itself, not with a value taken
    // from it here.
    ActivityInjector.injectAppContext(instance, appContextProvider);
    instance.presenter = presenterProvider.a();
    instance.loginManager = tokenStoreProvider.a();
    instance.userPrefs = userPrefsProvider.a();
  }
}
