package alrelio.android.consumer.service.issues.addIssue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.base.fragment.BaseFragmentInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

/**
 * Does the same job as the activity injector, but for IssuesFragment, and it also supplies the
 * presenter.
 */
public final class IssuesFragmentInjector
    implements MembersInjector<IssuesFragment> {
  private final Provider<Context> context;

  private final Provider<Context> appContext;

  private final Provider<Activity> activity;

  private final Provider<Dialog> dialog;

  private final Provider<BottomSheetLayout> bottomSheet;

  private final Provider<Dialog> errorDialog;

  private final Provider<DataManager> dataManager;

  private final Provider<CleverTapTracker> cleverTapTracker;

  private final Provider<IssuesPresenter> presenter;

  public IssuesFragmentInjector(
      Provider<Context> context,
      Provider<Context> appContext,
      Provider<Activity> activity,
      Provider<Dialog> dialog,
      Provider<BottomSheetLayout> bottomSheet,
      Provider<Dialog> errorDialog,
      Provider<DataManager> dataManager,
      Provider<CleverTapTracker> cleverTapTracker,
      Provider<IssuesPresenter> presenter) {  
    // These asserts only run when JVM assertions are enabled. Otherwise a null provider fails
    // later, at its first get().
    assert context != null;
    this.context = context;  
    assert appContext != null;
    this.appContext = appContext;  
    assert activity != null;
    this.activity = activity;  
    assert dialog != null;
    this.dialog = dialog;  
    assert bottomSheet != null;
    this.bottomSheet = bottomSheet;  
    assert errorDialog != null;
    this.errorDialog = errorDialog;  
    assert dataManager != null;
    this.dataManager = dataManager;  
    assert cleverTapTracker != null;
    this.cleverTapTracker = cleverTapTracker;  
    assert presenter != null;
    this.presenter = presenter;
  }

  /**
   * The argument order must match the constructor. Context/appContext and dialog/errorDialog share
   * types, so a swap compiles silently.
   */
  public static MembersInjector<IssuesFragment> create(
      Provider<Context> context,
      Provider<Context> appContext,
      Provider<Activity> activity,
      Provider<Dialog> dialog,
      Provider<BottomSheetLayout> bottomSheet,
      Provider<Dialog> errorDialog,
      Provider<DataManager> dataManager,
      Provider<CleverTapTracker> cleverTapTracker,
      Provider<IssuesPresenter> presenter) {  
    return new IssuesFragmentInjector(context, appContext, activity, dialog, bottomSheet, errorDialog, dataManager, cleverTapTracker, presenter);
  }

  @Override
  public void injectMembers(IssuesFragment instance) {  
    // Rejects a null target before any provider is invoked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Context, appContext and activity are set first through BaseFragmentInjector. The fragment's
    // own fields follow, and the presenter comes last.
    BaseFragmentInjector.injectContext(instance, context);   BaseFragmentInjector.injectAppContext(instance, appContext);   BaseFragmentInjector.injectActivity(instance, activity);  instance.dialog = dialog.get();  instance.bottomSheetLayout = bottomSheet.get();  instance.bottomSheetDialog = errorDialog.get();  instance.dataManager = dataManager.get();  instance.cleverTapTracker = cleverTapTracker.get();  instance.presenter = presenter.get();
  }
}
