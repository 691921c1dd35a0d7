/*
 * Turns the customisation screen's requests into remote calls and routes each reply back to the
 * view. Each fetch method builds a parameter map, passes the ConsumerApi call with a string key to
 * ApiRequests.subscribe and adds the result to the shared disposables. That key then selects the
 * branch in onSuccess, onFailure and onError. A success whose data is null is handled as a
 * failure, and every reply path hides the loading indicator before showing a result, an error or a
 * message.
 */
package alrelio.android.consumer.insurance.planCustomisation;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.PlanQuestionsResponse;
import alrelio.android.consumer.data.models.QuestionAnswer;
import alrelio.android.consumer.data.models.RequiredPaymentParams;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.payment.models.ConsumerPayableAmount;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class PlanCustomisationPresenter extends PlanCustomisationContract.Presenter {

    private final PlanCustomisationContract.View view;

    PlanCustomisationPresenter(ConsumerApi repository, SchedulerProvider schedulers, BaseView view,
                               Context context, CleverTapTracker analyticsTracker) {
        super(repository, schedulers, view, context, analyticsTracker);
        // The view is accepted as BaseView for the base class but kept here as the contract view;
        // a view that does not implement PlanCustomisationContract.View throws ClassCastException
        // at construction.
        this.view = (PlanCustomisationContract.View) view;
    }

    public void trackPurchaseReviewed(HashMap<String, String> deeplinkData, PlanDetail planDetail, ConsumerProduct consumerProduct,
                               String location) {
        HashMap<String, Object> properties = new HashMap<>();
        // Nothing is tracked unless both the product and the plan are present; location may be an
        // empty string.
        if (consumerProduct != null && planDetail != null) {
            properties.put("Plan Name", planDetail.getPlanDisplayName());
            properties.put("Plan Type", planDetail.getPlanType());
            properties.put("Plan Price", planDetail.getPlanPrice());
            properties.put("Plan Validity", planDetail.getPlanValidity());
            properties.put("Brand", consumerProduct.getBrandName());
            properties.put("State/Zip", location);
            properties.put("IMEI", consumerProduct.getProductUniqueID());
            cleverTapTracker.trackEventWithSource(properties, "Plan Sales - Purchase Reviewed", deeplinkData);
        }
    }

    @Override
    void fetchPlanQuestions(ConsumerProduct consumerProduct, String dateOfPurchase, int planID) {
        view.showLoading();
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("StorageCapacity", consumerProduct.getStorageCapacity());
        parameters.put("RAM", consumerProduct.getRAM());
        parameters.put("ConsumerProductID", consumerProduct.getConsumerProductID());
        parameters.put("ProductID", consumerProduct.getProductID());
        // The caller's purchase date is sent only when the product has no date of its own.
        if (!consumerProduct.isDopExists())
            parameters.put("DateOfPurchase", dateOfPurchase);
        // PlanArray holds just the one requested plan ID, so planID 12 is sent as [12].
        parameters.put("PlanArray", Collections.singletonList(planID));
        parameters.put("CountryID", AppUtils2.getCountryId());
        // The key "fetchPlanQuestions" must match the case labels below, or a reply reaches no
        // branch in onSuccess and only the default branch on failure or error.
        disposables.add(ApiRequests.subscribe("fetchPlanQuestions", repository.fetchPlanQuestions(parameters), schedulers, PlanCustomisationPresenter
                .this, disposables));
    }

    @Override
    void fetchPaymentParams(int countryID) {
        // Unlike the other two fetches, this one shows no loading indicator, though its reply
        // still calls hideLoading.
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("CountryID", countryID);
        disposables.add(ApiRequests.subscribe("getRequiredPaymentParams",
                repository.getRequiredPaymentParams(parameters), schedulers, this, disposables));
    }

    @Override
    void fetchPayableAmount(int planID, List<QuestionAnswer> answerList, int consumerID, String zipCode, int stateCode, int countryID, double totalAmount) {
        view.showLoading();
        HashMap<String, Object> planObject = new HashMap<>();
        planObject.put("PlanID", planID);
        planObject.put("Answers", answerList);
        HashMap<String, Object> requestObj = new HashMap<>();
        // The answers travel inside the single plan object, so the request shape is PlanArray:
        // [{PlanID, Answers}] plus the consumer, action, location and amount fields.
        requestObj.put("PlanArray", Collections.singletonList(planObject));
        requestObj.put("ConsumerID", consumerID);
        requestObj.put("action", "update");
        requestObj.put("Zipcode", zipCode);
        requestObj.put("StateCode", stateCode);
        requestObj.put("CountryID", countryID);
        requestObj.put("Amount", totalAmount);
        disposables.add(ApiRequests.subscribe("getPayableAmountForPlan", repository.getPayableAmount(requestObj), schedulers,
                PlanCustomisationPresenter.this, disposables));
    }

    @Override
    public void onSuccess(String apiKey, AlrelioResponse response, HashMap<String, Object> parameters) {
        // Null data is routed to onFailure, so no view callback below ever receives null.
        if (response.getData() == null) {
            onFailure(apiKey, response, parameters);
        } else {
            view.hideLoading();
            // A key that matches no case still hides the loading indicator and then does nothing.
            switch (apiKey) {
                case "fetchPlanQuestions":
                    if (response.getData() != null)
                        view.showPlanQuestions((PlanQuestionsResponse) response.getData());
                    break;
                case "getPayableAmountForPlan":
                    view.showPayableAmount((ConsumerPayableAmount) response.getData());
                    break;
                case "getRequiredPaymentParams":
                    view.showPaymentParams((RequiredPaymentParams) response.getData());
                    break;
            }
        }
    }

    @Override
    public void onFailure(String apiKey, AlrelioResponse response, HashMap<String, Object> parameters) {
        view.hideLoading();
        switch (apiKey) {
            case "fetchPlanQuestions":
                // Only the questions request gets showError; other failures pass the server's
                // message to showMessage flagged as an error.
                view.showError(getErrorMessage(response));
                break;
            default:
                view.showMessage(response.getMsg(), true);
                break;
        }
    }

    @Override
    public void onError(String apiKey, Throwable throwable, HashMap<String, Object> parameters) {
        // A thrown error has no response, so the questions request passes null to getErrorMessage
        // and other requests fall back to the generic something_went_wrong string.
        super.onError(apiKey, throwable, parameters);
        view.hideLoading();
        switch (apiKey) {
            case "fetchPlanQuestions":
                view.showError(getErrorMessage(null));
                break;
            default:
                view.showMessage(context.getString(R.string.something_went_wrong), true);
                break;
        }
    }
}
