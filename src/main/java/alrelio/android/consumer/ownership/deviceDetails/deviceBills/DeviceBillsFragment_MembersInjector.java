/*
 * Fills the dependency fields of a DeviceBillsFragment from ten providers. The context, app
 * context and activity providers are handed to BaseFragmentInjector helpers, while the remaining
 * seven are resolved with get() and written straight into the fragment's fields, including the
 * bills presenter and the Picasso instance. Providers are fixed when the injector is built, and
 * create is a static shortcut for the constructor with the same argument order.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceBills;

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

public final class DeviceBillsFragment_MembersInjector implements MembersInjector<DeviceBillsFragment> {
  private final Provider<Context> contextProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<Dialog> dialogProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  /**
   * This second Dialog provider feeds bottomSheetDialog, while dialogProvider feeds dialog, so
   * swapping the two arguments would swap the dialogs without any type error.
   */
  private final Provider<Dialog> secondDialogProvider;

  private final Provider<DataManager> dataProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  private final Provider<DeviceBillsPresenter> presenterProvider;

  private final Provider<Picasso> pictureProvider;

  public DeviceBillsFragment_MembersInjector(
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> dialogProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> secondDialogProvider,
      Provider<DataManager> dataProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<DeviceBillsPresenter> presenterProvider,
      Provider<Picasso> pictureProvider) {
    // These asserts take effect only when assertions are enabled at runtime; otherwise a null
    // provider is accepted here and fails on first use.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert secondDialogProvider != null;
    this.secondDialogProvider = secondDialogProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert cleverTapTrackerProvider != null;
    this.cleverTapTrackerProvider = cleverTapTrackerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert pictureProvider != null;
    this.pictureProvider = pictureProvider;
  }

  public static MembersInjector<DeviceBillsFragment> create(
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> dialogProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> secondDialogProvider,
      Provider<DataManager> dataProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<DeviceBillsPresenter> presenterProvider,
      Provider<Picasso> pictureProvider) {
    return new DeviceBillsFragment_MembersInjector(
        contextProvider, appContextProvider, activityProvider, dialogProvider, bottomSheetProvider, secondDialogProvider, dataProvider, cleverTapTrackerProvider, presenterProvider, pictureProvider);
  }

  @Override
  public void injectMembers(DeviceBillsFragment instance) {
    // A null fragment is rejected with NullPointerException before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These helpers receive the providers themselves rather than resolved values.
    BaseFragmentInjector.injectContext(instance, contextProvider);
    BaseFragmentInjector.injectAppContext(instance, appContextProvider);
    BaseFragmentInjector.injectActivity(instance, activityProvider);
    // Each injection calls get() again, so repeated injection receives whatever each provider
    // returns at that moment.
    instance.dialog = dialogProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    instance.bottomSheetDialog = secondDialogProvider.get();
    instance.dataManager = dataProvider.get();
    instance.cleverTapTracker = cleverTapTrackerProvider.get();
    // presenter and picasso are the two fields the fragment itself marks with @Inject.
    instance.presenter = presenterProvider.get();
    instance.picasso = pictureProvider.get();
  }
}
