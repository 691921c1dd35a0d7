/*
 * Fills an address fragment's injectable fields from nine Dagger providers. The constructor and
 * the static create method only store the providers, asserting each is non-null when assertions
 * are enabled; nothing is fetched until injectMembers runs. At injection time the context, app
 * context and activity go through the shared base-fragment injector. The two dialogs, bottom
 * sheet, data manager, tracker and presenter are pulled with get() and written straight into the
 * fragment's fields. Every injectMembers call asks each provider again, so whether instances are
 * shared depends on how each provider is scoped.
 */
package alrelio.android.consumer.service.schedule.address;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.base.fragment.BaseFragmentInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class AddressFragment_MembersInjector
    implements MembersInjector<AddressFragment> {
  private final Provider<Context> contextProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<Dialog> progressDialogProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<Dialog> alertDialogProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  private final Provider<AddressPresenterImpl> presenterProvider;

  public AddressFragment_MembersInjector(
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> progressDialogProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> alertDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<AddressPresenterImpl> presenterProvider) {
    // Java assert statements are skipped unless assertions are enabled at run time, so on a normal
    // run a null provider is stored here without complaint.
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
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddressFragment> create(
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> progressDialogProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> alertDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<AddressPresenterImpl> presenterProvider) {
    return new AddressFragment_MembersInjector(
        contextProvider,
        appContextProvider,
        activityProvider,
        progressDialogProvider,
        bottomSheetProvider,
        alertDialogProvider,
        dataManagerProvider,
        cleverTapTrackerProvider,
        presenterProvider);
  }

  @Override
  public void injectMembers(AddressFragment instance) {
    // Rejects a null fragment up front with a NullPointerException rather than failing part-way
    // through the assignments below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These three are handed to the base-fragment injector together with their providers, so that
    // class decides how they are resolved and stored.
    BaseFragmentInjector.injectContext(instance, contextProvider);
    BaseFragmentInjector.injectAppContext(instance, appContextProvider);
    BaseFragmentInjector.injectActivity(instance, activityProvider);
    // Two providers share the Dialog type, so their position in the constructor alone decides
    // which dialog lands in dialog and which in bottomSheetDialog.
    instance.dialog = progressDialogProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    instance.bottomSheetDialog = alertDialogProvider.get();
    instance.dataManager = dataManagerProvider.get();
    instance.cleverTapTracker = cleverTapTrackerProvider.get();
    // The presenter is requested as the concrete implementation type, so its own factory decides
    // how it is built and injected.
    instance.presenter = presenterProvider.get();
  }
}
