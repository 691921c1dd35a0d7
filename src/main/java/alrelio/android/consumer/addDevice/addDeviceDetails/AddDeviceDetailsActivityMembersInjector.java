/*
 * Fills the injectable fields of AddDeviceDetailsActivity from eight providers. create and the
 * constructor take the providers in the same fixed order and store them. injectMembers, given an
 * activity, pulls one value from each provider and assigns the base fields directly. It routes the
 * activity context through ActivityInjector.injectContext and sets the presenter last.
 */
package alrelio.android.consumer.addDevice.addDeviceDetails;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class AddDeviceDetailsActivityMembersInjector
    implements MembersInjector<AddDeviceDetailsActivity> {
  /**
   * Two providers have type Dialog and are told apart only by position. This one fills dialog and
   * secondDialogProvider fills bottomSheetDialog, so swapping the constructor arguments swaps
   * those fields.
   */
  private final Provider<Dialog> dialogProvider;

  /**
   * appContext comes from this provider; the activity context comes from activityContextProvider.
   */
  private final Provider<Context> contextProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<Dialog> secondDialogProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CleverTapTracker> analyticsProvider;

  private final Provider<Context> activityContextProvider;

  /**
   * The activity's presenter field has no access modifier, so this injector has to stay in the
   * activity's package.
   */
  private final Provider<AddDevicePresenter> presenterProvider;

  public AddDeviceDetailsActivityMembersInjector(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> secondDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> analyticsProvider,
      Provider<Context> activityContextProvider,
      Provider<AddDevicePresenter> presenterProvider) {
    // Java assertions are off unless enabled. Without them, a null provider is stored here and
    // fails only when injectMembers calls get on it.
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert secondDialogProvider != null;
    this.secondDialogProvider = secondDialogProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert activityContextProvider != null;
    this.activityContextProvider = activityContextProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Takes the same arguments in the same order as the constructor and returns the injector as a
   * MembersInjector.
   */
  public static MembersInjector<AddDeviceDetailsActivity> create(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> secondDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> analyticsProvider,
      Provider<Context> activityContextProvider,
      Provider<AddDevicePresenter> presenterProvider) {
    return new AddDeviceDetailsActivityMembersInjector(
        dialogProvider,
        contextProvider,
        bottomSheetProvider,
        secondDialogProvider,
        dataManagerProvider,
        analyticsProvider,
        activityContextProvider,
        presenterProvider);
  }

  @Override
  public void injectMembers(AddDeviceDetailsActivity instance) {
    // Rejects a null activity with a NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get runs once per injection. Whether it returns a shared or a new object
    // depends on how that provider is scoped.
    instance.dialog = dialogProvider.get();
    instance.context = contextProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    instance.bottomSheetDialog = secondDialogProvider.get();
    instance.dataManager = dataManagerProvider.get();
    instance.cleverTapTracker = analyticsProvider.get();
    // The activity context reaches the instance through ActivityInjector.injectContext rather than
    // a direct field assignment.
    ActivityInjector.injectContext(instance, activityContextProvider);
    instance.presenter = presenterProvider.get();
  }
}
