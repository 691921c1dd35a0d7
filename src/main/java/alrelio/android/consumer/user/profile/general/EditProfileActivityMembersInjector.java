/*
 * Copies dependencies into an EditProfileActivity's fields, one provider per field. The
 * constructor and create take eight providers in a fixed order and keep them. injectMembers then
 * calls get on each one in turn and writes the result into the matching field. Two providers share
 * the Dialog type and two share the Context type, so only argument position tells them apart:
 * swapping them still compiles but fills the wrong field. The activity context is not assigned
 * directly but handed, as a provider, to ActivityInjector.injectContext.
 */
package alrelio.android.consumer.user.profile.general;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.base.activity.ActivityInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;

public final class EditProfileActivityMembersInjector implements MembersInjector<EditProfileActivity> {
  private final Provider<Dialog> dialogProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<Dialog> secondDialogProvider;

  private final Provider<DataManager> consumerDataProvider;

  private final Provider<CleverTapTracker> analyticsProvider;

  private final Provider<Context> activityContextProvider;

  private final Provider<ProfilePresenter> presenterProvider;

  public EditProfileActivityMembersInjector(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> secondDialogProvider,
      Provider<DataManager> consumerDataProvider,
      Provider<CleverTapTracker> analyticsProvider,
      Provider<Context> activityContextProvider,
      Provider<ProfilePresenter> presenterProvider) {  
    // These checks run only when JVM assertions are enabled. Without them a null provider is
    // stored here and fails only later, when injectMembers calls get on it.
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert secondDialogProvider != null;
    this.secondDialogProvider = secondDialogProvider;
    assert consumerDataProvider != null;
    this.consumerDataProvider = consumerDataProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert activityContextProvider != null;
    this.activityContextProvider = activityContextProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Keeps the constructor's argument order, which is the only thing separating the Dialog
   * providers from each other and the Context providers from each other.
   */
  public static MembersInjector<EditProfileActivity> create(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<Dialog> secondDialogProvider,
      Provider<DataManager> consumerDataProvider,
      Provider<CleverTapTracker> analyticsProvider,
      Provider<Context> activityContextProvider,
      Provider<ProfilePresenter> presenterProvider) {
    return new EditProfileActivityMembersInjector(
        dialogProvider, contextProvider, bottomSheetProvider, secondDialogProvider, consumerDataProvider, analyticsProvider, activityContextProvider, presenterProvider);
  }

  @Override
  public void injectMembers(EditProfileActivity instance) {
    // Rejecting null first means no provider is queried and the instance is never half-injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is queried once per call, in this order, and its value overwrites whatever the
    // field held before.
    instance.dialog = dialogProvider.get();
    instance.context = contextProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    instance.bottomSheetDialog = secondDialogProvider.get();
    instance.dataManager = consumerDataProvider.get();
    instance.cleverTapTracker = analyticsProvider.get();
    // Receives the provider itself rather than a value, so the helper decides when and whether to
    // call get.
    ActivityInjector.injectContext(instance, activityContextProvider);
    instance.presenter = presenterProvider.get();
  }
}
