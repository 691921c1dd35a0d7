/*
 * Dagger members injector that fills SpeakIssueActivity's injected fields from eight providers.
 * create and the constructor take the providers in the same order, and injectMembers reads each
 * provider once per call. Because there are two Dialog and two Context providers, only their
 * position tells them apart, so swapping arguments swaps fields.
 */
package alrelio.android.consumer.service.issues.speakIssue;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class SpeakIssueActivityMembersInjector implements MembersInjector<SpeakIssueActivity> {
  private final Provider<Dialog> dialogProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<Dialog> progressDialogProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<CleverTapTracker> analyticsProvider;

  private final Provider<Context> activityContextProvider;

  private final Provider<SpeakIssuePresenter> presenterProvider;

  public SpeakIssueActivityMembersInjector(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> progressDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> analyticsProvider,
      Provider<Context> activityContextProvider,
      Provider<SpeakIssuePresenter> presenterProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise null providers get
    // through and fail later in injectMembers.
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert progressDialogProvider != null;
    this.progressDialogProvider = progressDialogProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert activityContextProvider != null;
    this.activityContextProvider = activityContextProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SpeakIssueActivity> create(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> progressDialogProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<CleverTapTracker> analyticsProvider,
      Provider<Context> activityContextProvider,
      Provider<SpeakIssuePresenter> presenterProvider) {
    return new SpeakIssueActivityMembersInjector(
        dialogProvider,
        contextProvider,
        bottomSheetProvider,
        progressDialogProvider,
        dataManagerProvider,
        analyticsProvider,
        activityContextProvider,
        presenterProvider);
  }

  @Override
  public void injectMembers(SpeakIssueActivity instance) {
    // A null activity is rejected before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dialog = dialogProvider.get();
    instance.context = contextProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    // progressDialogProvider fills the bottomSheetDialog field.
    instance.bottomSheetDialog = progressDialogProvider.get();
    instance.dataManager = dataManagerProvider.get();
    instance.cleverTapTracker = analyticsProvider.get();
    // The activity context is set through ActivityInjector's helper rather than by direct
    // assignment.
    ActivityInjector.injectContext(instance, activityContextProvider);
    // The presenter is set last; the activity needs it when prepareNewRecording runs during
    // updateViewState.
    instance.presenter = presenterProvider.get();
  }
}
