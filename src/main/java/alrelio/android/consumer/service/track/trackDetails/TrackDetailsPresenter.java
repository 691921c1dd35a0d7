/*
 * Sends three kinds of request for the service-request details screen and turns their outcomes
 * into view calls. Each public method builds a HashMap of parameters, passes the repository call
 * and a string key to ApiRequests.subscribe, and adds the returned subscription to disposables.
 * Results come back through onSuccess, onFailure or onError with the same key, which selects the
 * view's reaction. cancelRepair also hands ApiRequests a second map of ids, and the cancel branch
 * of onSuccess reads those same keys from its params.
 */
package alrelio.android.consumer.service.track.trackDetails;

import android.content.Context;
import android.os.AsyncTask;

import com.orhanobut.logger.Logger;

import java.util.HashMap;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.localNotification.LocalNotificationUtils;
import alrelio.android.consumer.service.models.track.RequestDetails;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class TrackDetailsPresenter extends TrackDetailsContract.TrackDetailsBasePresenter {
    private final TrackDetailsContract.TrackDetailsView trackDetailsView;
    private final Context context;

    TrackDetailsPresenter(ConsumerApi consumerApi, SchedulerProvider sch, BaseView view,
                          Context appContext, CleverTapTracker cleverTapTracker) {
        super(consumerApi, sch, view, appContext, cleverTapTracker);
        // The cast ties construction to a view that implements TrackDetailsView; any other
        // BaseView fails here with a ClassCastException.
        trackDetailsView = (TrackDetailsContract.TrackDetailsView) view;
        // Used for string lookups in the result callbacks and for cancelling the local
        // notification.
        this.context = appContext;
    }

    /**
     * Example: id 42 sends {ConsumerServiceRequestID: 42} under the key getRequestDetails, which
     * onSuccess matches in order to show the details.
     */
    public void loadRequestDetails(int id) {
        trackDetailsView.hideLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerServiceRequestID", id);
        disposables.add(ApiRequests.subscribe("getRequestDetails", repository.getRequestDetails(params), schedulers, this, disposables));
    }


    /**
     * The remark goes only into the request body; ConsumerProductAvailabilityID is stored only in
     * the side map, under the key ConsumerProductID.
     */
    public void cancelRepair(int requestID, String notes, int ConsumerProductAvailabilityID) {
        trackDetailsView.hideLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerServiceRequestID", requestID);
        params.put("Remarks", notes);
        HashMap<String, Object> extraParams = new HashMap<>();
        extraParams.put("ConsumerServiceRequestID", requestID);
        extraParams.put("ConsumerProductID", ConsumerProductAvailabilityID);
        disposables.add(ApiRequests.subscribe("cancelRepairRequest", repository.cancelRequest(params), schedulers, this, extraParams, disposables));
    }

    /**
     * The email address is sent as given; for this key both onSuccess and onFailure show the
     * server's own message.
     */
    public void emailLogisticsDocs(int requestID, String emailID) {
        Logger.d((Object) "sendEmail called");
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerServiceRequestID", requestID);
        params.put("EmailID", emailID);
        disposables.add(ApiRequests.subscribe("sendLogisticsDocs", repository.sendLogisticsDoc(params), schedulers, this, disposables));

    }

    @Override
    public void onSuccess(String api, AlrelioResponse response, HashMap<String, Object> params) {
        // The view is null only when the constructor received a null view, in which case results
        // are dropped.
        if (trackDetailsView != null) {
            trackDetailsView.clearUserSession();
            switch (api) {
                case "getRequestDetails":
                    // The cast assumes this key's response carries RequestDetails; any other data
                    // type would throw a ClassCastException here.
                    trackDetailsView.showRequestDetails((RequestDetails) response.getData());
                    break;
                case "cancelRepairRequest":
                    // Notification removal runs on a background thread without being awaited. The
                    // success message and onCancelSuccess follow whether or not
                    // response.isSuccess() is true.
                    AsyncTask.execute(() -> dismissNotification(params));
                    if (response.isSuccess()) {
                        // the product id is read but not used any further
                        int consumerProductId = (int) params.get("ConsumerProductID");
                    }
                    trackDetailsView.showMessage(context.getString(R.string.service_cancelled_successfully), false);
                    trackDetailsView.onCancelSuccess();
                    break;
                case "sendLogisticsDocs":
                    trackDetailsView.showMessage(response.getMsg(), false);
                    trackDetailsView.onEmailSent();
                    break;
            }
        }
    }

    private void dismissNotification(HashMap<String, Object> params) {
        // Unboxing cast: a missing key gives null and a NullPointerException on the background
        // thread.
        int id = (int) params.get("ConsumerServiceRequestID");
        LocalNotificationUtils.cancelNotification(context, id);
    }



    /**
     * Only sendLogisticsDocs shows the server's message on failure; every other key gets the
     * generic something_went_wrong string.
     */
    @Override
    public void onFailure(String api, AlrelioResponse response, HashMap<String, Object> params) {
        if (trackDetailsView != null) {
            trackDetailsView.clearUserSession();
            switch (api){
                case "sendLogisticsDocs":
                    trackDetailsView.showMessage(response.getMsg(), true);
                    break;
                default:
                    trackDetailsView.showMessage(context.getString(R.string.something_went_wrong), true);
            }
        }
    }

    @Override
    public void onError(String api, Throwable error, HashMap<String, Object> params) {
        // The base handling runs first, then the view shows the same generic error for every key,
        // with no per-request branch.
        super.onError(api, error, params);
        if (trackDetailsView != null) {
            trackDetailsView.clearUserSession();
            trackDetailsView.showMessage(context.getString(R.string.something_went_wrong), true);
        }
    }

}
