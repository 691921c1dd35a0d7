/*
 * Fills the injectable fields of an AddFullAddressDetailsActivity from eight providers. The
 * providers are captured once, by the constructor or by create, and each injectMembers call asks
 * every provider for a value and writes it into the given instance. Whether two activities share
 * an object therefore depends on each provider's own scope. Two providers are typed Dialog and two
 * are typed Context, so argument order matters: swapping dialogProvider with alertDialogProvider,
 * or contextProvider with activityContextProvider, still compiles but wires the wrong object into
 * each field.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class AddFullAddressDetailsActivityInjector implements MembersInjector<AddFullAddressDetailsActivity> {
  private final Provider<Dialog> dialogProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BottomSheetLayout> bottomSheetLayoutProvider;

  /**
   * Feeds the activity's bottomSheetDialog field, not a field named after alert dialogs.
   */
  private final Provider<Dialog> alertDialogProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CleverTapTracker> trackerProvider;

  /**
   * Passed whole to ActivityInjector.injectContext rather than resolved with get() here.
   */
  private final Provider<Context> activityContextProvider;

  private final Provider<AddressPresenter> presenterProvider;

  public AddFullAddressDetailsActivityInjector(Provider<Dialog> dialogProvider, Provider<Context> contextProvider, Provider<BottomSheetLayout> bottomSheetLayoutProvider, Provider<Dialog> alertDialogProvider, Provider<DataManager> dataManagerProvider, Provider<CleverTapTracker> trackerProvider, Provider<Context> activityContextProvider, Provider<AddressPresenter> presenterProvider) {
    // These asserts only run when assertions are enabled. Otherwise a null provider is stored, and
    // the NullPointerException surfaces later, when injectMembers calls get() on it.
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert bottomSheetLayoutProvider != null;
    this.bottomSheetLayoutProvider = bottomSheetLayoutProvider;
    assert alertDialogProvider != null;
    this.alertDialogProvider = alertDialogProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert activityContextProvider != null;
    this.activityContextProvider = activityContextProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static entry point equal to the constructor; it returns the instance typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<AddFullAddressDetailsActivity> create(Provider<Dialog> dialogProvider, Provider<Context> contextProvider, Provider<BottomSheetLayout> bottomSheetLayoutProvider, Provider<Dialog> alertDialogProvider, Provider<DataManager> dataManagerProvider, Provider<CleverTapTracker> trackerProvider, Provider<Context> activityContextProvider, Provider<AddressPresenter> presenterProvider) {
    return new AddFullAddressDetailsActivityInjector(dialogProvider, contextProvider, bottomSheetLayoutProvider, alertDialogProvider, dataManagerProvider, trackerProvider, activityContextProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AddFullAddressDetailsActivity instance) {
    // The null check comes before any provider is asked for a value, so a null instance triggers
    // no get() calls.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled strictly in this order. If a provider throws, the fields assigned before
    // it stay set and every later field stays unassigned.
    instance.dialog = dialogProvider.get();
    instance.context = contextProvider.get();
    instance.bottomSheetLayout = bottomSheetLayoutProvider.get();
    instance.bottomSheetDialog = alertDialogProvider.get();
    instance.dataManager = dataManagerProvider.get();
    instance.cleverTapTracker = trackerProvider.get();
    // activityContext is assigned through ActivityInjector rather than by direct field access.
    ActivityInjector.injectContext(instance,activityContextProvider);
    // The presenter is requested last, after the activity context has been handed to
    // ActivityInjector.
    instance.presenter = presenterProvider.get();
  }
}
