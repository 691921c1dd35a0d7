/*
 * Fills the injectable fields of a SelectModelActivity from nine providers held since
 * construction. The static create method builds the injector, and injectMembers then pulls one
 * value from each provider and assigns it, in a fixed order, to the activity's fields, handing the
 * second context provider to ActivityInjector instead of reading it here. Two Dialog providers and
 * two Context providers are told apart only by their position in the parameter list, so the
 * argument order of create and the constructor decides which dialog becomes dialog and which
 * becomes bottomSheetDialog.
 */
package alrelio.android.consumer.addDevice.selectModel;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class SelectModelActivity_MembersInjector implements MembersInjector<SelectModelActivity> {
  private final Provider<Dialog> dialogProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BottomSheetLayout> bottomSheetLayoutProvider;

  private final Provider<Dialog> dialogProvider2;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  private final Provider<Context> contextProvider2;

  private final Provider<SelectModelPresenter> presenterProvider;

  private final Provider<Picasso> picassoProvider;

  public SelectModelActivity_MembersInjector(Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider, Provider<BottomSheetLayout> bottomSheetLayoutProvider,
      Provider<Dialog> dialogProvider2, Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider, Provider<Context> contextProvider2,
      Provider<SelectModelPresenter> presenterProvider, Provider<Picasso> picassoProvider) {
    // Each assert runs only when Java assertions are enabled; with them off, a null provider is
    // stored and only fails with a NullPointerException once injectMembers calls get on it.
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert bottomSheetLayoutProvider != null;
    this.bottomSheetLayoutProvider = bottomSheetLayoutProvider;
    assert dialogProvider2 != null;
    this.dialogProvider2 = dialogProvider2;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert cleverTapTrackerProvider != null;
    this.cleverTapTrackerProvider = cleverTapTrackerProvider;
    assert contextProvider2 != null;
    this.contextProvider2 = contextProvider2;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<SelectModelActivity> create(Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider, Provider<BottomSheetLayout> bottomSheetLayoutProvider,
      Provider<Dialog> dialogProvider2, Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider, Provider<Context> contextProvider2,
      Provider<SelectModelPresenter> presenterProvider, Provider<Picasso> picassoProvider) {
    // Arguments pass through in the same order, so swapping the two Dialog or the two Context
    // arguments still compiles but injects the wrong values.
    return new SelectModelActivity_MembersInjector(dialogProvider, contextProvider, bottomSheetLayoutProvider, dialogProvider2, dataManagerProvider, cleverTapTrackerProvider, contextProvider2, presenterProvider, picassoProvider);
  }

  @Override
  public void injectMembers(SelectModelActivity instance) {
    // Rejects a null activity up front, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dialog = dialogProvider.get();
    instance.context = contextProvider.get();
    instance.bottomSheetLayout = bottomSheetLayoutProvider.get();
    instance.bottomSheetDialog = dialogProvider2.get();
    instance.dataManager = dataManagerProvider.get();
    instance.cleverTapTracker = cleverTapTrackerProvider.get();
    // Receives the provider itself rather than a value, so whether and when get is called is left
    // to ActivityInjector.
    ActivityInjector.injectContext(instance, contextProvider2);
    instance.presenter = presenterProvider.get();
    instance.picasso = picassoProvider.get();
  }
}
