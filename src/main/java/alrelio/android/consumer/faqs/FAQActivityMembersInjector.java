/*
 * Fills the dependency fields of an FAQActivity from nine Provider objects held since
 * construction. A caller builds the injector once, through create or the constructor, and then
 * calls injectMembers for each activity instance. Every call asks each provider for a value again,
 * so whether activities share objects depends on how the providers themselves are scoped. The two
 * Dialog providers and the two Context providers are told apart only by position, so swapping
 * arguments of the same type still compiles but wires the wrong object.
 */
package alrelio.android.consumer.faqs;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class FAQActivityMembersInjector implements MembersInjector<FAQActivity> {
  private final Provider<Dialog> dialogProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BottomSheetLayout> bottomSheetLayoutProvider;

  /**
   * Supplies the value stored in the activity's bottomSheetDialog field, not a field named after a
   * loading dialog.
   */
  private final Provider<Dialog> loadingDialogProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  /**
   * Passed whole to ActivityInjector rather than resolved here; it is kept apart from
   * contextProvider, which fills the plain context field.
   */
  private final Provider<Context> activityContextProvider;

  private final Provider<FAQPresenter> presenterProvider;

  private final Provider<Picasso> picassoProvider;

  public FAQActivityMembersInjector(Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetLayoutProvider,
      Provider<Dialog> loadingDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<Context> activityContextProvider,
      Provider<FAQPresenter> presenterProvider, Provider<Picasso> picassoProvider) {
    // These null checks are Java asserts, so they run only when assertions are enabled; otherwise
    // a null provider shows up later as a NullPointerException inside injectMembers.
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert bottomSheetLayoutProvider != null;
    this.bottomSheetLayoutProvider = bottomSheetLayoutProvider;
    assert loadingDialogProvider != null;
    this.loadingDialogProvider = loadingDialogProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert cleverTapTrackerProvider != null;
    this.cleverTapTrackerProvider = cleverTapTrackerProvider;
    assert activityContextProvider != null;
    this.activityContextProvider = activityContextProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor; it adds no checks of its own.
   */
  public static MembersInjector<FAQActivity> create(Provider<Dialog> dialogProvider, Provider<Context> contextProvider, Provider<BottomSheetLayout> bottomSheetLayoutProvider, Provider<Dialog> loadingDialogProvider, Provider<DataManager> dataManagerProvider, Provider<CleverTapTracker> cleverTapTrackerProvider, Provider<Context> activityContextProvider, Provider<FAQPresenter> presenterProvider, Provider<Picasso> picassoProvider) {
    return new FAQActivityMembersInjector(dialogProvider, contextProvider, bottomSheetLayoutProvider, loadingDialogProvider, dataManagerProvider, cleverTapTrackerProvider, activityContextProvider, presenterProvider, picassoProvider);
  }

  @Override
  public void injectMembers(FAQActivity instance) {
    // A null activity fails fast with an explicit message before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in this order, so if a provider throws, the fields already set keep
    // their values and the later ones stay unset.
    instance.dialog = dialogProvider.get();
    instance.context = contextProvider.get();
    instance.bottomSheetLayout = bottomSheetLayoutProvider.get();
    instance.bottomSheetDialog = loadingDialogProvider.get();
    instance.dataManager = dataManagerProvider.get();
    instance.cleverTapTracker = cleverTapTrackerProvider.get();
    // The activity context is set through ActivityInjector, which receives the provider itself rather
    // than a resolved value.
    ActivityInjector.injectContext(instance, activityContextProvider);
    instance.presenter = presenterProvider.get();
    instance.picasso = picassoProvider.get();
  }
}
