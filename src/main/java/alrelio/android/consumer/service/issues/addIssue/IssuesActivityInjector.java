/*
 * Builds the Dagger members injector for IssuesActivity. The constructor or create stores one
 * Provider per injectable field, and injectMembers later asks each provider for a value and writes
 * it into the activity. Six fields are assigned directly, and the activity context is then handed
 * to ActivityInjector.
 */
package alrelio.android.consumer.service.issues.addIssue;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class IssuesActivityInjector
    implements MembersInjector<IssuesActivity> {
  private final Provider<Dialog> dialog;

  private final Provider<Context> context;

  private final Provider<BottomSheetLayout> bottomSheet;

  /**
   * This provider fills the activity's bottomSheetDialog field. It does not fill a field named
   * after errorDialog.
   */
  private final Provider<Dialog> errorDialog;

  private final Provider<DataManager> dataManager;

  private final Provider<CleverTapTracker> cleverTapTracker;

  /**
   * This provider is never called here. It is passed whole to ActivityInjector.injectContext.
   */
  private final Provider<Context> activityContext;

  public IssuesActivityInjector(
      Provider<Dialog> dialog,
      Provider<Context> context,
      Provider<BottomSheetLayout> bottomSheet,
      Provider<Dialog> errorDialog,
      Provider<DataManager> dataManager,
      Provider<CleverTapTracker> cleverTapTracker,
      Provider<Context> activityContext) {  
    // These asserts only run when assertions are enabled. Otherwise a null provider is stored and
    // only fails with a NullPointerException when injectMembers calls get on it.
    assert dialog != null;
    this.dialog = dialog;  
    assert context != null;
    this.context = context;  
    assert bottomSheet != null;
    this.bottomSheet = bottomSheet;  
    assert errorDialog != null;
    this.errorDialog = errorDialog;  
    assert dataManager != null;
    this.dataManager = dataManager;  
    assert cleverTapTracker != null;
    this.cleverTapTracker = cleverTapTracker;  
    assert activityContext != null;
    this.activityContext = activityContext;
  }

  public static MembersInjector<IssuesActivity> create(
      Provider<Dialog> dialog,
      Provider<Context> context,
      Provider<BottomSheetLayout> bottomSheet,
      Provider<Dialog> errorDialog,
      Provider<DataManager> dataManager,
      Provider<CleverTapTracker> cleverTapTracker,
      Provider<Context> activityContext) {  
    return new IssuesActivityInjector(dialog, context, bottomSheet, errorDialog, dataManager, cleverTapTracker, activityContext);
  }

  @Override
  public void injectMembers(IssuesActivity instance) {  
    // A null activity is rejected before any provider is called, so no values are created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers are queried in this order, one get call each. So the six direct fields are set
    // before the context injection below runs.
    instance.dialog = dialog.get();  instance.context = context.get();  instance.bottomSheetLayout = bottomSheet.get();  instance.bottomSheetDialog = errorDialog.get();  instance.dataManager = dataManager.get();  instance.cleverTapTracker = cleverTapTracker.get();  
    // activityContext is set through ActivityInjector, not by direct assignment like the fields above,
    // and only after them.
    ActivityInjector.injectContext(instance, activityContext);
  }
}
