/*
 * Dagger members injector that fills the activity's injected fields from nine providers, calling
 * get once per field on each injection. The constructor and create only store the providers.
 * injectMembers first sets the fields the activity uses from its base class (dialog, context,
 * bottom sheet layout and dialog, data manager, analytics tracker). It then passes the
 * activity-context provider to ActivityInjector and finally sets the presenter and Picasso.
 * Because two Dialog and two Context providers share a type, only the argument order tells them
 * apart.
 */
package alrelio.android.consumer.warrantyregistration.warranty;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class WarrantyRegistrationActivity_MembersInjector implements MembersInjector<WarrantyRegistrationActivity> {
  /**
   * Feeds the dialog field; bottomSheetDialogProvider, of the same type, feeds bottomSheetDialog
   * instead.
   */
  private final Provider<Dialog> dialogProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<Dialog> bottomSheetDialogProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CleverTapTracker> analyticsProvider;

  /**
   * Not read here: the provider itself goes to ActivityInjector.injectContext, which decides how
   * the value is used.
   */
  private final Provider<Context> activityContextProvider;

  private final Provider<WarrantyRegistrationPresenter> presenterProvider;

  private final Provider<Picasso> picassoProvider;

  public WarrantyRegistrationActivity_MembersInjector(Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider, Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> bottomSheetDialogProvider, Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> analyticsProvider, Provider<Context> activityContextProvider,
      Provider<WarrantyRegistrationPresenter> presenterProvider, Provider<Picasso> picassoProvider) {
    // These checks take effect only when assertions are enabled; otherwise a null provider is
    // stored and fails on its first get.
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert bottomSheetDialogProvider != null;
    this.bottomSheetDialogProvider = bottomSheetDialogProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert activityContextProvider != null;
    this.activityContextProvider = activityContextProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  /**
   * Same arguments in the same order as the constructor; swapping the two Dialog or the two
   * Context providers would still compile.
   */
  public static MembersInjector<WarrantyRegistrationActivity> create(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> bottomSheetDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> analyticsProvider,
      Provider<Context> activityContextProvider,
      Provider<WarrantyRegistrationPresenter> presenterProvider,
      Provider<Picasso> picassoProvider) {
    return new WarrantyRegistrationActivity_MembersInjector(
        dialogProvider,
        contextProvider,
        bottomSheetProvider,
        bottomSheetDialogProvider,
        dataManagerProvider,
        analyticsProvider,
        activityContextProvider,
        presenterProvider,
        picassoProvider);
  }

  @Override
  public void injectMembers(WarrantyRegistrationActivity instance) {
    // Throws before any provider is asked for a value, so a null target leaves every provider
    // untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dialog = dialogProvider.get();
    instance.context = contextProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    instance.bottomSheetDialog = bottomSheetDialogProvider.get();
    instance.dataManager = dataManagerProvider.get();
    instance.cleverTapTracker = analyticsProvider.get();
    // Runs after the base fields are set and before the presenter and Picasso are assigned.
    ActivityInjector.injectContext(instance, activityContextProvider);
    instance.presenter = presenterProvider.get();
    instance.picasso = picassoProvider.get();
  }
}
