/*
 * Fills the injectable fields of a ServicesFragment from ten providers. The static create method
 * and the constructor only store the providers, and nothing is resolved until injectMembers runs.
 * Each call to injectMembers asks every provider for a value again. It sets the context,
 * application context and activity through BaseFragmentInjector and writes the other seven values
 * directly into the fragment's fields, so it must run before the fragment reads any of them.
 */
package alrelio.android.consumer.service.services;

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

public final class ServicesFragment_MembersInjector implements MembersInjector<ServicesFragment> {
  private final Provider<Context> contextProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<Dialog> dialogProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  /**
   * Despite its name, this provider feeds the fragment's bottomSheetDialog field, not dialog; the
   * two Dialog providers are told apart only by their position in the argument list.
   */
  private final Provider<Dialog> errorDialogProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  private final Provider<ServicesPresenter> presenterProvider;

  private final Provider<Picasso> picassoProvider;

  public ServicesFragment_MembersInjector(
      Provider<Context> contextProvider,
      Provider<Context> applicationContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> dialogProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> errorDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<ServicesPresenter> presenterProvider,
      Provider<Picasso> picassoProvider) {
    // These checks only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later at its first get().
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
    assert errorDialogProvider != null;
    this.errorDialogProvider = errorDialogProvider;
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
   * Takes the same argument order as the constructor; swapping the two Context or the two Dialog
   * providers still compiles but injects the wrong objects.
   */
  public static MembersInjector<ServicesFragment> create(
      Provider<Context> contextProvider,
      Provider<Context> applicationContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> dialogProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> errorDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<ServicesPresenter> presenterProvider,
      Provider<Picasso> picassoProvider) {
    return new ServicesFragment_MembersInjector(
        contextProvider,
        applicationContextProvider,
        activityProvider,
        dialogProvider,
        bottomSheetProvider,
        errorDialogProvider,
        dataManagerProvider,
        cleverTapTrackerProvider,
        presenterProvider,
        picassoProvider);
  }

  @Override
  public void injectMembers(ServicesFragment instance) {
    // Rejects a null fragment up front rather than failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base fragment's fields are set through its own injector helper, which receives the
    // providers rather than resolved values.
    BaseFragmentInjector.injectContext(instance, contextProvider);
    BaseFragmentInjector.injectAppContext(instance, applicationContextProvider);
    BaseFragmentInjector.injectActivity(instance, activityProvider);
    // Fields are assigned directly, so they must be visible to this package; whether each get()
    // returns a new or a shared object depends on how the provider is bound.
    instance.dialog = dialogProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    instance.bottomSheetDialog = errorDialogProvider.get();
    instance.dataManager = dataManagerProvider.get();
    instance.cleverTapTracker = cleverTapTrackerProvider.get();
    instance.presenter = presenterProvider.get();
    instance.picasso = picassoProvider.get();
  }
}
