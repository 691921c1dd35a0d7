/*
 * Fills the injected fields of a WebViewActivity from seven providers. Six are read with get() and
 * assigned straight to fields. The last, activityContext, is handed as a provider to
 * ActivityInjector after those assignments. create takes the same arguments in the same order as
 * the constructor.
 */
package alrelio.android.consumer.common.webView;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;
import javax.inject.Provider;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

/**
 * Fills the injectable fields of a WebViewActivity. progressDialog and errorDialog share the
 * Dialog type, and context and activityContext share the Context type. Arguments in the wrong
 * order still compile but inject the wrong objects.
 */
public final class WebViewActivityMembersInjector implements MembersInjector<WebViewActivity> {
  private final Provider<Dialog> progressDialog;

  /**
   * This is separate from activityContext. It fills the activity's own context field directly,
   * while activityContext goes through ActivityInjector.
   */
  private final Provider<Context> context;

  private final Provider<BottomSheetLayout> bottomSheetLayout;

  private final Provider<Dialog> errorDialog;

  private final Provider<DataManager> dataManager;

  private final Provider<CleverTapTracker> cleverTapTracker;

  private final Provider<Context> activityContext;

  public WebViewActivityMembersInjector(
      Provider<Dialog> progressDialog,
      Provider<Context> context,
      Provider<BottomSheetLayout> bottomSheetLayout,
      Provider<Dialog> errorDialog,
      Provider<DataManager> dataManager,
      Provider<CleverTapTracker> cleverTapTracker,
      Provider<Context> activityContext) {
    // These asserts run only with assertions enabled. Without them, a null provider is stored and
    // fails at injection.
    assert progressDialog != null;
    this.progressDialog = progressDialog;
    assert context != null;
    this.context = context;
    assert bottomSheetLayout != null;
    this.bottomSheetLayout = bottomSheetLayout;
    assert errorDialog != null;
    this.errorDialog = errorDialog;
    assert dataManager != null;
    this.dataManager = dataManager;
    assert cleverTapTracker != null;
    this.cleverTapTracker = cleverTapTracker;
    assert activityContext != null;
    this.activityContext = activityContext;
  }

  /**
   * The arguments are forwarded unchanged, so their order here must match the constructor's.
   */
  public static MembersInjector<WebViewActivity> create(
      Provider<Dialog> progressDialog,
      Provider<Context> context,
      Provider<BottomSheetLayout> bottomSheetLayout,
      Provider<Dialog> errorDialog,
      Provider<DataManager> dataManager,
      Provider<CleverTapTracker> cleverTapTracker,
      Provider<Context> activityContext) {
    return new WebViewActivityMembersInjector(
        progressDialog,
        context,
        bottomSheetLayout,
        errorDialog,
        dataManager,
        cleverTapTracker,
        activityContext);
  }

  @Override
  public void injectMembers(WebViewActivity instance) {
    // A null activity is rejected before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The progress dialog is stored in the field named dialog.
    instance.dialog = progressDialog.get();
    instance.context = context.get();
    instance.bottomSheetLayout = bottomSheetLayout.get();
    // The error dialog is stored in bottomSheetDialog.
    instance.bottomSheetDialog = errorDialog.get();
    instance.dataManager = dataManager.get();
    instance.cleverTapTracker = cleverTapTracker.get();
    // This runs last and takes the provider itself, not a value. It comes after the direct
    // assignment to context above.
    ActivityInjector.injectContext(instance, activityContext);
  }
}
