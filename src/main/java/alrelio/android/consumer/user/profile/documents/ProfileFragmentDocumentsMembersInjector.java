/*
 * Injects ProfileFragmentDocuments: the three base fields go through BaseFragmentInjector, then
 * the dialogs, bottom sheet, data manager, tracker, presenter and Picasso are set. Ten providers
 * are held for the injector's life. Those set directly are each read once per injectMembers call.
 * The presenter is read from its own provider during injection, so the fragment gets whatever that
 * provider returns at that moment.
 */
package alrelio.android.consumer.user.profile.documents;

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

/**
 * Fills ProfileFragmentDocuments's base fragment fields, then its presenter and Picasso.
 */
public final class ProfileFragmentDocumentsMembersInjector implements MembersInjector<ProfileFragmentDocuments> {
  /**
   * Has the same type as appContextProvider; only the argument position tells the two apart, and a
   * swapped call still compiles.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<Dialog> dialogProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  /**
   * Has the same type as dialogProvider; the two are matched only by argument position.
   */
  private final Provider<Dialog> bottomSheetDialogProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  /**
   * If this provider is a DocumentsPresenterFactory, each injection builds and injects a new
   * presenter rather than reusing one.
   */
  private final Provider<DocumentsPresenter> presenterProvider;

  /**
   * The Picasso instance is read separately from the one the presenter's factory reads, so the two
   * share an instance only if the provider returns the same one.
   */
  private final Provider<Picasso> picassoProvider;

  public ProfileFragmentDocumentsMembersInjector(
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> dialogProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> bottomSheetDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<DocumentsPresenter> presenterProvider,
      Provider<Picasso> picassoProvider) {
    // Asserts run only with assertions enabled; otherwise a null provider is stored and the
    // failure appears at its first get().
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
    assert bottomSheetDialogProvider != null;
    this.bottomSheetDialogProvider = bottomSheetDialogProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert cleverTapTrackerProvider != null;
    this.cleverTapTrackerProvider = cleverTapTrackerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  /**
   * Has the same effect as the constructor but returns the MembersInjector interface type.
   */
  public static MembersInjector<ProfileFragmentDocuments> create(
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> dialogProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> bottomSheetDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<DocumentsPresenter> presenterProvider,
      Provider<Picasso> picassoProvider) {
    return new ProfileFragmentDocumentsMembersInjector(
        contextProvider,
        appContextProvider,
        activityProvider,
        dialogProvider,
        bottomSheetProvider,
        bottomSheetDialogProvider,
        dataManagerProvider,
        cleverTapTrackerProvider,
        presenterProvider,
        picassoProvider);
  }

  @Override
  public void injectMembers(ProfileFragmentDocuments instance) {
    // The null check comes first, so a null fragment leaves every provider unread.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These helpers receive providers rather than values, so reading them is left to
    // BaseFragmentInjector.
    BaseFragmentInjector.injectContext(instance, contextProvider);
    BaseFragmentInjector.injectAppContext(instance, appContextProvider);
    BaseFragmentInjector.injectActivity(instance, activityProvider);
    instance.dialog = dialogProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    instance.bottomSheetDialog = bottomSheetDialogProvider.get();
    instance.dataManager = dataManagerProvider.get();
    instance.cleverTapTracker = cleverTapTrackerProvider.get();
    // The presenter and Picasso are set last, after every base fragment field is already in place.
    instance.presenter = presenterProvider.get();
    instance.picasso = picassoProvider.get();
  }
}
