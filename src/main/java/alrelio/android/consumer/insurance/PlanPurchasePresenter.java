/*
 * Runs the steps a customer completes before paying for a protection plan and ends by building the
 * payment request. `proceedToNextStep` compares the plan's requirements with the state collected
 * so far and launches invoice upload, the mirror test or diagnosis. Once nothing is outstanding,
 * it requests the required payment parameters instead. Each launched screen reports back through
 * `onActivityResult`, which stores the returned ids and calls `proceedToNextStep` again, so the
 * chain repeats until every prerequisite is met. API replies come back through the callback
 * methods, keyed by a string tag. Required parameters lead to the address screen, the location
 * picker or a payable-amount request, and that reply becomes a `PaymentParams` handed to the
 * listener.
 */
package alrelio.android.consumer.insurance;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import io.reactivex.disposables.Disposable;
import oppo.consumer.android.R;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.crackdetection.CrackScreenIntroActivity;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.RequiredPaymentParams;
import alrelio.android.consumer.diagnosis.StartDiagnosisActivity;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.planPurchase.AddFullAddressDetailsActivity;
import alrelio.android.consumer.insurance.planPurchase.SelectLocationFragment;
import alrelio.android.consumer.payment.makePayment.MakePaymentActivity;
import alrelio.android.consumer.payment.models.ConsumerPayableAmount;
import alrelio.android.consumer.payment.models.PaymentParams;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoiceActivity;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DateUtils;
import alrelio.android.consumer.util.PlanGroupUtilsKt;
import alrelio.android.consumer.webservice.AlrelioCallback;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class PlanPurchasePresenter implements AlrelioCallback {

    private DataManager consumerData;
    private ConsumerProduct consumerProduct;
    private BaseActivity activity;
    private CleverTapTracker analytics;
    private PlanGroup planGroup;
    private PlanDetail planDetail;
    /**
     * Computed once in the constructor from the plan passed in; `planDetail` has no setter, so the
     * value stays consistent with it.
     */
    private boolean needsInvoice;

    private RequiredPaymentParams requiredPaymentParams;

    private PlanEventListener resultHandler;
    private String productPurchaseCost;
    /**
     * Defaults to an empty string so the invoice intent and `PaymentParams` receive a non-null
     * date when the setter was never called.
     */
    private String dateOfPurchase = "";
    /**
     * Selected plans keyed by integer; must be set before `onRequiredPaymentParams` reaches its
     * last branch, because that branch reads this map directly.
     */
    private HashMap<Integer, PlanDetail> planDetails;
    private String mirrorTestReferenceId, diagnosisUuid;
    private boolean uploadFlag = false;
    /**
     * -1 means no state chosen; together with an empty `zipCode` it makes
     * `onRequiredPaymentParams` show the location picker, and only values above 0 are sent as
     * StateCode.
     */
    private int stateCode = -1;
    private String zipCode = "";

    public PlanPurchasePresenter(DataManager dataManager, ConsumerProduct consumerProduct, BaseActivity activity, CleverTapTracker analytics, PlanEventListener resultHandler, PlanGroup planGroup, PlanDetail planDetail) {
        consumerData = dataManager;
        this.consumerProduct = consumerProduct;
        this.activity = activity;
        this.analytics = analytics;
        this.planGroup = planGroup;
        this.planDetail = planDetail;
        this.resultHandler = resultHandler;
        this.needsInvoice = PlanGroupUtilsKt.requiresInvoiceOfDevice(this.planDetail);
    }

    public void setConsumerProduct(ConsumerProduct consumerProduct) {
        this.consumerProduct = consumerProduct;
    }

    public void setProductPurchaseCost(String productPurchaseCost) {
        this.productPurchaseCost = productPurchaseCost;
    }

    public void setDateOfPurchase(String dateOfPurchase) {
        this.dateOfPurchase = dateOfPurchase;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setPlanDetails(HashMap<Integer, PlanDetail> planDetails) {
        this.planDetails = planDetails;
    }

    public void setUploadFlag(boolean uploadFlag) {
        this.uploadFlag = uploadFlag;
    }

    public void setMirrorTestReferenceId(String mirrorTestReferenceId) {
        this.mirrorTestReferenceId = mirrorTestReferenceId;
    }

    public void setDiagnosisUuid(String diagnosisUuid) {
        this.diagnosisUuid = diagnosisUuid;
    }

    /**
     * Set only by an OK result for request 1001, which lets the next `proceedToNextStep` call move
     * past the invoice step.
     */
    boolean invoiceUploaded = false;

    /**
     * Checks run in a fixed order and each call starts at most one screen or request. Example: a
     * plan that needs an invoice, a mirror test and diagnostics first opens invoice upload. After
     * that result it opens the crack screen, since the mirror reference is empty. Once a reference
     * arrives it opens diagnosis, because the diagnosis id is empty. Only then does it fetch the
     * required payment parameters.
     */
    public void proceedToNextStep() {
        if (needsInvoice && !invoiceUploaded) {
            ArrayList<PlanDetail> temp = new ArrayList<>();
            temp.add(planDetail);
            // 1001: invoice upload request
            activity.startActivityForResult(UploadInvoiceActivity.createIntentWithPlanDetails(16, activity, consumerProduct, temp, dateOfPurchase, uploadFlag), 1001);
        } else if ((PlanGroupUtilsKt.requiresMirrorTest(planDetail) && !PlanGroupUtilsKt.isMirrorTest(planDetail)) || PlanGroupUtilsKt.isSingleMirrorTest(planDetail)) {
            // This branch covers plans that require a mirror test without being a mirror-test
            // plan, and single mirror-test plans; the mirror test comes before any other
            // diagnostics here.
            if (TextUtils.isEmpty(mirrorTestReferenceId))
                openCrackScreenIntro();
            else if (PlanGroupUtilsKt.hasNonMirrorDiagnostic(planDetail) && TextUtils.isEmpty(diagnosisUuid)) {
                openDiagnosis();
            } else {
                fetchRequiredPaymentParams();
            }
        } else if (PlanGroupUtilsKt.hasNonMirrorDiagnostic(planDetail) && TextUtils.isEmpty(diagnosisUuid)) {
            // Plans with no mirror requirement still run diagnosis when they list other tests and
            // no diagnosis id has been returned yet.
            openDiagnosis();
        } else {
            fetchRequiredPaymentParams();
        }
    }

    /**
     * Request code 3456 is handled in `onActivityResult` together with the diagnosis code 245,
     * since both return the same status extras.
     */
    private void openCrackScreenIntro() {
        // 3456: mirror test request
        activity.startActivityForResult(CrackScreenIntroActivity.createIntent(activity, "Buy a Plan"), 3456);
        activity.overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    /**
     * Diagnosis is marked not skippable and receives the plan's configured test list; the result
     * arrives under request code 245.
     */
    private void openDiagnosis() {
        Intent diagnosisIntent = new Intent(activity, StartDiagnosisActivity.class);
        diagnosisIntent.putExtra("skippable", false);
        diagnosisIntent.putStringArrayListExtra("selected_diagnosis_array", planDetail.getPlanConfig().getDiagnosticsTest());
        // 245: diagnosis request
        activity.startActivityForResult(diagnosisIntent, 245);
    }

    /**
     * Started without a request code, so this presenter gets no result back; all collected state,
     * including the required payment parameters, is passed onward in the intent.
     */
    private void openAddressDetails() {
        activity.startActivity(AddFullAddressDetailsActivity.createIntent(activity, requiredPaymentParams, planGroup, planDetail, consumerProduct, productPurchaseCost, mirrorTestReferenceId, diagnosisUuid, dateOfPurchase));
        activity.overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    /**
     * Shows a non-cancelable progress dialog; the tag routes the reply to `onSuccess`, `onFailure`
     * or `onError`. The mirror reference is added only when non-empty, so plans without a mirror
     * test send just the country.
     */
    public void fetchRequiredPaymentParams() {
        showProgress(activity.getString(oppo.consumer.android.R.string.processing), false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("CountryID", planDetail.getCountryID());
        if (!TextUtils.isEmpty(mirrorTestReferenceId)) {
            params.put("MirrorTestReferenceID", mirrorTestReferenceId);
        }
        ApiRequests.subscribe("getRequiredPaymentParams", activity.getComponent().getConsumerApi().getRequiredPaymentParams(params), activity.getComponent().getSchedulerProvider(), this);
    }

    /**
     * Sends the selected plans with action "update"; the zip code is always sent, even when empty,
     * while StateCode is omitted for -1 or 0.
     */
    public void fetchPayableAmount(ArrayList<PlanDetail> planDetails, int countryID) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", consumerData.getConsumerID());
        params.put("PlanArray", planDetails);
        params.put("action", "update");
        params.put("Zipcode", zipCode);
        params.put("CountryID", countryID);
        if (stateCode > 0)
            params.put("StateCode", stateCode);
        showProgress(activity.getString(oppo.consumer.android.R.string.processing), false);
        ApiRequests.subscribe("getPayableAmountForPlan", activity.getComponent().getConsumerApi().getPayableAmount(params), activity.getComponent().getSchedulerProvider(), this);
    }

    @Override
    public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> extras) {
        // Progress is hidden before dispatch so the dialog closes whatever the tag.
        hideProgress();
        switch (tag) {
            case "getRequiredPaymentParams":
                // The cast relies on each tag being used only for the request that returns that
                // data type.
                onRequiredPaymentParams((RequiredPaymentParams) response.getData());
                break;
            case "getPayableAmountForPlan":
                buildPaymentParams((ConsumerPayableAmount) response.getData());
                break;
        }
    }

    /**
     * Country, currency id and code come from the group's first plan when the group has plans,
     * otherwise from `planDetail`. A zero id or a code that is not exactly three characters falls
     * back to the payable-amount reply. Example: a plan with CurrencyID 0 and code "" takes both
     * from the response. `planHeader` is filled only on the group path, so a single plan gives a
     * description ending in ", ".
     */
    public void buildPaymentParams(ConsumerPayableAmount payableAmount) {
        int countryId = 0, currencyId = 0;
        String planHeader = "", currencyCode = "";
        if (planGroup != null && planGroup.getPlanObject().size() > 0) {
            PlanDetail tempPlan = planGroup.getPlanObject().get(0);
            countryId = planGroup.getPlanObject().get(0).getCountryID();
            currencyId = planGroup.getPlanObject().get(0).getCurrencyID();
            currencyCode = planGroup.getPlanObject().get(0).getCurrencyCode();
            // A null header falls back to the plan name.
            planHeader = tempPlan.getPlanHeader() != null ? planGroup.getPlanObject().get(0).getPlanHeader() : planGroup.getPlanObject().get(0).getPlanName();
        } else if (planDetail != null) {
            countryId = planDetail.getCountryID();
            currencyId = planDetail.getCurrencyID();
            currencyCode = planDetail.getCurrencyCode();
        }

        if (countryId == 0) countryId = payableAmount.getCountryID();

        if (currencyId == 0) currencyId = payableAmount.getCurrencyID();

        if (TextUtils.isEmpty(currencyCode) || currencyCode.length() != 3) {
            currencyCode = payableAmount.getCurrencyCode();
        }

        PaymentParams paymentParams = new PaymentParams();
        paymentParams.setPaymentDescription("Plan Purchase - " + consumerProduct.getConsumerProductName() + ", " + planHeader);
        paymentParams.setDateOfPurchase(dateOfPurchase);
        // Activation date is the current device time in ISO-like form with milliseconds and zone
        // offset.
        paymentParams.setDateOfActivation(DateUtils.formatDate(Calendar.getInstance(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", activity));
        paymentParams.setConsumerProduct(consumerProduct);
        paymentParams.setStatus(1);
        paymentParams.setAmount(payableAmount.getAmount());
        paymentParams.setPlanGroup(planGroup);
        paymentParams.setStateCode(stateCode);
        paymentParams.setZipCode(zipCode);
        paymentParams.setApiKey(payableAmount.getApiKey());
        paymentParams.setPaymentProcessID(payableAmount.getId());
        paymentParams.setCountryID(countryId);
        paymentParams.setCurrencyID(currencyId);
        paymentParams.setCurrencyCode(currencyCode);
        // The gateway's currency string wins when present; otherwise the resolved three-letter
        // code is used.
        paymentParams.setCurrency(!TextUtils.isEmpty(payableAmount.getCurrency()) ? payableAmount.getCurrency() : currencyCode);
        paymentParams.setGateway(payableAmount.getGateway());
        paymentParams.setProductPurchaseCost(productPurchaseCost);

        if (!TextUtils.isEmpty(payableAmount.getOrderID()))
            paymentParams.setOrderID(payableAmount.getOrderID());
        if (!TextUtils.isEmpty(mirrorTestReferenceId)) {
            paymentParams.setMirrorTestReferenceID(mirrorTestReferenceId);
        }
        if (!TextUtils.isEmpty(diagnosisUuid)) {
            paymentParams.setDiagnosisUUID(diagnosisUuid);
        }

        // The result goes to the listener under tag "getPayableAmountForPlan" and key
        // "requiredPaymentParams", not straight to payment; the caller decides when to call
        // `openMakePayment`.
        HashMap<String, Object> map = new HashMap<>();
        map.put("requiredPaymentParams", paymentParams);

        resultHandler.trackEvent("getPayableAmountForPlan", map);
    }

    /**
     * Opens the payment screen with the source label "PlanEligibility".
     */
    public void openMakePayment(PaymentParams paymentParams) {
        activity.startActivity(MakePaymentActivity.createIntent(paymentParams, "PlanEligibility", activity));
        activity.overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    /**
     * Parameters are stored before the finishing check so `applyLocation` can reuse them later.
     * Branches run in order: plans with an address field get the full address screen. With no
     * state and no zip, the location picker opens. Otherwise the selected plans are priced.
     */
    public void onRequiredPaymentParams(RequiredPaymentParams requiredPaymentParams) {
        this.requiredPaymentParams = requiredPaymentParams;
        if (activity.isFinishing()) {
            return;
        }
        if (PlanGroupUtilsKt.hasAddressField(planDetail)) {
            openAddressDetails();
        } else if (stateCode == -1 && zipCode.isEmpty()) {
            SelectLocationFragment locationFragment = new SelectLocationFragment();
            locationFragment.setPaymentParams(requiredPaymentParams);
            locationFragment.setCountryId(planDetail.getCountryID());
            // The picker receives the parameters and country, and it reaches `applyLocation`,
            // which re-enters this method with a location set.
            locationFragment.showSafely(activity.getSupportFragmentManager(), "select location");
        } else {
            ArrayList<PlanDetail> planDetails = new ArrayList<>(this.planDetails.values());
            // An empty selection shows an error message and sends no request.
            if (this.planDetails.size() == 0) {
                showMessage(activity.getString(R.string.please_select_plan_proceed), true);
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put("selected_plans", this.planDetails.values());
                // The pricing request is issued before the tracking event, and both use the same
                // selected plans.
                fetchPayableAmount(planDetails, planDetail.getCountryID());
                resultHandler.trackEvent("getRequiredPaymentParams", map);
            }
        }
    }

    @Override
    public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> extras) {
        hideProgress();
        switch (tag) {
            case "getPayableAmountForPlan":
            case "getRequiredPaymentParams":
                showMessage(activity.getString(R.string.something_went_wrong), true);
                break;
        }
    }

    @Override
    public void onError(String tag, Throwable error, HashMap<String, Object> extras) {
        hideProgress();
        switch (tag) {
            case "getPayableAmountForPlan":
            case "getRequiredPaymentParams":
            case "checkEligibility":
                showMessage(activity.getString(R.string.something_went_wrong), true);
                break;
        }
    }

    @Override
    public void onSessionExpired() {
        if (activity != null && !activity.isFinishing() && activity instanceof BaseView) {
            ((BaseView) activity).showSessionExpired();
        }
    }

    @Override
    public void deleteSubscriberOnComplete(String tag, Disposable apiSubscriber) {
        hideProgress();
    }

    private void showProgress(String message, boolean cancelable) {
        if (activity != null) {
            activity.showProgress(message, cancelable);
        }
    }

    private void hideProgress() {
        if (activity != null) {
            activity.hideProgressDialog();
        }
    }

    public void showMessage(String message, boolean isError) {
        activity.displayMessage(message, Toast.LENGTH_SHORT, isError);
    }

    /**
     * Stores the picked location and replays `onRequiredPaymentParams` with the parameters kept
     * from the earlier reply, which now takes the pricing branch.
     */
    public void applyLocation(int stateCode, String zipCode) {
        this.stateCode = stateCode;
        this.zipCode = zipCode;
        onRequiredPaymentParams(requiredPaymentParams);
    }

    /**
     * Sends plan and device details with the state or zip label under the "Plan Sales - Purchase
     * Reviewed" event, forwarding the caller's source map.
     */
    public void trackPurchaseReviewed(HashMap<String, String> source, String stateZip) {
        HashMap<String, Object> hashmap = new HashMap<>();
        hashmap.put("Plan Name", planDetail.getPlanDisplayName());
        hashmap.put("Plan Type", planDetail.getPlanType());
        hashmap.put("Plan Price", planDetail.getPlanPrice());
        hashmap.put("Plan Validity", planDetail.getPlanValidity());
        hashmap.put("Brand", consumerProduct.getBrandName());
        hashmap.put("IMEI", consumerProduct.getProductUniqueID());
        hashmap.put("State/Zip", stateZip);
        analytics.trackEventWithSource(hashmap, "Plan Sales - Purchase Reviewed", source);
    }

    /**
     * Results other than RESULT_OK are ignored, leaving all state unchanged so the same step can
     * be retried.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 3456:
                case 245:
                    // A status of 1 means the test passed; the default of 2 counts a missing
                    // status as a failure.
                    if (data != null && data.hasExtra("status") && data.getIntExtra("status", 2) == 1) {
                        // The diagnosis id is overwritten on every pass, and an absent extra becomes "".
                        // An absent or empty mirror reference keeps the one already stored.
                        diagnosisUuid = data.hasExtra("DiagnosisUniqueID") ? data.getStringExtra("DiagnosisUniqueID") : "";
                        mirrorTestReferenceId = !TextUtils.isEmpty(data.getStringExtra("MirrorTestReferenceID")) ? data.getStringExtra("MirrorTestReferenceID") : mirrorTestReferenceId;
                        proceedToNextStep();
                    } else {
                        // A failed or missing status shows a bottom sheet and does not advance the
                        // flow.
                        AppUtils.showBottomSheetMessage(activity.dialog, activity, activity.getString(R.string.functional_test_failed), false, activity.getString(R.string.okay), null, true);
                    }
                    break;
                // Any OK result counts as an uploaded invoice; no extras are read.
                case 1001:
                    invoiceUploaded = true;
                    proceedToNextStep();
                    break;
            }
        }
    }

    /**
     * A non-empty zip code takes precedence over the state. A state code is turned into a name
     * using the stored payment parameters. With neither set, the label is empty.
     */
    public String getLocationLabel() {
        String location = "";
        if (!TextUtils.isEmpty(zipCode)) {
            location = zipCode;
        } else if (stateCode != -1) {
            location = PlanGroupUtilsKt.getStateName(requiredPaymentParams, stateCode);
        }
        return location;
    }
}
