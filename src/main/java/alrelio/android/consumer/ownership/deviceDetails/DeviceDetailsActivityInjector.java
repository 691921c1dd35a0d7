/*
 * Fills the activity's injected fields from nine providers: the shared base activity fields plus
 * this screen's presenter and image loader. create is a factory that calls the constructor
 * directly, and the constructor stores each provider. Each injectMembers call reads each provider
 * once, in a fixed order, and assigns the results to the instance. The activity relies on
 * presenter and picture being set before onCreate uses them.
 */
package alrelio.android.consumer.ownership.deviceDetails;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class DeviceDetailsActivityInjector implements MembersInjector<DeviceDetailsActivity> {
  /**
   * The two Dialog providers and the two Context providers share a type, so only their position in
   * the constructor keeps them apart.
   */
  private final Provider<Dialog> dialogProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<Dialog> progressDialogProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CleverTapTracker> analyticsProvider;

  private final Provider<Context> activityContextProvider;

  private final Provider<DeviceDetailsPresenter> presenterProvider;

  private final Provider<Picasso> pictureProvider;

  public DeviceDetailsActivityInjector(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> progressDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> analyticsProvider,
      Provider<Context> activityContextProvider,
      Provider<DeviceDetailsPresenter> presenterProvider,
      Provider<Picasso> pictureProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider shows up
    // only at its first get() in injectMembers.
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert progressDialogProvider != null;
    this.progressDialogProvider = progressDialogProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert activityContextProvider != null;
    this.activityContextProvider = activityContextProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert pictureProvider != null;
    this.pictureProvider = pictureProvider;
  }

  /**
   * Takes the same arguments, in the same order, as the constructor and returns the injector typed
   * as a MembersInjector.
   */
  public static MembersInjector<DeviceDetailsActivity> create(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> progressDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> analyticsProvider,
      Provider<Context> activityContextProvider,
      Provider<DeviceDetailsPresenter> presenterProvider,
      Provider<Picasso> pictureProvider) {
    return new DeviceDetailsActivityInjector(
        dialogProvider,
        contextProvider,
        bottomSheetProvider,
        progressDialogProvider,
        dataManagerProvider,
        analyticsProvider,
        activityContextProvider,
        presenterProvider,
        pictureProvider);
  }

  @Override
  public void injectMembers(DeviceDetailsActivity instance) {
    // A null target fails at once with a message, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // dialog comes from dialogProvider and bottomSheetDialog from progressDialogProvider. Both
    // are Dialog providers, so swapping the constructor arguments would still compile.
    instance.dialog = dialogProvider.get();
    instance.context = contextProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    instance.bottomSheetDialog = progressDialogProvider.get();
    instance.dataManager = dataManagerProvider.get();
    instance.cleverTapTracker = analyticsProvider.get();
    // The activity context is set through ActivityInjector from the activity context provider, not by
    // direct field assignment.
    ActivityInjector.injectContext(instance, activityContextProvider);
    // This presenter is the one the activity attaches in onCreate and later uses to fetch plans
    // and delete the product.
    instance.presenter = presenterProvider.get();
    instance.picture = pictureProvider.get();
  }
}
