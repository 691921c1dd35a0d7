/*
 * Runs the settings screen's server calls. logoutUser sends the stored access token to end the
 * session, updatePushToken posts a device-token update for a consumer, and clearLocalData resets
 * device identifiers and clears the stored session. Both requests go through ApiRequests with this
 * presenter as the callback and are kept in disposables. In both onSuccess and onFailure,
 * clearUserSession is called first. Then, for "clearSessionLogout" only, onLogoutComplete is
 * called, so a rejected logout still logs the user out locally.
 */
package alrelio.android.consumer.user.profile.settings;

import android.content.Context;

import java.util.HashMap;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DeviceIdentifiers;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class ProfileSettingsPresenter extends ProfileSettingsContract.Presenter {
  ProfileSettingsContract.SettingsView view;
  private final DataManager dataManager;

  ProfileSettingsPresenter(ConsumerApi consumerApiRepository, BaseView view, SchedulerProvider schedulerProvider, Context mContext, CleverTapTracker cleverTapTracker, DataManager dataManager) {
    super(consumerApiRepository, schedulerProvider, view, mContext, cleverTapTracker);
    // The cast runs at construction and throws if the view does not implement SettingsView.
    this.view = (ProfileSettingsContract.SettingsView) view;
    this.dataManager = dataManager;
  }

  public void updatePushToken(int consumerId) {
    HashMap<String, Object> request = new HashMap<>();
    request.put("DeviceToken", "");
    request.put("DeviceType", "android");
    // The consumer ID is sent under "ConsumerID", with "android" as the device type.
    request.put("ConsumerID", consumerId);

    disposables.add(ApiRequests.subscribe("updatePushToken", repository.setDeviceToken(request), schedulers, this, disposables));
  }

  public void clearLocalData() {
    DeviceIdentifiers.reset();
    // The fragment calls this only from onLogoutComplete, after the logout request has returned.
    AppUtils.clearSession(dataManager);
  }

  @Override
  void logoutUser() {
    HashMap<String, Object> request = new HashMap<>();
    // The access token is still stored at this point, because clearLocalData runs only after the
    // response arrives.
    request.put("accessToken", dataManager.getSessionValue("AccessToken"));
    view.hideLoading();
    // The API name "clearSessionLogout" is the key the callbacks match to trigger
    // onLogoutComplete.
    disposables.add(ApiRequests.subscribe("clearSessionLogout", repository.clearSession(request), schedulers, this, disposables));
  }

  /**
   * Has no body. The fragment calls it during logout after clearLocalData.
   */
  public void detachView() {
  }

  @Override
  public void onSuccess(String apiName, AlrelioResponse data, HashMap<String, Object> request) {
    // Runs for every API name, including "updatePushToken", before the switch picks the logout
    // case.
    view.clearUserSession();
    switch (apiName) {

      case "clearSessionLogout":
        view.onLogoutComplete();
        break;

    }
  }

  @Override
  public void onFailure(String apiName, AlrelioResponse data, HashMap<String, Object> request) {
    // Mirrors onSuccess, so the view's logout path runs whether the server accepts or rejects the
    // request.
    view.clearUserSession();
    switch (apiName) {

      case "clearSessionLogout":
        view.onLogoutComplete();
        break;

    }
  }
}
