/*
 * Sets the injectable fields of an SSOAlrelioAuthorizeActivity. The constructor and create store
 * eight providers, and each injectMembers call asks all of them for a value again, so what an
 * activity receives depends on how those providers are scoped. The activity context is handled
 * differently: its provider itself is handed to ActivityInjector.injectContext.
 */
package alrelio.android.consumer.user.login;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

/**
 * Fills the injected fields of an SSOAlrelioAuthorizeActivity from its providers, one provider per
 * field.
 */
public final class SSOAlrelioAuthorizeActivityMembersInjector
    implements MembersInjector<SSOAlrelioAuthorizeActivity> {
  private final Provider<Dialog> dialogProvider;

  /**
   * Two providers here share the Context type and two share Dialog. They are told apart only by
   * parameter position, so swapping them at a call site still compiles.
   */
  private final Provider<Context> contextProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<Dialog> errorDialogProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CleverTapTracker> cleverTapProvider;

  private final Provider<Context> activityContextProvider;

  private final Provider<SsoLoginPresenter> presenterProvider;

  public SSOAlrelioAuthorizeActivityMembersInjector(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> errorDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapProvider,
      Provider<Context> activityContextProvider,
      Provider<SsoLoginPresenter> presenterProvider) {
    // These asserts check only when assertions are enabled, as in the factories.
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert errorDialogProvider != null;
    this.errorDialogProvider = errorDialogProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert cleverTapProvider != null;
    this.cleverTapProvider = cleverTapProvider;
    assert activityContextProvider != null;
    this.activityContextProvider = activityContextProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SSOAlrelioAuthorizeActivity> create(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> errorDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapProvider,
      Provider<Context> activityContextProvider,
      Provider<SsoLoginPresenter> presenterProvider) {
    return new SSOAlrelioAuthorizeActivityMembersInjector(
        dialogProvider,
        contextProvider,
        bottomSheetProvider,
        errorDialogProvider,
        dataManagerProvider,
        cleverTapProvider,
        activityContextProvider,
        presenterProvider);
  }

  @Override
  public void injectMembers(SSOAlrelioAuthorizeActivity instance) {
    // A null activity is rejected with NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dialog = dialogProvider.get();
    instance.context = contextProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    // The error dialog provider's value goes into the bottomSheetDialog field.
    instance.bottomSheetDialog = errorDialogProvider.get();
    instance.dataManager = dataManagerProvider.get();
    instance.cleverTapTracker = cleverTapProvider.get();
    // The provider, not a value taken from it, is passed on; ActivityInjector decides when to read
    // it.
    ActivityInjector.injectContext(instance, activityContextProvider);
    // The presenter is assigned last, after every other field is set.
    instance.presenter = presenterProvider.get();
  }
}
