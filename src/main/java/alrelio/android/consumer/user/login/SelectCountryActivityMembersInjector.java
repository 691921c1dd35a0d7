/*
 * Sets the injectable fields of a SelectCountryActivity from nine providers, asking each provider
 * for a value again on every injectMembers call. The shape matches the SSO activity injector, with
 * an extra Picasso image loader. The presenter lands in a field named locationHelper. The activity
 * context is again passed as its provider to ActivityInjector.injectContext rather than as a
 * value.
 */
package alrelio.android.consumer.user.login;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class SelectCountryActivityMembersInjector
    implements MembersInjector<SelectCountryActivity> {
  private final Provider<Dialog> dialogProvider;

  /**
   * Shares the Context type with activityContextProvider, just as the two Dialog providers share a
   * type. Only parameter position tells each pair apart, so a swap compiles silently.
   */
  private final Provider<Context> contextProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<Dialog> errorDialogProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CleverTapTracker> cleverTapProvider;

  private final Provider<Context> activityContextProvider;

  /**
   * Supplies the Picasso instance stored in the activity's imageLoader field.
   */
  private final Provider<Picasso> imageLoaderProvider;

  /**
   * Supplies the SelectCountryPresenter that ends up in the activity's locationHelper field, so
   * that field must accept this type.
   */
  private final Provider<SelectCountryPresenter> presenterProvider;

  public SelectCountryActivityMembersInjector(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> errorDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapProvider,
      Provider<Context> activityContextProvider,
      Provider<Picasso> imageLoaderProvider,
      Provider<SelectCountryPresenter> presenterProvider) {
    // These asserts are active only when assertions are enabled.
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert errorDialogProvider != null;
    this.errorDialogProvider = errorDialogProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert cleverTapProvider != null;
    this.cleverTapProvider = cleverTapProvider;
    assert activityContextProvider != null;
    this.activityContextProvider = activityContextProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectCountryActivity> create(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> errorDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapProvider,
      Provider<Context> activityContextProvider,
      Provider<Picasso> imageLoaderProvider,
      Provider<SelectCountryPresenter> presenterProvider) {
    return new SelectCountryActivityMembersInjector(
        dialogProvider,
        contextProvider,
        bottomSheetProvider,
        errorDialogProvider,
        dataManagerProvider,
        cleverTapProvider,
        activityContextProvider,
        imageLoaderProvider,
        presenterProvider);
  }

  @Override
  public void injectMembers(SelectCountryActivity instance) {
    // A null activity fails here before any provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dialog = dialogProvider.get();
    instance.context = contextProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    // The error dialog provider fills the bottomSheetDialog field.
    instance.bottomSheetDialog = errorDialogProvider.get();
    instance.dataManager = dataManagerProvider.get();
    instance.cleverTapTracker = cleverTapProvider.get();
    // The provider is handed over unread, and ActivityInjector decides when to get the context
    // from it.
    ActivityInjector.injectContext(instance, activityContextProvider);
    instance.imageLoader = imageLoaderProvider.get();
    instance.locationHelper = presenterProvider.get();
  }
}
