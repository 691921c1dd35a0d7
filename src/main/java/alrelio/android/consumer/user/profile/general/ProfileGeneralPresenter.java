/*
 * Loads and updates a consumer's profile through ConsumerApi and reports the results to a
 * ProfileView. Each request is started through ApiRequests.subscribe with a string tag. Results
 * come back through onSuccess, onFailure or onError, which switch on that tag to pick a private
 * handler. A loaded profile is saved to DataManager before the view is touched. A successful
 * update copies three fields into DataManager and pushes the profile to CleverTapTracker.
 */
package alrelio.android.consumer.user.profile.general;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.user.profile.general.ProfileGeneralContract.BaseProfilePresenter;
import alrelio.android.consumer.user.profile.general.ProfileGeneralContract.ProfileView;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.FallbackValue;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class ProfileGeneralPresenter extends BaseProfilePresenter {
    private final ProfileView view;
    private final DataManager consumerStore;

    ProfileGeneralPresenter(ConsumerApi repository
            , BaseView view
            , SchedulerProvider schedulers
            , Context context
            , CleverTapTracker cleverTapTracker
            , DataManager consumerStore) {
        super(repository, schedulers, view, context, cleverTapTracker);
        // The cast happens once here, so a view that is not a ProfileView fails with
        // ClassCastException at construction rather than at the first callback.
        this.view = (ProfileView) view;
        this.consumerStore = consumerStore;
    }

    public void loadProfile(int consumerId, boolean showProgress) {
        if (showProgress) {
            view.hideLoading();
        }
        HashMap<String, Object> payload = new HashMap<>();
        payload.put("ConsumerID", consumerId);
        // This tag must match the case labels in onSuccess, onError and onFailure exactly; with
        // any other tag, success and failure results are dropped and errors get only the generic
        // message.
        disposables.add(ApiRequests.subscribe("getConsumerProfile"
                , repository.getProfile(payload), schedulers, this, disposables));
    }

    private void onProfileLoaded(AlrelioResponse<Consumer> response) {
        Consumer consumer = response.getData();

        // The session is saved before the null check on view, so the data is stored even when
        // there is no view to show it.
        AppUtils.saveConsumerSession(consumer, consumerStore);

        if (response.isOffline()) {
            com.orhanobut.logger.Logger.i("Displaying local saved profile", new Object[0]);
        }
        if (view != null) {
            view.clearUserSession();
            this.view.showProfileSaved(consumer);
            this.view.showProfile(consumer);
        }
    }

    private void onProfileLoadFailed(AlrelioResponse<Consumer> errResponse) {
        view.clearUserSession();
        view.showMessage(errResponse.getMsg(), true);
    }

    public void updateProfile(int consumerId, String name, String emailId, String alternateMobile) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", consumerId);

        HashMap<String, Object> updatedObj = new HashMap<>();
        updatedObj.put("Name", name);
        updatedObj.put("EmailID", emailId);
        updatedObj.put("AlternateMobileNo", alternateMobile);

        // The edited values go in a nested map under "updateObj", next to the ID and an "isNew"
        // flag that is always false.
        params.put("updateObj", updatedObj);
        params.put("isNew", false);

        // params is also handed to subscribe; onSuccess forwards a HashMap context to
        // onProfileUpdated, which does not read it.
        ApiRequests.subscribe("updateConsumerProfile",
                repository.updateProfile(params), schedulers, this, params, disposables);

    }

    private void onProfileUpdated(HashMap<String, Object> context, AlrelioResponse<Consumer> response) {
        // A success response with no data is handled as a failure: the generic error is shown, and
        // nothing is stored or tracked.
        if (response.getData() != null) {
            // The stored values come from the response, not from the arguments given to
            // updateProfile.
            consumerStore.put("ConsumerEmail", FallbackValue.of(response.getData().getEmailID(), "").get());
            consumerStore.put("ConsumerName", FallbackValue.of(response.getData().getName(), "").get());
            consumerStore.put("ConsumerAltMobile", FallbackValue.of(response.getData().getAlternateMobileNo(), "").get());
            cleverTapTracker.pushProfile(response.getData());
            view.showMessage(this.context.getString(R.string.profile_updated_successfully), false);
            view.finishEditing();
        } else {
            view.showMessage(this.context.getString(R.string.something_went_wrong), true);
        }
    }

    private void onUpdateFailed(AlrelioResponse errResponse) {
        // TextUtils.isEmpty is true for both null and "", so in either case the local
        // update_profile_failed text replaces the server message.
        view.showMessage(TextUtils.isEmpty(errResponse.getMsg())
                ? context.getString(R.string.update_profile_failed)
                : errResponse.getMsg(), true);
    }

    /**
     * Checks view for null, then clears the session before showing the generic message.
     */
    private void onLoadError() {
        if (view != null)  {
            view.clearUserSession();
            showGenericError();
        }
    }

    private void showGenericError() {
        view.showMessage(context.getString(R.string.something_went_wrong), true);
    }

    @Override
    public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> context) {
        // Success results with any other tag are ignored.
        switch (tag) {
            case "getConsumerProfile":
                onProfileLoaded(response);
                break;
            case "updateConsumerProfile":
                onProfileUpdated(context, response);
                break;
        }

    }

    @Override
    public void onError(String tag, Throwable e, HashMap<String, Object> context) {
        // Load errors also clear the session; every other tag, including unknown ones, gets only
        // the generic message.
        switch (tag) {
            case "getConsumerProfile":
                onLoadError();
                break;
            default:
                showGenericError();
                break;
        }
        // The base handler runs for every tag, after the view has been told.
        super.onError(tag, e, context);
    }

    @Override
    public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> context) {
        // There is no default case, so a failure with an unknown tag shows nothing.
        switch (tag) {
            case "getConsumerProfile":
                onProfileLoadFailed(response);
                break;
            case "updateConsumerProfile":
                onUpdateFailed(response);
                break;
        }

    }
}
