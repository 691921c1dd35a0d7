/*
 * Fills the fields of an UploadInvoiceFragment from ten providers, including the presenter the
 * fragment uses for uploads. The three context-style providers are handed to BaseFragmentInjector
 * first, then the remaining seven values are fetched and assigned directly. The constructor and
 * create take the providers in one fixed order. Since two take Context and two take Dialog, their
 * positions alone decide which field each one feeds.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.base.fragment.BaseFragmentInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class UploadInvoiceFragment_MembersInjector implements MembersInjector<UploadInvoiceFragment> {
  /**
   * Passed to BaseFragmentInjector.injectContext rather than read here; appContextProvider and
   * activityProvider are handled the same way by their own helpers.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<Activity> activityProvider;

  /**
   * Feeds the fragment's dialog field, while alertDialogProvider of the same type feeds
   * bottomSheetDialog.
   */
  private final Provider<Dialog> progressDialogProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<Dialog> alertDialogProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  private final Provider<Picasso> picassoProvider;

  /**
   * Source of the fragment's uploadPresenter; when this is UploadInvoicePresenter_Factory, each
   * get() constructs a new presenter, so each injection gets its own.
   */
  private final Provider<UploadInvoicePresenter> presenterProvider;

  public UploadInvoiceFragment_MembersInjector(
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> progressDialogProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> alertDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<Picasso> picassoProvider,
      Provider<UploadInvoicePresenter> presenterProvider) {
    // Checked only with assertions enabled; with them off, a null provider is kept and fails at
    // the first injection.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert progressDialogProvider != null;
    this.progressDialogProvider = progressDialogProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert alertDialogProvider != null;
    this.alertDialogProvider = alertDialogProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert cleverTapTrackerProvider != null;
    this.cleverTapTrackerProvider = cleverTapTrackerProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Same parameters in the same order as the constructor, which it simply calls.
   */
  public static MembersInjector<UploadInvoiceFragment> create(
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> progressDialogProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> alertDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<Picasso> picassoProvider,
      Provider<UploadInvoicePresenter> presenterProvider) {
    return new UploadInvoiceFragment_MembersInjector(
        contextProvider,
        appContextProvider,
        activityProvider,
        progressDialogProvider,
        bottomSheetProvider,
        alertDialogProvider,
        dataManagerProvider,
        cleverTapTrackerProvider,
        picassoProvider,
        presenterProvider);
  }

  @Override
  public void injectMembers(UploadInvoiceFragment instance) {
    // Rejects a null fragment before any provider is touched, so no get() runs for a failed
    // injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class context, app context and activity are filled through helpers before the
    // fragment's own fields below.
    BaseFragmentInjector.injectContext(instance, contextProvider);
    BaseFragmentInjector.injectAppContext(instance, appContextProvider);
    BaseFragmentInjector.injectActivity(instance, activityProvider);
    instance.dialog = progressDialogProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    instance.bottomSheetDialog = alertDialogProvider.get();
    instance.dataManager = dataManagerProvider.get();
    instance.cleverTapTracker = cleverTapTrackerProvider.get();
    instance.picasso = picassoProvider.get();
    // The presenter arrives already built; this class neither configures it nor links it to the
    // fragment.
    instance.uploadPresenter = presenterProvider.get();
  }
}
