/*
 * Fills a PickupInstructionsFragment's dependencies from nine providers given once at
 * construction. injectMembers passes the context, application context and activity providers to
 * BaseFragmentInjector helpers, then resolves the other six providers and assigns their values to
 * the fragment's fields. Those values include the bottomSheetDialog used for the disclaimer sheet
 * and the picasso instance passed on to the adapter.
 */
package alrelio.android.consumer.service.schedule.instructions;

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

public final class PickupInstructionsFragmentMembersInjector
    implements MembersInjector<PickupInstructionsFragment> {
  private final Provider<Context> contextProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<Dialog> dialogProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<Dialog> alertDialogProvider;

  private final Provider<DataManager> dataStoreProvider;

  private final Provider<CleverTapTracker> analyticsProvider;

  private final Provider<Picasso> picassoProvider;

  /**
   * Two Provider<Context> and two Provider<Dialog> parameters share a type, so only the argument
   * order decides which provider fills which field.
   */
  public PickupInstructionsFragmentMembersInjector(
      Provider<Context> contextProvider,
      Provider<Context> applicationContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> dialogProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> alertDialogProvider,
      Provider<DataManager> dataStoreProvider,
      Provider<CleverTapTracker> analyticsProvider,
      Provider<Picasso> picassoProvider) {
    // These are Java asserts, which run only when assertions are enabled; otherwise a null
    // provider shows up later as a NullPointerException in injectMembers.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert applicationContextProvider != null;
    this.applicationContextProvider = applicationContextProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert alertDialogProvider != null;
    this.alertDialogProvider = alertDialogProvider;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  /**
   * Forwards to the constructor in the same argument order.
   */
  public static MembersInjector<PickupInstructionsFragment> create(
      Provider<Context> contextProvider,
      Provider<Context> applicationContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> dialogProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> alertDialogProvider,
      Provider<DataManager> dataStoreProvider,
      Provider<CleverTapTracker> analyticsProvider,
      Provider<Picasso> picassoProvider) {
    return new PickupInstructionsFragmentMembersInjector(
        contextProvider,
        applicationContextProvider,
        activityProvider,
        dialogProvider,
        bottomSheetProvider,
        alertDialogProvider,
        dataStoreProvider,
        analyticsProvider,
        picassoProvider);
  }

  @Override
  public void injectMembers(PickupInstructionsFragment instance) {
    // Rejects a null fragment up front with an explicit message rather than failing on the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The three base-class fields are handed the provider itself, not a resolved value.
    BaseFragmentInjector.injectContext(instance, contextProvider);
    BaseFragmentInjector.injectAppContext(instance, applicationContextProvider);
    BaseFragmentInjector.injectActivity(instance, activityProvider);
    // Each get() is called once per injection; whether it returns a shared or a fresh object
    // depends on the provider's binding.
    instance.dialog = dialogProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    // bottomSheetDialog comes from alertDialogProvider, not bottomSheetProvider; it is the dialog
    // that showDisclaimerSheet fills and shows.
    instance.bottomSheetDialog = alertDialogProvider.get();
    instance.dataManager = dataStoreProvider.get();
    instance.cleverTapTracker = analyticsProvider.get();
    instance.picasso = picassoProvider.get();
  }
}
