/*
 * Fetches the documents for one plan and passes them to the view. requestPlanDocument sends a
 * single request tagged "getPlanDocument", and the result comes back through onSuccess, onFailure
 * or onError. For that tag, each outcome calls the view's clearUserSession and then gives
 * showPlanDocuments either the response data or null. Callers therefore need only the view
 * callback to learn both success and failure.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.insurance.models.PlanDocument;
import alrelio.android.consumer.util.ConfigUtils;
import alrelio.android.consumer.util.RxUtils;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class PlanDocumentPresenter extends PlanDocumentContract.PlanDocumentPresenterBase {

    private final PlanDocumentContract.PlanDocumentView planDocumentView;

    PlanDocumentPresenter(ConsumerApi dataStore, SchedulerProvider schedulerProvider,
                          BaseView view, Context applicationContext, CleverTapTracker cleverTapTracker, DataManager webServiceClient) {
        super(dataStore, schedulerProvider, view, applicationContext);
        // The view must implement PlanDocumentView; any other BaseView fails here with a
        // ClassCastException at construction time.
        this.planDocumentView = (PlanDocumentContract.PlanDocumentView) view;
    }

    public void requestPlanDocument(int planID) {
        // Example for planID 42: EntityValue=42, EntityType="PlanID", CountryIDArray holds the
        // single configured country id, and PlanDocumentTypeArray is {"CSD"}.
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("EntityValue", planID);
        requestParams.put("EntityType", "PlanID");
        requestParams.put("CountryIDArray", new int[]{ConfigUtils.getCountryId()});
        requestParams.put("PlanDocumentTypeArray", new String[]
                {"CSD"});
        // The tag passed here must match the case labels in the callbacks below; the returned
        // subscription is added to disposables.
        disposables.add(RxUtils.subscribe("getPlanDocument", repository.getPlanDocuments(requestParams), schedulers, this, disposables));
    }

    @Override
    public void onSuccess(String what, AlrelioResponse taskResult, HashMap<String, Object> extra) {
        switch (what) {
            case "getPlanDocument":
                deliverDocuments(taskResult);
                break;
            default:
        }
    }


    @Override
    public void onFailure(String what, AlrelioResponse taskResult, HashMap<String, Object> extra) {
        // Runs for every tag, before the tag is checked, so even unmatched tags reach
        // clearUserSession.
        planDocumentView.clearUserSession();
        switch (what) {
            case "getPlanDocument":
                planDocumentView.showPlanDocuments(null);
                break;
            default:
        }
    }


    @Override
    public void onError(String what, Throwable e, HashMap<String, Object> extra) {
        super.onError(what, e, extra);
        // Unlike onFailure, this ignores the tag, so any error reaching this presenter sends null
        // to showPlanDocuments after the base handling.
        planDocumentView.clearUserSession();
        planDocumentView.showPlanDocuments(null);
    }

    private void deliverDocuments(AlrelioResponse<ArrayList<PlanDocument>> taskResult) {
        planDocumentView.clearUserSession();
        // A null response leaves the view with only the clearUserSession call; a non-null one
        // passes getData through, which may itself be null or empty.
        if (taskResult != null)
            planDocumentView.showPlanDocuments(taskResult.getData());
    }
}
