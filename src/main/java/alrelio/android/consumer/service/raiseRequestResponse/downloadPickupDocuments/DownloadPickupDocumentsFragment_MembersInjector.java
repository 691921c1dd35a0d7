/*
 * Fills the fields of a DownloadPickupDocumentsFragment from nine providers handed in once through
 * the constructor or create. Each call to injectMembers first passes the context, app context and
 * activity providers to BaseFragmentInjector for the inherited fields. It then calls get on each
 * remaining provider and stores the result straight into the fragment's fields, including its
 * PickupDocumentsPresenter. The providers are kept for the injector's whole life, so every
 * injection asks them for values again.
 */
package alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.base.fragment.BaseFragmentInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class DownloadPickupDocumentsFragment_MembersInjector
    implements MembersInjector<DownloadPickupDocumentsFragment> {
  private final Provider<Context> context;

  private final Provider<Context> appContext;

  private final Provider<Activity> activity;

  private final Provider<Dialog> progressDialog;

  private final Provider<BottomSheetLayout> bottomSheetLayout;

  private final Provider<Dialog> errorDialog;

  private final Provider<DataManager> dataManager;

  private final Provider<CleverTapTracker> cleverTapTracker;

  private final Provider<PickupDocumentsPresenter> presenter;

  public DownloadPickupDocumentsFragment_MembersInjector(
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> progressDialogProvider,
      Provider<BottomSheetLayout> bottomSheetLayoutProvider,
      Provider<Dialog> errorDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<PickupDocumentsPresenter> presenterProvider) {
    // The assert checks run only when Java assertions are enabled; otherwise a null provider is
    // stored here and only fails at the first injection, when get is called on it.
    assert contextProvider != null;
    this.context = contextProvider;
    assert appContextProvider != null;
    this.appContext = appContextProvider;
    assert activityProvider != null;
    this.activity = activityProvider;
    assert progressDialogProvider != null;
    this.progressDialog = progressDialogProvider;
    assert bottomSheetLayoutProvider != null;
    this.bottomSheetLayout = bottomSheetLayoutProvider;
    assert errorDialogProvider != null;
    this.errorDialog = errorDialogProvider;
    assert dataManagerProvider != null;
    this.dataManager = dataManagerProvider;
    assert cleverTapTrackerProvider != null;
    this.cleverTapTracker = cleverTapTrackerProvider;
    assert presenterProvider != null;
    this.presenter = presenterProvider;
  }

  /**
   * Static entry that takes the providers in the same order as the constructor; swapping the two
   * Context providers or the two Dialog providers would still compile and would mix up the values
   * they supply.
   */
  public static MembersInjector<DownloadPickupDocumentsFragment> create(
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> progressDialogProvider,
      Provider<BottomSheetLayout> bottomSheetLayoutProvider,
      Provider<Dialog> errorDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<PickupDocumentsPresenter> presenterProvider) {
    return new DownloadPickupDocumentsFragment_MembersInjector(contextProvider, appContextProvider, activityProvider, progressDialogProvider, bottomSheetLayoutProvider, errorDialogProvider, dataManagerProvider, cleverTapTrackerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(DownloadPickupDocumentsFragment instance) {
    // A null fragment is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentInjector.injectContext(instance, context);
    BaseFragmentInjector.injectAppContext(instance, appContext);
    BaseFragmentInjector.injectActivity(instance, activity);
    // The two Dialog providers are kept apart only by position: the progress dialog goes to
    // dialog, and the error dialog's value goes to bottomSheetDialog.
    instance.dialog = progressDialog.get();
    instance.bottomSheetLayout = bottomSheetLayout.get();
    instance.bottomSheetDialog = errorDialog.get();
    instance.dataManager = dataManager.get();
    instance.cleverTapTracker = cleverTapTracker.get();
    instance.presenter = presenter.get();
  }
}
