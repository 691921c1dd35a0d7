/*
 * Sends plan-activation, voucher-redemption, payable-amount and payment-parameter requests through
 * ConsumerApi and routes each reply back to a PlanActivationContract.View. Every request is
 * subscribed through ApiRequests.subscribe with a string tag, and onSuccess, onFailure and onError
 * switch on that same tag, so a tag must match exactly between the sending method and the switch
 * cases. Both activatePlans overloads save the plan detail and state code in fields before the
 * call, and the callbacks pass those saved values back to the view. Two public track methods send
 * CleverTap events for activation success and failure.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import oppo.consumer.android.R;

import com.google.gson.Gson;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.RequiredPaymentParams;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.insurance.models.ActivationCode;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.payment.models.ConsumerPayableAmount;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

class CodeActivationPresenter extends PlanActivationContract.Presenter {

    /**
     * Set by either activatePlans overload and read only in the callbacks. It is null until the
     * first activation call, and a second call made before the first reply overwrites it, so every
     * reply sees the latest call's value.
     */
    private PlanDetail planDetail;
    private final PlanActivationContract.View planActivationView;
    /**
     * Follows the same rules as planDetail: it is 0 until an activation call, then holds the last
     * call's value.
     */
    private int selectedStateCode;

    CodeActivationPresenter(ConsumerApi repository, SchedulerProvider schedulers, BaseView view, Context context, CleverTapTracker cleverTapTracker) {
        super(repository, schedulers, view, context, cleverTapTracker);
        // The cast throws ClassCastException at construction when the view does not implement
        // PlanActivationContract.View.
        planActivationView = (PlanActivationContract.View) view;
    }

    /**
     * Both arguments must be non-null, and the public track methods check this before calling.
     * purchaseDate goes in as given, even when it is null.
     */
    private HashMap<String, Object> buildAnalyticsMap(ConsumerProduct product, PlanDetail planDetail, String purchaseDate) {
        HashMap<String, Object> eventAttributes = new HashMap<>();
        eventAttributes.put("Plan Name", planDetail.getPlanDisplayName());
        eventAttributes.put("Category", product.getProductSubcategoryName());
        eventAttributes.put("Brand", product.getBrandName());
        eventAttributes.put("Product", product.getConsumerProductName());
        eventAttributes.put("Cost", planDetail.getPlanPrice());
        eventAttributes.put("Date of Purchase", purchaseDate);
        return eventAttributes;
    }

    public void trackPlanActivated(ConsumerProduct consumerProduct, PlanDetail planDetail, String purchaseDate, int soldPlanId) {
        // When either the product or the plan detail is null, no event is sent at all;
        // purchaseDate is not checked.
        if (planDetail != null && consumerProduct != null) {
            HashMap<String, Object> eventAttributes = buildAnalyticsMap(consumerProduct, planDetail, purchaseDate);
            eventAttributes.put("Sold Plan ID", soldPlanId);
            // Unlike the failure event below, this event goes through trackEventWithSource, with a
            // null source.
            cleverTapTracker.trackEventWithSource(eventAttributes, "Plan Sales - Plan Activated", null);
        }
    }

    public void trackPlanActivationFailed(ConsumerProduct consumerProduct, PlanDetail planDetail, String purchaseDate, String reason) {
        if (planDetail != null && consumerProduct != null) {
            HashMap<String, Object> eventAttributes = buildAnalyticsMap(consumerProduct, planDetail, purchaseDate);
            eventAttributes.put("Reason", reason);
            cleverTapTracker.trackEvent(eventAttributes, "Plan Sales - Plan Activated Failed");
        }
    }

    /**
     * Reads the app-wide default device product, which ProductDetailsPresenter replaces after a
     * successful product-details fetch.
     */
    public void showDefaultProduct() {
        planActivationView.showProduct(AlrelioApp.getDefaultDeviceProduct());
    }

    public void requestPayableAmount(int consumerId, ArrayList<SoldPlan> soldPlans, String zipcode, int stateCode) {
        // soldPlans must be non-null. An empty list, or a first entry whose eligible plans are
        // null or empty, makes the method return without sending a request. Only the first sold
        // plan is used, and its first eligible plan supplies PayableAmount and CountryID. For
        // example, two sold plans whose first has eligible plans [A, B] send PlanArray [A, B] with
        // A's price difference and A's country.
        if (soldPlans.size() > 0) {
            if (soldPlans.get(0).getEligiblePlans() != null && soldPlans.get(0).getEligiblePlans().size() > 0) {

                HashMap<String, Object> requestMap = new HashMap<>();
                requestMap.put("ConsumerID", consumerId);
                requestMap.put("PlanArray", soldPlans.get(0).getEligiblePlans());
                requestMap.put("action", "update");
                requestMap.put("PayableAmount", soldPlans.get(0).getEligiblePlans().get(0).getPriceDifference());
                requestMap.put("Zipcode", zipcode);
                requestMap.put("CountryID", soldPlans.get(0).getEligiblePlans().get(0).getCountryID());
                // stateCode is sent only when it is positive. Zero or a negative value leaves the
                // key out.
                if (stateCode > 0) {
                    requestMap.put("StateCode", stateCode);
                }

                planActivationView.hideLoading();
                disposables.add(ApiRequests.subscribe("getPayableAmountForPlan", repository.getPayableAmount(requestMap), schedulers, this, disposables));
            }
        }
    }

    /**
     * Builds the request for a plain activation: the codes go under ActivationCodes and the call
     * is verifyAndUpdateSoldPlan, tagged verifyAndActivatePlans. Take productPurchaseCost 0,
     * isMirrorTest false, diagnosisUuid "" and iban null. The map then holds only ConsumerID,
     * ConsumerProductID, Status 1, DateOfPurchase and ActivationCodes.
     */
    public void activatePlans(int consumerID, int consumerProductID, String dateOfPurchase, ArrayList<ActivationCode> activationCodes, PlanDetail planDetail, int selectedStateCode, int productPurchaseCost, boolean isMirrorTest, int mirrorTestResult, boolean hasVoucher, String mirrorTestReferenceId, String diagnosisUuid, String iban) {
        com.orhanobut.logger.Logger.d((Object) "activatePlans called");

        HashMap<String, Object> request = new HashMap<>();
        request.put("ConsumerID", consumerID);
        request.put("ConsumerProductID", consumerProductID);
        request.put("Status", 1);
        // hasVoucher only picks the key that the purchase date is stored under; the date value is
        // the same either way.
        request.put(hasVoucher ? "DateOfPurchaseOfVoucher" : "DateOfPurchase", dateOfPurchase);
        request.put("ActivationCodes", activationCodes);

        if (productPurchaseCost != 0) {
            request.put("ProductPurchaseCost", productPurchaseCost);
        }
        // Once isMirrorTest is true, mirrorTestReferenceId is put even when it is null. When
        // isMirrorTest is false, mirrorTestResult is ignored.
        if (isMirrorTest) {
            request.put("MirrorTestResult", mirrorTestResult);
            request.put("MirrorTestReferenceID", mirrorTestReferenceId);
        }
        if (!TextUtils.isEmpty(diagnosisUuid)) {
            request.put("DiagnosisUUID", diagnosisUuid);
        }
        if (!TextUtils.isEmpty(iban)) {
            request.put("IBAN", iban);
        }

        // Saved just before subscribing, so the callbacks for this request can echo them to the
        // view.
        this.planDetail = planDetail;
        this.selectedStateCode = selectedStateCode;

        disposables.add(ApiRequests.subscribe("verifyAndActivatePlans", repository.verifyAndUpdateSoldPlan(request), schedulers, this, disposables));
    }

    /**
     * Builds the voucher request with the same optional fields as the overload above, but the
     * codes go under VoucherCodes and the call is redeemVoucher, tagged
     * verifyAndActivateVoucherPlans.
     */
    @Override
    void activatePlans(int consumerID, int consumerProductID, String dateOfPurchase, ArrayList<ActivationCode> voucherCodes, PlanDetail planDetail, int selectedStateCode, int productPurchaseCost, ArrayList<Integer> planIds, boolean isMirrorTest, int mirrorTestResult, boolean hasVoucher, String mirrorTestReferenceId, String diagnosisUuid, String iban) {
        // Each code is given planIds through setPlanArray before it is put in the request. A null
        // voucherCodes skips this step and is still put in the map as null.
        if (voucherCodes != null) {
            for (ActivationCode voucherCode : voucherCodes) {
                voucherCode.setPlanArray(planIds);
            }
        }

        HashMap<String, Object> voucherRequest = new HashMap<>();
        voucherRequest.put("ConsumerID", consumerID);
        voucherRequest.put("ConsumerProductID", consumerProductID);
        voucherRequest.put("Status", 1);
        voucherRequest.put(hasVoucher ? "DateOfPurchaseOfVoucher" : "DateOfPurchase", dateOfPurchase);
        voucherRequest.put("VoucherCodes", voucherCodes);

        if (productPurchaseCost != 0) {
            voucherRequest.put("ProductPurchaseCost", productPurchaseCost);
        }
        if (isMirrorTest) {
            voucherRequest.put("MirrorTestResult", mirrorTestResult);
            voucherRequest.put("MirrorTestReferenceID", mirrorTestReferenceId);
        }
        if (!TextUtils.isEmpty(diagnosisUuid)) {
            voucherRequest.put("DiagnosisUUID", diagnosisUuid);
        }
        if (!TextUtils.isEmpty(iban)) {
            voucherRequest.put("IBAN", iban);
        }

        this.planDetail = planDetail;
        this.selectedStateCode = selectedStateCode;

        disposables.add(ApiRequests.subscribe("verifyAndActivateVoucherPlans", repository.redeemVoucher(voucherRequest), schedulers, this, disposables));

    }

    @Override
    void requestRequiredPaymentParams(int countryId) {
        // Only CountryID is sent, and the reply is handled under the tag getRequiredPaymentParams.
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("CountryID", countryId);

        disposables.add(ApiRequests.subscribe("getRequiredPaymentParams", repository.getRequiredPaymentParams(requestParams), schedulers, this, disposables));
    }

    @Override
    public void onSuccess(String method, AlrelioResponse response, HashMap<String, Object> params) {
        // A tag with no case here is ignored. The casts require that each endpoint's reply data is
        // the matching model type; any other type throws ClassCastException.
        switch (method) {
            case "verifyAndActivatePlans":
                planActivationView.showActivationResult(response, planDetail, selectedStateCode);
                break;

            case "verifyAndActivateVoucherPlans":
                planActivationView.showVoucherActivationResult(response, planDetail, selectedStateCode);
                break;

            case "getPayableAmountForPlan":
                planActivationView.clearUserSession();
                com.orhanobut.logger.Logger.i(new Gson().toJson(response));
                planActivationView.showPayableAmount((ConsumerPayableAmount) response.getData());
                break;

            case "getRequiredPaymentParams":
                planActivationView.clearUserSession();
                planActivationView.showRequiredPaymentParams((RequiredPaymentParams) response.getData());
                break;
        }
    }

    @Override
    public void onFailure(String method, AlrelioResponse response, HashMap<String, Object> params) {
        // Activation failures go to dedicated error callbacks, with the saved plan detail and
        // state code. The other two tags show the generic something_went_wrong message.
        switch (method) {
            case "verifyAndActivatePlans":
                planActivationView.showActivationError(response, planDetail, selectedStateCode);
                break;

            case "verifyAndActivateVoucherPlans":
                planActivationView.showVoucherActivationError(response, planDetail, selectedStateCode);
                break;

            case "getPayableAmountForPlan":
                planActivationView.clearUserSession();
                planActivationView.showMessage(context.getString(R.string.something_went_wrong), true);
                break;

            case "getRequiredPaymentParams":
                planActivationView.clearUserSession();
                planActivationView.showMessage(context.getString(R.string.something_went_wrong), true);
                break;
        }
    }

    @Override
    public void onError(String method, Throwable error, HashMap<String, Object> params) {
        // The base handling runs first, and clearUserSession is called for every tag, including
        // tags not listed below.
        super.onError(method, error, params);
        planActivationView.clearUserSession();

        switch (method) {
            case "verifyAndActivatePlans":
            case "verifyAndActivateVoucherPlans":
                com.orhanobut.logger.Logger.d((Object) error.getLocalizedMessage());
                com.orhanobut.logger.Logger.d((Object) error.getMessage());
                planActivationView.showMessage(context.getString(R.string.something_went_wrong), true);
                // After the generic message, the view is given the saved plan detail and state
                // code again.
                planActivationView.showPlanDetail(planDetail, selectedStateCode);
                break;
            case "getPayableAmountForPlan":
                planActivationView.showMessage(context.getString(R.string.something_went_wrong), true);
                planActivationView.clearUserSession();
                break;

            case "getRequiredPaymentParams":
                planActivationView.clearUserSession();
                planActivationView.showMessage(context.getString(R.string.something_went_wrong), true);
                break;
        }
    }

}
