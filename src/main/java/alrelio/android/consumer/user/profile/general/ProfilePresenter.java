/*
 * Sends a consumer profile update and turns the API's responses into view updates and stored
 * values. saveConsumer builds the request body and subscribes under the name
 * updateConsumerProfile, and the onSuccess, onFailure and onError callbacks route on that name. A
 * successful update with data writes the email, name and alternate mobile into consumerPrefs,
 * pushes the profile to the analytics tracker and tells the view; other outcomes show an error
 * message. Responses named getDevicesUnderRepair fill the view's product list, or leave it empty
 * on failure or error.
 */
package alrelio.android.consumer.user.profile.general;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.FallbackValue;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class ProfilePresenter extends ProfileContract.PresenterBase {

  private final ProfileContract.ProfileView view;
  private final DataManager consumerPrefs;

  ProfilePresenter(ConsumerApi repository,
                   BaseView view,
                   SchedulerProvider schedulers,
                   DataManager consumerPrefs,
                   Context c,
                   CleverTapTracker cleverTapTracker) {
    super(repository, schedulers, view, c, cleverTapTracker);
    // The cast throws ClassCastException at construction when the view does not implement
    // ProfileContract.ProfileView.
    this.view = (ProfileContract.ProfileView) view;
    this.consumerPrefs = consumerPrefs;
  }

  public void saveConsumer(Consumer consumer, String name, String email, String altNo, String leadName, boolean newConsumer) {
    view.hideLoading();
    HashMap<String, Object> map = new HashMap<>();
    // The id sits at the top level of the body, while the editable fields go into the nested
    // updateObj. A null consumer throws here.
    map.put("ConsumerID", consumer.getConsumerID());
    HashMap updateObj = new HashMap<>();
    updateObj.put("Name", name);
    updateObj.put("EmailID", email);
    updateObj.put("AlternateMobileNo", altNo);
    // A null or empty lead name leaves the key out of updateObj instead of sending an empty value.
    if (leadName != null && !leadName.isEmpty())
        updateObj.put("FirstRegisteredFrom", leadName);
    map.put("updateObj", updateObj);
    map.put("isNew", newConsumer);
    // The request name chosen here selects the case in each callback, and the subscription is kept
    // in disposables with the others.
    disposables.add(ApiRequests.subscribe("updateConsumerProfile", repository.updateProfile(map), schedulers, this, map, disposables));
  }

  @Override
  public void onSuccess(String requestName, AlrelioResponse response, HashMap<String, Object> map) {
    switch (requestName) {
      case "updateConsumerProfile": {
        AlrelioResponse<Consumer> profileResponse = response;
        view.clearUserSession();
        // A success without data is treated like an error and only shows the generic message.
        if (profileResponse.getData() != null) {
          // ProfileFragmentGeneral reads these same keys back when it renders and pre-fills the
          // profile, so a successful update shows there the next time it displays.
          consumerPrefs.put("ConsumerEmail", FallbackValue.of(profileResponse.getData().getEmailID(), "").get());
          consumerPrefs.put("ConsumerName", FallbackValue.of(profileResponse.getData().getName(), "").get());
          consumerPrefs.put("ConsumerAltMobile", FallbackValue.of(profileResponse.getData().getAlternateMobileNo(), "").get());
          cleverTapTracker.pushProfile(profileResponse.getData());
          view.showMessage(context.getString(R.string.profile_updated_successfully),false);
          view.onUpdateComplete();
        } else {
          view.showMessage(context.getString(R.string.something_went_wrong), true);
        }
        break;
      }
      case "getDevicesUnderRepair":
        // Offline responses leave the view untouched.
        if (view != null && !response.isOffline()) {
          view.clearUserSession();
          view.showProducts((ArrayList<ConsumerProduct>) response.getData());
        }
        break;
    }
  }
 
  @Override
  public void onFailure(String requestName, AlrelioResponse response, HashMap<String, Object> map) {
    switch (requestName) {
      case "updateConsumerProfile":
        view.clearUserSession();
        // The server's message is used when it is non-empty; otherwise the generic update-failure
        // text is shown.
        view.showMessage(TextUtils.isEmpty(response.getMsg()) ?
          context.getString(R.string.update_profile_failed) : response.getMsg(), true);
        break;
      case "getDevicesUnderRepair":
        if (view != null && !response.isOffline()) {
          view.clearUserSession();
          view.showProducts(new ArrayList<>());
        }
        break;
    }
  }

  @Override
  public void onError(String requestName, Throwable error, HashMap<String, Object> map) {
    switch (requestName) {
      case "updateConsumerProfile":
        view.clearUserSession();
        view.showMessage(context.getString(R.string.something_went_wrong), true);
        break;
      case "getDevicesUnderRepair":
        // Unlike a failure, an error has no offline check and resets the list to empty whenever a
        // view exists.
        if (view != null) {
          view.clearUserSession();
          view.showProducts(new ArrayList<>());
        }
        break;
    }
    // Called after the request-specific handling, for every request name, including ones without a
    // case.
    super.onError(requestName, error, map);
  }
}
