/*
 * Starts the two remote calls of the pickup documents screen and routes their outcomes back to the
 * view. loadLogisticsDetails and sendDocsByEmail each build a parameter map keyed by the request
 * id. They subscribe through ApiRequests under a string tag and add the subscription to the
 * inherited disposables. The shared callbacks onSuccess, onFailure and onError then use that same
 * tag to choose which view method to call.
 */
package alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments;

import android.content.Context;

import com.orhanobut.logger.Logger;

import java.util.HashMap;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.service.models.serviceRequests.PickupDropLogisticsDetails;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

/**
 * This is the presenter class for downloading the pickup documents.
 * In this class, businees logic of fetching and checking the api responses
 * is processed.
 */
public class PickupDocumentsPresenter extends PickupDocumentsContract.PickupDocumentsPresenterBase {

    private final PickupDocumentsContract.PickupDocumentsView pickupDocumentsView;

    PickupDocumentsPresenter(ConsumerApi repository, SchedulerProvider helper, BaseView view, Context context) {
        super(repository, helper, view, context);
        // The view handed to the constructor must implement PickupDocumentsView; otherwise this
        // cast throws ClassCastException and no presenter is built.
        pickupDocumentsView = (PickupDocumentsContract.PickupDocumentsView) view;
    }

    @Override
    public void onSuccess(String code, AlrelioResponse result, HashMap<String, Object> map) {
        if (pickupDocumentsView != null) {
            pickupDocumentsView.clearUserSession();
            // The case labels must match the tags used in the subscribe calls below; a response
            // under any other tag is ignored after clearUserSession.
            switch (code) {
                case "getPickupDropLogisticsDetails":
                    // The response data is cast to PickupDropLogisticsDetails, so the details
                    // endpoint must return that type.
                    pickupDocumentsView.showLogisticsDetails((PickupDropLogisticsDetails) result.getData());
                    break;
                case "sendLogisticsDocs":
                    pickupDocumentsView.onDocumentsSent();
                    break;
                }
            }
        }

    @Override
    public void onFailure(String code, AlrelioResponse result, HashMap<String, Object> map) {
        if (pickupDocumentsView != null) {
            pickupDocumentsView.clearUserSession();
            switch (code) {
                case "getPickupDropLogisticsDetails":
                    // A failed details load shows a fixed generic message, while a failed send
                    // shows the server's own message from the response.
                    pickupDocumentsView.showMessage(context.getString(R.string.something_went_wrong),true);
                    break;
                case "sendLogisticsDocs":
                    pickupDocumentsView.showMessage(result.getMsg(),true);
                    break;
            }
        }
    }

    @Override
    public void onError(String method, Throwable e, HashMap<String, Object> map) {
        // The base class handles the error first, and then the view gets the generic message
        // whichever method failed.
        super.onError(method, e, map);

        if (pickupDocumentsView != null) {
            pickupDocumentsView.clearUserSession();
            pickupDocumentsView.showMessage(context.getString(R.string.something_went_wrong),true);
        }
    }

    @Override
    void loadLogisticsDetails(int refId) {
        Logger.d((Object) "getPickupDropLogisticsDetails called");
        pickupDocumentsView.hideLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("ConsumerServiceRequestID", refId);
        disposables.add(ApiRequests.subscribe("getPickupDropLogisticsDetails", repository.getLogisticsRequestDetails(map), schedulers, this, disposables));
    }

    @Override
    void sendDocsByEmail(int refId, String email) {
        Logger.d((Object) "sendEmail called");
        pickupDocumentsView.hideLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("ConsumerServiceRequestID", refId);
        map.put("EmailID",email);
        disposables.add(ApiRequests.subscribe("sendLogisticsDocs", repository.sendLogisticsDoc(map), schedulers, this, disposables));
    }
}
