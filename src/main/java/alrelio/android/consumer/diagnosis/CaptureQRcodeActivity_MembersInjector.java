/*
 * Injects a CaptureQRcodeActivity the same way as the other activity injector, with an eighth
 * provider for its QrCodePresenter. The injector is made once through create or the constructor,
 * and each injectMembers call then pulls a fresh value from every provider and writes it into the
 * activity. The presenter is assigned last, after the inherited activity fields and the context
 * hand-off.
 */
package alrelio.android.consumer.diagnosis;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;
import javax.inject.Provider;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

/**
 * The field order matches the constructor parameters. The two Dialog and two Context providers are
 * told apart only by position.
 */
public final class CaptureQRcodeActivity_MembersInjector implements MembersInjector<CaptureQRcodeActivity> {
  private final Provider<Dialog> dialogProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<Dialog> dialogProvider2;

  private final Provider<DataManager> dataProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  private final Provider<Context> contextProvider2;

  private final Provider<QrCodePresenter> presenterProvider;

  /**
   * The asserts only check for nulls when assertions are enabled. Otherwise a null provider shows
   * up as a NullPointerException inside injectMembers.
   */
  public CaptureQRcodeActivity_MembersInjector(Provider<Dialog> dialogProvider, Provider<Context> contextProvider, Provider<BottomSheetLayout> bottomSheetProvider, Provider<Dialog> dialogProvider2, Provider<DataManager> dataProvider, Provider<CleverTapTracker> cleverTapTrackerProvider, Provider<Context> contextProvider2, Provider<QrCodePresenter> presenterProvider) {  
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert dialogProvider2 != null;
    this.dialogProvider2 = dialogProvider2;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert cleverTapTrackerProvider != null;
    this.cleverTapTrackerProvider = cleverTapTrackerProvider;
    assert contextProvider2 != null;
    this.contextProvider2 = contextProvider2;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Forwards to the constructor unchanged; callers must keep the argument order because several
   * parameters share a type.
   */
  public static MembersInjector<CaptureQRcodeActivity> create(Provider<Dialog> dialogProvider, Provider<Context> contextProvider, Provider<BottomSheetLayout> bottomSheetProvider, Provider<Dialog> dialogProvider2, Provider<DataManager> dataProvider, Provider<CleverTapTracker> cleverTapTrackerProvider, Provider<Context> contextProvider2, Provider<QrCodePresenter> presenterProvider) {  
      return new CaptureQRcodeActivity_MembersInjector(dialogProvider, contextProvider, bottomSheetProvider, dialogProvider2, dataProvider, cleverTapTrackerProvider, contextProvider2, presenterProvider);
  }

  /**
   * Assigns the fields in order. Field access follows the static type, so the cast before the
   * dialog assignment sends the value to the dialog field declared by BaseActivity, even if the
   * activity declares another field with that name. ActivityInjector receives contextProvider2 as
   * a provider, not a resolved Context.
   */
  @Override
  public void injectMembers(CaptureQRcodeActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BaseActivity) instance).dialog = dialogProvider.get();
    instance.context = contextProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    instance.bottomSheetDialog = dialogProvider2.get();
    instance.dataManager = dataProvider.get();
    instance.cleverTapTracker = cleverTapTrackerProvider.get();
    ActivityInjector.injectContext(instance, contextProvider2);
    // The presenter comes from its own provider on every call, so each injected activity gets
    // whatever instance that provider returns.
    instance.presenter = presenterProvider.get();
  }
}
