/*
 * Fills the injectable fields of a PurchaseSuccessfulActivity from eleven providers, reading each
 * once per injectMembers call. Two providers have type Dialog and two have type Context, so they
 * are told apart only by their position in the constructor and in create. Swapping them still
 * compiles but puts the wrong object into a field. The activity gets a PlanListPresenter here, and
 * its context is set through ActivityInjector rather than by direct assignment.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.common.analytics.FacebookTracker;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.util.DeviceIdentifiers;

public final class PurchaseSuccessfulActivity_MembersInjector
    implements MembersInjector<PurchaseSuccessfulActivity> {
  /**
   * Feeds the dialog field; the other Dialog provider feeds bottomSheetDialog.
   */
  private final Provider<Dialog> dialogProvider;

  /**
   * Feeds the context field; it is separate from activityContextProvider even though the types
   * match.
   */
  private final Provider<Context> contextProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<Dialog> errorDialogProvider;

  private final Provider<DataManager> sessionProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  /**
   * Passed as a provider, not as a value, to ActivityInjector.injectContext.
   */
  private final Provider<Context> activityContextProvider;

  /**
   * Supplies a PlanListPresenter for the planListPresenter field.
   */
  private final Provider<PlanListPresenter> presenterProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<DeviceIdentifiers> deviceIdentifiersProvider;

  private final Provider<FacebookTracker> analyticsProvider;

  public PurchaseSuccessfulActivity_MembersInjector(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> errorDialogProvider,
      Provider<DataManager> sessionProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<Context> activityContextProvider,
      Provider<PlanListPresenter> presenterProvider,
      Provider<Picasso> picassoProvider,
      Provider<DeviceIdentifiers> deviceIdentifiersProvider,
      Provider<FacebookTracker> analyticsProvider) {
    // These checks run only when Java assertions are enabled.
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert errorDialogProvider != null;
    this.errorDialogProvider = errorDialogProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert cleverTapTrackerProvider != null;
    this.cleverTapTrackerProvider = cleverTapTrackerProvider;
    assert activityContextProvider != null;
    this.activityContextProvider = activityContextProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert deviceIdentifiersProvider != null;
    this.deviceIdentifiersProvider = deviceIdentifiersProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Same parameter order as the constructor, and the arguments are forwarded unchanged, so
   * same-typed providers must be passed in this order.
   */
  public static MembersInjector<PurchaseSuccessfulActivity> create(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> errorDialogProvider,
      Provider<DataManager> sessionProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<Context> activityContextProvider,
      Provider<PlanListPresenter> presenterProvider,
      Provider<Picasso> picassoProvider,
      Provider<DeviceIdentifiers> deviceIdentifiersProvider,
      Provider<FacebookTracker> analyticsProvider) {
    return new PurchaseSuccessfulActivity_MembersInjector(
        dialogProvider,
        contextProvider,
        bottomSheetProvider,
        errorDialogProvider,
        sessionProvider,
        cleverTapTrackerProvider,
        activityContextProvider,
        presenterProvider,
        picassoProvider,
        deviceIdentifiersProvider,
        analyticsProvider);
  }

  @Override
  public void injectMembers(PurchaseSuccessfulActivity instance) {
    // A null activity is rejected before any provider is read, so no dependency is created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in a fixed order, with the context hand-off between the tracker and the
    // presenter. If any provider throws, injection stops and the later fields stay unset.
    instance.dialog = dialogProvider.get();
    instance.context = contextProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    instance.bottomSheetDialog = errorDialogProvider.get();
    instance.dataManager = sessionProvider.get();
    instance.cleverTapTracker = cleverTapTrackerProvider.get();
    ActivityInjector.injectContext(instance, activityContextProvider);
    instance.planListPresenter = presenterProvider.get();
    instance.picasso = picassoProvider.get();
    instance.deviceInfo = deviceIdentifiersProvider.get();
    instance.facebookTracker = analyticsProvider.get();
  }
}
