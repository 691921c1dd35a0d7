/*
 * Runs the payment flow for the make-payment screen: it builds the request maps for the backend,
 * drives Stripe card payments with an optional 3D Secure step, polls Razorpay status and reports
 * each outcome to the view. Backend calls go through ApiRequests.subscribe with a string tag.
 * Results come back to onSuccess, onFailure or onError, which switch on that same tag to pick the
 * next step. A callback map travels with each request so the handlers can read the payment ID, the
 * Source or the PaymentParams. Two counters kept on the presenter, retryCount and pollCount, cap
 * how many delayed re-checks are scheduled.
 */
package alrelio.android.consumer.payment.makePayment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.stripe.android.SourceCallback;
import com.stripe.android.Stripe;
import com.stripe.android.exception.APIConnectionException;
import com.stripe.android.exception.APIException;
import com.stripe.android.exception.AuthenticationException;
import com.stripe.android.exception.InvalidRequestException;
import com.stripe.android.model.Card;
import com.stripe.android.model.Source;
import com.stripe.android.model.SourceCardData;
import com.stripe.android.model.SourceParams;

import io.reactivex.functions.Predicate;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import oppo.consumer.android.R;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.planCustomisation.PlanCustomAnswer;
import alrelio.android.consumer.payment.models.PaymentDetailsData;
import alrelio.android.consumer.payment.models.PaymentParams;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.PlanGroupUtilsKt;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class MakePaymentPresenter extends MakePaymentContract.BasePaymentPresenter {

    private final MakePaymentContract.MakePaymentView paymentView;
    /**
     * Raised both when a poll request is sent and when a retry is scheduled; neither counter is
     * reset in this class, so the limits hold for the presenter's whole life.
     */
    private int retryCount = 0;
    private int pollCount = 0;
    private final DataManager sessionManager;

    MakePaymentPresenter(ConsumerApi repository, SchedulerProvider schedulerProvider, BaseView view, Context context, CleverTapTracker analyticsTracker, DataManager sessionManager) {
        super(repository, schedulerProvider, view, context, analyticsTracker);
        // The view must also implement MakePaymentView, or this cast throws when the presenter is
        // built.
        paymentView = (MakePaymentContract.MakePaymentView) view;
        this.sessionManager = sessionManager;
    }

    // region Analytics methods
    private HashMap<String, Object> buildPlanDetails(ConsumerProduct product, PlanDetail planDetails) {
        // Keys shared by all three plan events; callers add their own event-specific keys to the
        // returned map.
        HashMap<String, Object> planDetailsMap = new HashMap<>();
        planDetailsMap.put("Plan Name", planDetails.getPlanDisplayName());
        planDetailsMap.put("Plan Type", planDetails.getPlanType());
        planDetailsMap.put("Plan Price", planDetails.getPlanPrice());
        planDetailsMap.put("Brand", product.getBrandName());
        planDetailsMap.put("IMEI", product.getProductUniqueID());
        return planDetailsMap;
    }

    /**
     * Sends one event per plan, each with its sold plan ID; nothing is sent if either argument is
     * null.
     */
    public void trackPlanPurchased(ConsumerProduct product, ArrayList<PlanDetail> plans, HashMap<String, String> campaign) {
        if (plans == null || product == null) return;
        for (PlanDetail planDetails : plans) {
            HashMap<String, Object> planDetailsMap = buildPlanDetails(product, planDetails);
            planDetailsMap.put("Sold Plan ID", planDetails.getSoldPlanID());
            cleverTapTracker.trackEventWithSource(planDetailsMap, "Plan Sales - Plan Purchased", campaign);
        }
    }

    /**
     * Same per-plan events as trackPlanPurchased, but carrying the failure message under Reason.
     */
    public void trackPlanPurchaseFailed(ConsumerProduct product, ArrayList<PlanDetail> plans, String responseMsg, HashMap<String, String> campaign) {
        if (plans == null || product == null) return;
        for (PlanDetail planDetails : plans) {
            HashMap<String, Object> planDetailsMap = buildPlanDetails(product, planDetails);
            planDetailsMap.put("Reason", responseMsg);
            cleverTapTracker.trackEventWithSource(planDetailsMap, "Plan Sales - Plan Purchased Failed", campaign);
        }
    }

    /**
     * Only plans is checked here, so product must be non-null: buildPlanDetails reads its brand
     * and unique ID.
     */
    public void trackPaymentInitiated(ConsumerProduct product, ArrayList<PlanDetail> plans) {
        if (plans == null || plans.isEmpty()) return;
        for (PlanDetail planDetails : plans) {
            HashMap<String, Object> planDetailsMap = buildPlanDetails(product, planDetails);
            cleverTapTracker.trackEvent(planDetailsMap, "Plan Sales - Payment Initiated");
        }
    }
// endregion

    public void checkPaymentStatus(final PaymentParams paymentParams, String selectedPayableAmount) {
        paymentView.hideLoading();
        // With false, no stripeToken is added; selectedPayableAmount still goes in as paymentID.
        HashMap<String, Object> params = buildPaymentParams(paymentParams, selectedPayableAmount, false);
        HashMap<String, Object> callbackParams = new HashMap<>();
        // The callback map carries the PaymentParams so onSuccess can apply the returned sold plan
        // IDs to it before completing.
        callbackParams.put("PaymentID", selectedPayableAmount);
        callbackParams.put("PaymentParams", paymentParams);
        disposables.add(ApiRequests.subscribe("getPaymentStatus", repository.postPaymentAction(params), schedulers, this, callbackParams, disposables));
    }

    public void fetchConsumerProfile(int consumerID) {
        paymentView.hideLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", consumerID);
        // No callback map is passed, so handleConsumerResponse works only from the response.
        disposables.add(ApiRequests.subscribe("getConsumerProfile", repository.getProfile(params), schedulers, this, disposables));
    }

    @Override
    @SuppressLint("CheckResult")
    void startStripePayment(Card card, PaymentParams paymentParams) {
        // sourceId is a one-element array so the background callable can write the new Source ID
        // where the later success handler can read it.
        Stripe stripe = new Stripe(context, paymentParams.getApiKey());
        final String[] sourceId = {null};
        paymentView.hideLoading();
        // The synchronous Stripe call runs on the io scheduler and its result is handled on the ui
        // scheduler, so the view and Toast calls run on the UI thread.
        Observable.fromCallable(() -> createStripeSource(card, stripe, sourceId))
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(sourceCard -> onStripeSourceCreated(stripe, paymentParams, sourceId, card, sourceCard), this::handlePaymentError);
    }

    /**
     * Makes a blocking network call, so it must never run on the main thread. In RxJava 2 a null
     * from fromCallable is sent as an error, so a null Source ends in handlePaymentError, not in
     * onStripeSourceCreated.
     */
    private static SourceCardData createStripeSource(Card card, Stripe stripe, String[] sourceId) throws APIConnectionException, APIException, AuthenticationException, InvalidRequestException {
        final Source source = stripe.createSourceSynchronous(SourceParams.createCardParams(card));
        SourceCardData sourceCardData = null;
        if (source != null) {
            sourceId[0] = source.getId();
            sourceCardData = (SourceCardData) source.getSourceTypeModel();
        }
        Logger.d("Generated source ID" + sourceId[0]);
        return sourceCardData;
    }

    /**
     * Any exception from source creation or from the success handler lands here, is reported, and
     * shows a short failure Toast.
     */
    private void handlePaymentError(Throwable throwable) {
        AlrelioApp.reportError(throwable);
        Toast.makeText(context, context.getString(R.string.payment_failed_try_again), Toast.LENGTH_SHORT).show();
    }

    private void onStripeSourceCreated(Stripe stripe, PaymentParams paymentParams, String[] sourceId, Card card, SourceCardData cardData) {
        // A card that needs 3D Secure (status "required") goes through a redirect source; any
        // other status, such as "optional", is charged at once with the card source.
        if (cardData != null) {
            if (("required").equals(cardData.getThreeDSecureStatus())) {
                createThreeDSecureSource(stripe, Long.valueOf(paymentParams.getAmount()), sourceId[0], paymentParams.getPaymentProcessID(), paymentParams.getCurrencyID(), paymentParams.getCurrencyCode());
            } else {
                createStripeCharge(card, paymentParams, stripe, sourceId[0]);
            }
        }
    }

    private void createThreeDSecureSource(Stripe stripe, long amount, String sourceID, final String paymentProcessID, int currencyID, String countryCode) {
        Logger.d("Creating source with currency" + AppUtils.getCurrency(currencyID, countryCode));
        // createSource is asynchronous: the callback gets the new 3D Secure source, or an error
        // that ends the payment with a failure message.
        stripe.createSource(SourceParams.createThreeDSecureParams(amount, AppUtils.getCurrency(currencyID, countryCode), "alrelio://stripecallback", sourceID), new SourceCallback() {
            @Override
            public void onSuccess(Source source) {
                onSourceCreated(source);
            }

            @Override
            public void onError(Exception error) {
                Logger.d(error.getMessage());
                paymentView.clearUserSession();
                paymentView.showPaymentMessage(false, "Stripe Create 3D Card Failure", true);
            }

            public void onSourceCreated(Source source) {
                addStripeSource(paymentProcessID, source.getId(), source);
            }
        });
    }

    private void addStripeSource(String paymentProcessId, final String sourceId, Source source) {
        HashMap<String, Object> addStripeSourceParams = new HashMap<>();
        addStripeSourceParams.put("SourceID", sourceId);
        addStripeSourceParams.put("PaymentProcessID", paymentProcessId);
        HashMap<String, Object> callbackParams = new HashMap<>();
        Logger.d("Source before api call : " + source.getId());
        // The Source object, not its ID string, is stored under both keys; onSuccess reads it back
        // from SourceID for the redirect URL.
        callbackParams.put("PaymentID", source);
        callbackParams.put("SourceID", source);
        disposables.add(ApiRequests.subscribe("addStripeSource", repository.addStripeSource(addStripeSourceParams), schedulers, this, callbackParams, disposables));
    }

    private void createStripeCharge(Card card, PaymentParams paymentParams, Stripe stripe, String sourceId) {
        // sourceId is sent as both "stripeToken" and "paymentID". The callback map carries it back
        // as "PaymentID" for onPaymentCompleted.
        HashMap<String, Object> createStripeChargeParams = buildPaymentParams(paymentParams, sourceId, true);
        HashMap<String, Object> callbackParams = new HashMap<>();
        Logger.d("stripe Source before api call : " + sourceId);
        callbackParams.put("PaymentID", sourceId);
        // The outcome is handled under the createStripeCharge tag in onSuccess, onFailure or
        // onError.
        disposables.add(ApiRequests.subscribe("createStripeCharge", repository.chargeStripePayment(createStripeChargeParams), schedulers, this, callbackParams, disposables));
    }

    @Override
    void startRazorpayPayment(final PaymentParams paymentParams, String id) {
        // The same map is sent to the backend and passed back as the callback map, so every
        // re-poll sends identical data.
        HashMap<String, Object> requestMap = buildPaymentParams(paymentParams, id, true);
        requestPollPaymentStatus(requestMap);
    }

    @Override
    void checkRazorpayStatus(HashMap<String, Object> params) {
        Logger.d("shortPolling :" + pollCount);
        // Returns quietly when the key is missing, so no status request or further poll happens.
        final PaymentParams paymentParams = (PaymentParams) params.get("paymentParams");
        if (paymentParams == null) return;
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("paymentID", paymentParams.getPaymentProcessID());
        // params, not requestMap, goes as the callback map, so a later reschedule runs with the
        // same PaymentParams.
        disposables.add(ApiRequests.subscribe("getRazorPayPaymentStatus", repository.getRazorPaymentStatus(requestMap), schedulers, this, params, disposables));
    }

    private void requestPollPaymentStatus(HashMap<String, Object> params) {
        // Raised before every request, including retries fired by schedulePollRetry.
        retryCount++;
        disposables.add(ApiRequests.subscribe("pollPaymentStatus", repository.pollPaymentStatus(params), schedulers, this, params, disposables));
    }

    @SuppressLint("CheckResult")
    private HashMap<String, Object> buildPaymentParams(PaymentParams paymentParams, String id, boolean isAddStripeChargeParam) {
        HashMap<String, Object> params = new HashMap<>();
        // Only the Stripe charge and Razorpay paths set this; a status check leaves stripeToken
        // out.
        if (isAddStripeChargeParam) {
            params.put("stripeToken", id);
        }

        params.put("description", paymentParams.getPaymentDescription());
        // A non-zero service request ID marks a service payment; zero means a plan purchase, which
        // sends the purchase date, plans and status.
        if (paymentParams.getConsumerServiceRequestID() != 0) {
            params.put("ConsumerServiceRequestID", paymentParams.getConsumerServiceRequestID());
        } else {
            params.put("DeviceDateOfPurchase", paymentParams.getDateOfPurchase());
            params.put("PlanArray", paymentParams.getPlanArray());
            params.put("Status", paymentParams.getStatus());
        }
        params.put("ConsumerID", sessionManager.getConsumerId());
        params.put("amount", paymentParams.getAmount());
        params.put("ProductPurchaseCost", paymentParams.getProductPurchaseCost());
        params.put("ConsumerProductID", paymentParams.getConsumerProduct().getConsumerProductID());
        params.put("PaymentProcessID", paymentParams.getPaymentProcessID());
        params.put("id", paymentParams.getPaymentProcessID());
        params.put("paymentID", id);
        params.put("CountryID", paymentParams.getCountryID());
        params.put("CurrencyID", paymentParams.getCurrencyID());
        if (paymentParams.getZipCode() != null && !paymentParams.getZipCode().isEmpty()) {
            params.put("Zipcode", paymentParams.getZipCode());
        }
        // -1 means no state code; StateID below uses the same sentinel.
        if (paymentParams.getStateCode() != -1) {
            params.put("StateCode", paymentParams.getStateCode());
        }
        if (!TextUtils.isEmpty(paymentParams.getMirrorTestReferenceID())) {
            params.put("MirrorTestReferenceID", paymentParams.getMirrorTestReferenceID());
            // A current time in milliseconds is sent as the diagnosis ID whenever a mirror test
            // reference is present.
            params.put("DiagnosisUniqueID", System.currentTimeMillis());
        }
        if (!TextUtils.isEmpty(paymentParams.getDiagnosisUUID())) {
            params.put("DiagnosisUUID", paymentParams.getDiagnosisUUID());
        }
        if (!TextUtils.isEmpty(paymentParams.getOrderID())) {
            params.put("OrderID", paymentParams.getOrderID());
        }
        if (paymentParams.getStateId() != -1) {
            params.put("StateID", paymentParams.getStateId());
        }
        if (!TextUtils.isEmpty(paymentParams.getState())) {
            params.put("State", paymentParams.getState());
        }
        if (!TextUtils.isEmpty(paymentParams.getCity())) {
            params.put("City", paymentParams.getCity());
        }
        params.put("ConsumerFavouriteLocationID", paymentParams.getConsumerFavoriteLocID());
        if (paymentParams.getPlanArray() != null && paymentParams.getCustomPlanAnswers() != null) {
            // The iterable has no scheduler, so this runs at once on the calling thread and
            // changes each PlanDetail before the map is returned.
            Observable.fromIterable(paymentParams.getPlanArray()).forEach(planDetail -> {
                attachPlanCustomisation(paymentParams, planDetail);
            });
        }
        // getCurrency must be non-null here; the currency is sent in lower case, so "INR" becomes
        // "inr".
        params.put("currency", paymentParams.getCurrency().toLowerCase());
        if (paymentParams.getServiceTypeID() != 0) {
            params.put("ServiceTypeID", paymentParams.getServiceTypeID());
        }
        return params;
    }

    // Keeps only the custom plan answers that belong to this plan
    private static void attachPlanCustomisation(PaymentParams paymentParams, PlanDetail planDetail) {
        // Yields one entry per matching answer, each entry the answer list itself; a plan with two
        // matching custom answers gets a list of two lists. blockingGet returns at once because
        // the source is an in-memory iterable.
        planDetail.setCustomPlanAnswers((List) Observable.fromIterable(paymentParams.getCustomPlanAnswers())
                .filter((Predicate<PlanCustomAnswer>) customPlan -> customPlan.getPlanId() == planDetail.getPlanID())
                .map((io.reactivex.functions.Function<PlanCustomAnswer, List>) PlanCustomAnswer::getAnswers)
                .toList()
                .blockingGet());
    }

    private void handleConsumerResponse(AlrelioResponse<Consumer> response) {
        // Offline responses are dropped with no message to the user.
        if (!response.isOffline()) {
            if (response.getData() != null) {
                cleverTapTracker.pushProfile(response.getData());
                paymentView.showConsumer(response.getData());
            } else {
                Logger.e("Consumer found null");
                paymentView.showMessage(context.getString(R.string.something_went_wrong), true);
            }
        }
    }

    private String getPaymentId(HashMap<String, Object> params) {
        // An absent map or key yields an empty string, not null.
        String result = "";

        if (params != null && params.containsKey("PaymentID")) {
            result = (String) params.get("PaymentID");
        }
        return result;
    }

    @Override
    public void onSuccess(String method, AlrelioResponse response, HashMap<String, Object> params) {
        // The tag is the first argument given to ApiRequests.subscribe; any other tag is ignored.
        switch (method) {
            case "getPaymentStatus":
                paymentView.clearUserSession();
                if (params.containsKey("PaymentParams") && response != null && response.getData() != null) {
                    PaymentParams paymentParams = (PaymentParams) params.get("PaymentParams");
                    PlanGroupUtilsKt.applySoldPlanIds(paymentParams, (ArrayList) response.getData());
                }
                paymentView.onPaymentCompleted(getPaymentId(params));
                break;

            case "createStripeCharge":
                paymentView.clearUserSession();
                paymentView.onPaymentCompleted(getPaymentId(params));
                break;

            case "getConsumerProfile":
                paymentView.clearUserSession();
                handleConsumerResponse(response);
                break;
            case "addStripeSource":
                paymentView.clearUserSession();
                // Holds the Source stored in addStripeSource; its redirect URL starts the 3D
                // Secure authentication.
                Source source = (Source) params.get("SourceID");
                Logger.d("Source : " + source.getId());
                paymentView.redirectToStripeAuth(source.getRedirect().getUrl(), source.getId());
                break;
            case "pollPaymentStatus":
                paymentView.clearUserSession();
                // A true value means the payment went through; false shows the server message
                // instead.
                Boolean paymentStatusModel = (Boolean) response.getData();
                if (paymentStatusModel) {
                    paymentView.onPaymentCompleted(getPaymentId(params));
                } else {
                    paymentView.showPaymentMessage(true, response.getMsg(), true);
                }
                break;
            case "getRazorPayPaymentStatus":
                // The session is cleared only inside the status branches that stop polling.
                handleRazorpayStatus(response, params);
                break;
        }
    }

    private void handleRazorpayStatus(AlrelioResponse<PaymentDetailsData> response, HashMap<String, Object> params) {
        if (response != null && response.getData() != null) {
            // A null status becomes "" and matches no case, so nothing is shown and no poll is
            // scheduled; matching ignores case, so "SUCCESS" counts as success.
            String status = response.getData().getStatus() != null ? response.getData().getStatus() : "";
            switch (status.toLowerCase()) {
                case "success":
                    paymentView.clearUserSession();
                    if (!TextUtils.isEmpty(response.getData().getRazorpayId())) {
                        paymentView.onRazorpayIdReceived(response.getData().getRazorpayId());
                    } else {
                        paymentView.showPaymentMessage(true, context.getString(R.string.payment_fallBack_msg), false);
                    }
                    break;
                case "failed":
                    paymentView.clearUserSession();
                    // The view gets the same params so it can start the status check again.
                    paymentView.retryPaymentStatus(params);
                    break;
                case "pending":
                case "processing":
                    scheduleRazorpayPoll(params);
                    break;
            }
        }
    }

    @Override
    public void onFailure(String method, AlrelioResponse response, HashMap<String, Object> params) {
        switch (method) {
            case "getPaymentStatus":
            case "createStripeCharge":
                paymentView.clearUserSession();
                paymentView.showPaymentMessage(true, response.getMsg(), true);
                break;
            case "getConsumerProfile":
                paymentView.clearUserSession();
                paymentView.showConsumer(null);
                break;
            case "addStripeSource":
                paymentView.clearUserSession();
                paymentView.showPaymentMessage(false, response.getMsg(), true);
                break;
            case "pollPaymentStatus":
                paymentView.clearUserSession();
                schedulePollRetry(params, response.getMsg());
                break;
            case "getRazorPayPaymentStatus":
                scheduleRazorpayPoll(params);
                break;
        }
    }

    @Override
    public void onError(String method, Throwable e, HashMap<String, Object> params) {
        // The base handling runs first, then the tag-specific step.
        super.onError(method, e, params);
        switch (method) {
            case "getPaymentStatus":
                paymentView.clearUserSession();
                paymentView.showMessage(context.getString(R.string.unable_to_verify_payment_status), true);
                break;
            case "getConsumerProfile":
                paymentView.clearUserSession();
                paymentView.showMessage(context.getString(R.string.something_went_wrong), true);
                break;
            case "createStripeCharge":
                paymentView.clearUserSession();
                paymentView.showPaymentMessage(true, "Server Issue", true);
                break;
            case "addStripeSource":
                paymentView.clearUserSession();
                paymentView.showPaymentMessage(false, "Server Issue", true);
                break;
            case "pollPaymentStatus":
                schedulePollRetry(params, "Server Issue");
                break;
            case "getRazorPayPaymentStatus":
                scheduleRazorpayPoll(params);
                break;
        }
    }

    // Polls the payment status again after 5 seconds until the retry limit is reached
    private void schedulePollRetry(final HashMap<String, Object> map, String message) {
        // Each retry is a delayed task held in disposables, and it runs on the io scheduler, not
        // the UI thread.
        if (retryCount < 10) {
            // Counting from zero for one startRazorpayPayment, failures find retryCount at 1, 3,
            // 5, 7 and 9 because each scheduled request adds one too, so at most five retries run
            // before the message shows at 11.
            disposables.add(Observable.timer(5000, TimeUnit.MILLISECONDS, schedulers.io())
                    .subscribe(tick -> requestPollPaymentStatus(map)));
            retryCount++;
        } else {
            paymentView.showPaymentMessage(true, message, true);
        }
    }

    // Checks the Razorpay status again after 10 seconds until the poll limit is reached
    private void scheduleRazorpayPoll(final HashMap<String, Object> params) {
        // Only this method raises pollCount, so from zero at most six checks are scheduled, ten
        // seconds apart, across the pending, failure and error paths together; the seventh call
        // ends with the fallback message.
        if (pollCount < 6) {
            disposables.add(Observable.timer(10000, TimeUnit.MILLISECONDS, schedulers.io())
                    .subscribe(tick -> checkRazorpayStatus(params)));

            Logger.d("polling perform : " + pollCount);
            pollCount++;
        } else {
            paymentView.clearUserSession();
            paymentView.showPaymentMessage(true, context.getString(R.string.payment_fallBack_msg), false);
        }
    }
}
