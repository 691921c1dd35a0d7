/*
 * Fills the injectable fields of a ServiceModesActivity from eight providers, covering fields
 * reached through the base activity types as well as the activity's own presenter. A caller
 * obtains an injector through create, then calls injectMembers once the activity instance exists.
 * Each call pulls a value from every provider at that moment, so what the activity receives
 * depends on how the providers are scoped. Two providers share the type Context and two share
 * Dialog, so they are kept apart only by their position in the constructor and create parameter
 * lists.
 */
package alrelio.android.consumer.service.servicemodes;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class ServiceModesActivity_MembersInjector implements MembersInjector<ServiceModesActivity> {
  private final Provider<Dialog> dialogProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<Dialog> errorDialogProvider;

  private final Provider<DataManager> dataProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  private final Provider<Context> activityContextProvider;

  private final Provider<ServiceModesPresenter> presenterProvider;

  /**
   * Parameter order matters: swapping the two Context or the two Dialog providers still compiles
   * but wires the wrong objects into the activity.
   */
  public ServiceModesActivity_MembersInjector(Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> errorDialogProvider,
      Provider<DataManager> dataProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<Context> activityContextProvider,
      Provider<ServiceModesPresenter> presenterProvider) {
    // These assert statements guard against null providers only when assertions are enabled at
    // runtime.
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert errorDialogProvider != null;
    this.errorDialogProvider = errorDialogProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert cleverTapTrackerProvider != null;
    this.cleverTapTrackerProvider = cleverTapTrackerProvider;
    assert activityContextProvider != null;
    this.activityContextProvider = activityContextProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ServiceModesActivity> create(Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> errorDialogProvider,
      Provider<DataManager> dataProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<Context> activityContextProvider,
      Provider<ServiceModesPresenter> presenterProvider) {
    return new ServiceModesActivity_MembersInjector(dialogProvider, contextProvider, bottomSheetProvider, errorDialogProvider, dataProvider, cleverTapTrackerProvider, activityContextProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ServiceModesActivity instance) {
    // A null activity is rejected up front, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((alrelio.android.consumer.base.activity.BaseActivity) instance).dialog = dialogProvider.get();
    instance.context = contextProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    // The bottomSheetDialog field receives the value of errorDialogProvider, not dialogProvider,
    // so the two Dialog sources stay distinct.
    instance.bottomSheetDialog = errorDialogProvider.get();
    instance.dataManager = dataProvider.get();
    instance.cleverTapTracker = cleverTapTrackerProvider.get();
    // The activity context goes through ActivityInjector, which receives the provider itself rather
    // than a value fetched here.
    ActivityInjector.injectContext(instance, activityContextProvider);
    // The presenter is assigned last, after all context fields have been set.
    instance.presenter = presenterProvider.get();
  }
}
