/*
 * Builds and sends the calls behind the request-confirmation screen: service requests, claim
 * submissions, upgrade routing, payment quotes and profile updates. It then routes each call's
 * result back to the view. Each action shows a message or hides loading, assembles a request
 * object or a key-value map, and passes the repository observable to ApiRequests.subscribe with a
 * string tag, naming this presenter as the callback. onSuccess, onFailure and onError then
 * dispatch on that same tag, so a new call needs a matching case in the switch. Both GetAdvancePay
 * sources, createClaimInvoice and applyPlanUpgrade, end in onPaymentDetailsReceived.
 */
package alrelio.android.consumer.service.schedule.confirm;

import android.content.Context;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import io.reactivex.functions.Predicate;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.SoldPlanCoverage;
import alrelio.android.consumer.data.models.Vendor;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.payment.models.ConsumerPayableAmount;
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.upgrade.chooseVarient.models.ProductVariant;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.FallbackValue;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

/**
 * The view reference is fixed at construction. preferences is written only after a successful
 * profile update.
 */
public class ConfirmRequestPresenter extends ConfirmRequestContract.ConfirmRequestPresenter {

    private DataManager preferences;
    private final ConfirmRequestContract.ConfirmRequestView confirmRequestView;

    /**
     * Casts the view once, so a BaseView of any other type fails here with ClassCastException. A
     * null view stays null, and every callback then does nothing.
     */
    ConfirmRequestPresenter(ConsumerApi repository, SchedulerProvider schedulers, BaseView view,
                            Context context, CleverTapTracker cleverTapTracker, DataManager preferences) {
        super(repository, schedulers, view, context, cleverTapTracker);
        this.confirmRequestView = (ConfirmRequestContract.ConfirmRequestView) view;
        this.preferences = preferences;
    }

    /**
     * The four raise methods below differ only in the repository call and the tag. Each tag is in
     * onSuccess's request group, so a non-null result is shown as the request summary.
     */
    @Override
    public void raisePickupDropRequest(ConsumerServiceRequest request) {

        Logger.d("raisePickupDropRequest called");

        confirmRequestView.showMessage(context.getString(R.string.raising_request));

        disposables.add(ApiRequests.subscribe("raisePickupDropRequest", repository.requestPickupDrop(request), schedulers, this, disposables));
    }

    @Override
    public void raiseCarryInRequest(ConsumerServiceRequest request) {

        Logger.d("raiseCarryInRequest called");

        confirmRequestView.showMessage(context.getString(R.string.raising_request));

        disposables.add(ApiRequests.subscribe("raiseCarryInRequest", repository.carryInRequest(request), schedulers, this, disposables));
    }

    @Override
    public void raiseOnSiteRequest(ConsumerServiceRequest request) {

        Logger.d("raiseOnSiteRequest called");

        confirmRequestView.showMessage(context.getString(R.string.raising_request));

        disposables.add(ApiRequests.subscribe("raiseOnSiteRequest", repository.scheduleRequest(request), schedulers, this,
            disposables));
    }

    @Override
    public void raiseUnderClaimRequest(ConsumerServiceRequest request) {

        Logger.d("raiseUnderClaimRequest called");

        confirmRequestView.showMessage(context.getString(R.string.raising_request));

        disposables.add(ApiRequests.subscribe("raiseUnderClaimRequest", repository.scheduleRepair(request), schedulers,
            this, disposables));
    }

    /**
     * Package-private so submitClaimInvoice can add payment keys to the result. With null
     * arguments the map holds only ConsumerServiceRequest. Otherwise claim IDs go at the top level
     * and incident details nest under consumerServiceRequestDetails.
     */
    HashMap<String, Object> buildClaimArguments(ConsumerServiceRequest request, InvoiceForClaimArguments arguments) {

        HashMap<String, Object> mMap = new HashMap<>();

        if (arguments != null) {

            HashMap<String, Object> mReqDetails = new HashMap<>();

            // Optional detail keys are left out entirely when the text is null or empty, since
            // TextUtils.isEmpty covers both cases.
            if (!TextUtils.isEmpty(arguments.getIncidentDate())) {
                mReqDetails.put("lossDateTime", arguments.getIncidentDate());
            }

            // damageId is always present in the details: with no damage text it is sent as 0
            // instead of being omitted.
            if (!TextUtils.isEmpty(arguments.getDamage())) {
                mReqDetails.put("damageId", arguments.getDamageId());
            } else {
                mReqDetails.put("damageId", 0);
            }

            if (!TextUtils.isEmpty(arguments.getDescriptionOfDamage())) {
                mReqDetails.put("descriptionOfLoss", arguments.getDescriptionOfDamage());
            }

            if (!TextUtils.isEmpty(arguments.getPlaceOfDamage())) {
                mReqDetails.put("placeOfDamage", arguments.getPlaceOfDamage());
            }

            if (!TextUtils.isEmpty(arguments.getPlaceOfDevice())) {
                mReqDetails.put("placeOfDevice", arguments.getPlaceOfDevice());
            }

            // The switch-on text only decides whether the key is present; the value sent is the
            // boolean from isDeviceOn.
            if (!TextUtils.isEmpty(arguments.getDeviceSwitchOn())) {
                mReqDetails.put("deviceSwitchOn", arguments.isDeviceOn());
            }

            // Only the recording's file path string goes into the map.
            if (arguments.getDescriptionVoice() != null) {
                mReqDetails.put("DescriptionRecording", arguments.getDescriptionVoice().getFilePath());
            }


            mMap.put("SoldPlanID", arguments.getSoldPlanID());
            mMap.put("ConsumerID", arguments.getConsumerID());
            mMap.put("ConsumerProductID", arguments.getConsumerProductID());
            mMap.put("ServiceTypeID", arguments.getServiceTypeID());
            // Description and IncidentDate are put at the top level even when empty, unlike the
            // conditional copies in the details map.
            mMap.put("Description", arguments.getDescriptionOfDamage());
            mMap.put("IncidentDate", arguments.getIncidentDate());
            mMap.put("consumerServiceRequestDetails", mReqDetails);
            // Only the two coverage IDs get 0 as a fallback; the other top-level IDs are passed as
            // they are.
            mMap.put("SoldPlanCoverageID", FallbackValue.of(arguments.getSoldPlanCoverageID(), 0).get());
            mMap.put("PlanCoverageID", FallbackValue.of(arguments.getPlanCoverageID(), 0).get());
            mMap.put("RequiresClaimForm", arguments.isRequiresClaimForm());
        }
        // Put in both branches, so null arguments still yield a one-entry map containing the
        // request.
        mMap.put("ConsumerServiceRequest", request);
        return mMap;
    }

    @Override
    void submitClaimInvoice(ConsumerServiceRequest request, InvoiceForClaimArguments arguments, String paymentId,
                            String paymentProcessId) {

        confirmRequestView.showMessage(context.getString(R.string.raising_request));

        // The payment keys are added after building, so they are present whether or not arguments
        // was null.
        HashMap<String, Object> mMap = buildClaimArguments(request, arguments);
        mMap.put("PaymentID", paymentId);
        mMap.put("PaymentProcessID", paymentProcessId);

        // This tag is listed in onSuccess's request group, so a returned request is shown the same
        // way as the raise methods.
        disposables.add(ApiRequests.subscribe("raisRqeusteUnderClaim", repository.createRequest(mMap), schedulers, this,
            disposables));
    }

    @Override
    public void raiseNormalRequest(ConsumerServiceRequest request) {
        Logger.d("raiseNormalRequest called");

        confirmRequestView.showMessage(context.getString(R.string.raising_request));

        disposables.add(ApiRequests.subscribe("raiseNormalRequest", repository.raiseNormalRepair(request), schedulers,
            this, disposables));
    }

    /**
     * Reads request fields directly, so request must not be null. The map carries the whole
     * request and repeats its three IDs at the top level.
     */
    @Override
    void scheduleRequest(ConsumerServiceRequest request, String paymentId, String paymentProcessId) {

        Logger.d("raiseSelfCourierRequest called");

        confirmRequestView.showMessage(context.getString(R.string.raising_request));

        HashMap<String, Object> mMap = new HashMap<>();

        mMap.put("ConsumerID", request.getConsumerID());
        mMap.put("ConsumerProductID", request.getConsumerProductID());
        mMap.put("ServiceTypeID", request.getServiceTypeID());
        mMap.put("ConsumerServiceRequest", request);
        mMap.put("PaymentID", paymentId);
        mMap.put("PaymentProcessID", paymentProcessId);

        disposables.add(ApiRequests.subscribe("SelfCourierRequest", repository.raiseSelfCourierRequest(mMap), schedulers,
            this, disposables));
    }

    @Override
    void createClaimInvoice(ConsumerServiceRequest request, InvoiceForClaimArguments arguments) {

        // Hides loading instead of showing a message. Both inputs are optional, so only action and
        // CountryID are always present in the map.
        confirmRequestView.hideLoading();

        HashMap<String, Object> mMap = new HashMap<>();

        mMap.put("action", "update");

        if (request != null) {
            mMap.put("ConsumerID", request.getConsumerID());
            mMap.put("PartnerServiceLocationID", request.getPartnerServiceLocationID());
            mMap.put("PartnerID", request.getPartnerID());

            mMap.put("ConsumerProductID", request.getConsumerProductID());
            mMap.put("ServiceTypeID", request.getServiceTypeID());
        }

        if (arguments != null) {

            mMap.put("PlanID", FallbackValue.of(arguments.getPlanID(), 0).get());
            mMap.put("SoldPlanID", FallbackValue.of(arguments.getSoldPlanID(), 0).get());
            // Every ID taken from arguments gets 0 as its fallback, unlike buildClaimArguments
            // where only the coverage IDs do.
            mMap.put("DamageTypeID", FallbackValue.of(arguments.getDamageId(), 0).get());
            mMap.put("SoldPlanCoverageID", FallbackValue.of(arguments.getSoldPlanCoverageID(), 0).get());
            mMap.put("PlanCoverageID", FallbackValue.of(arguments.getPlanCoverageID(), 0).get());
        }

        mMap.put("CountryID", AppUtils.getCountryId());

        // Uses the subscribe overload without the disposables argument. The result returns under
        // GetAdvancePay and goes to onPaymentDetailsReceived.
        disposables.add(ApiRequests.subscribe("GetAdvancePay", repository.getAdvancePay(mMap), schedulers, this));
    }

    @Override
    void submitUpgradeRequest(ConsumerServiceRequest request, HashMap<String, Object> bundle, String paymentId,
            ConsumerPayableAmount paymentProcess, Vendor vendorName, String paymentProcessId) {

        // request is dereferenced immediately, so it must not be null. bundle, vendorName and
        // paymentProcess may each be null and only add keys when present.
        confirmRequestView.hideLoading();

        HashMap<String, Object> mRaiseRequest = new HashMap<>();
        mRaiseRequest.put("Lat", request.getLat());
        mRaiseRequest.put("Lng", request.getLng());
        mRaiseRequest.put("ConsumerID", request.getConsumerID());
        mRaiseRequest.put("ConsumerProductID", request.getConsumerProductID());
        mRaiseRequest.put("ServiceTypeID", request.getServiceTypeID());
        // Description and State are sent empty and Issues as an empty list, so these keys exist
        // even though this flow supplies no values for them.
        mRaiseRequest.put("Description", "");
        mRaiseRequest.put("ProductSubCategoryID", request.getProductSubCategoryID());
        mRaiseRequest.put("PartnerServiceLocationID", request.getPartnerServiceLocationID());
        mRaiseRequest.put("ScheduledDateTime", request.getScheduledDateTime());
        mRaiseRequest.put("PartnerID", request.getPartnerID());
        mRaiseRequest.put("BrandID", request.getBrandID());
        mRaiseRequest.put("Landmark", request.getLandmark());
        mRaiseRequest.put("State", "");
        mRaiseRequest.put("Zipcode", request.getZipcode());
        mRaiseRequest.put("AddressType", request.getAddressType());
        mRaiseRequest.put("ScheduledToTime", request.getScheduledToTime());
        mRaiseRequest.put("ScheduledFromTime", request.getScheduledFromTime());
        mRaiseRequest.put("Issues", new ArrayList());
        mRaiseRequest.put("PaymentID", paymentId);
        mRaiseRequest.put("Address", request.getAddress());
        mRaiseRequest.put("DeliveryMode", request.getDeliveryMode());
        mRaiseRequest.put("PhoneCode", AppUtils.getPhoneCode());
        mRaiseRequest.put("sourcedevice", "android");

        if (vendorName != null) {
            mRaiseRequest.put("VendorName", vendorName.getVendorName());
        }

        if (paymentProcess != null) {
            mRaiseRequest.put("PaymentProcessID", paymentProcess.getPaymentId());
            mRaiseRequest.put("Amount", paymentProcess.getAmount());
        }

        mRaiseRequest.put("PaymentProcessID", paymentProcessId);

        // With a non-null bundle, a missing isClaimRequest falls back to whether a SoldPlan is
        // present. A null bundle sends false.
        mRaiseRequest.put("IsClaimRequest", bundle != null ? FallbackValue.of(
                (Boolean) bundle.get("isClaimRequest"), bundle.get("SoldPlan") != null).get() : false);

        if (bundle != null) {

            // The bundle entry is cast without a type check. A SoldPlan whose getPlan() is null
            // fails with NullPointerException when PlanCode is read.
            SoldPlan soldPlan = ((SoldPlan) bundle.get("SoldPlan"));

            if (soldPlan != null) {
                mRaiseRequest.put("SoldPlanID", soldPlan.getSoldPlanID());
                mRaiseRequest.put("PlanID", soldPlan.getPlanID());
                mRaiseRequest.put("PlanCode", soldPlan.getPlan().getPlanCode());

                // first active coverage of the plan, if any
                Observable activeCoverages = Observable.fromIterable((Iterable) FallbackValue.of(soldPlan.getSoldPlanCoverage(),
                    new ArrayList<SoldPlanCoverage>()).get())
                    .filter((Predicate<SoldPlanCoverage>) ConfirmRequestPresenter::isActiveCoverage);
                // isEmpty and blockingFirst each subscribe to the same fromIterable source, which
                // walks the list synchronously. For example, coverage statuses [2, 1, 1] give the
                // coverage at index 1, and a list with no status-1 entry gives null.
                SoldPlanCoverage planCoverage = !(Boolean) activeCoverages.isEmpty().blockingGet()
                    ? (SoldPlanCoverage) activeCoverages.blockingFirst() : null;

                if (planCoverage != null) {
                    mRaiseRequest.put("SoldPlanCoverageID", planCoverage.getSoldPlanCoverageID());
                    // CoverageTypeID prefers the nested coverage type's ID, falls back to the plan
                    // coverage's own CoverageTypeID, and is null when there is no plan coverage.
                    mRaiseRequest.put("CoverageTypeID", planCoverage.getPlanCoverage() != null
                        ? (planCoverage.getPlanCoverage().getCoverageType() != null
                        ? planCoverage.getPlanCoverage().getCoverageType().getCoverageTypeID()
                        : planCoverage.getPlanCoverage().getCoverageTypeID()) : null);

                    // CoverageType is the empty string unless both the plan coverage and its
                    // coverage type exist.
                    mRaiseRequest.put("CoverageType",
                        planCoverage.getPlanCoverage() != null && planCoverage.getPlanCoverage()
                            .getCoverageType() != null
                            ? (planCoverage.getPlanCoverage().getCoverageType().getCoverageType())
                            : "");
                }
            }

            // Variant is read independently of SoldPlan, so an upgrade can send variant keys with
            // or without plan keys.
            ProductVariant variant = (ProductVariant) bundle.get("Variant");

            if (variant != null) {
                mRaiseRequest.put("SKU", variant.getSku());
                mRaiseRequest.put("shopifyProductID", variant.getShopifyProductId());
                mRaiseRequest.put("productVariantID", variant.getProductVariantId());

                if (soldPlan != null) {
                    mRaiseRequest.put("PlanID", soldPlan.getPlanID());
                    mRaiseRequest.put("PlanCode", soldPlan.getPlan().getPlanCode());
                }
            }
        }

        mRaiseRequest.put("State", "");

        // routeServiceRequest is in onSuccess's request group, so the routed request is shown like
        // any raised request.
        disposables.add(ApiRequests.subscribe("routeServiceRequest", repository.routeServiceRequest(mRaiseRequest),
            schedulers, this, disposables));
    }

    /**
     * Used as the filter in submitUpgradeRequest: only a status of exactly 1 passes.
     */
    private static boolean isActiveCoverage(SoldPlanCoverage coverage) {
        return coverage.getStatus() == 1;
    }

    @Override
    void applyPlanUpgrade(ProductVariant variant, SoldPlan plan, ConsumerServiceRequest request, boolean claimRequest) {

        // The map mirrors createClaimInvoice, and the result comes back under the same
        // GetAdvancePay tag. IsClaimRequest is always sent, unlike the optional keys.
        confirmRequestView.hideLoading();

        HashMap<String, Object> mMap = new HashMap<>();

        mMap.put("action", "update");

        if (request != null) {
            mMap.put("ConsumerID", request.getConsumerID());
            mMap.put("PartnerServiceLocationID", request.getPartnerServiceLocationID());
            mMap.put("ConsumerProductID", request.getConsumerProductID());
            mMap.put("ServiceTypeID", request.getServiceTypeID());
        }

        if (variant != null) {
            mMap.put("productVariantID", variant.getProductVariantId());
            mMap.put("shopifyProductID", variant.getShopifyProductId());
        }

        if (plan != null) {
            // PlanID is taken from the sold plan, with the nested plan's PlanID as the fallback,
            // or 0 when there is no nested plan. ZERO_VALUE is passed to FallbackValue as the
            // third argument.
            mMap.put("PlanID",
                FallbackValue.of(plan.getPlanID(), plan.getPlan() != null ? plan.getPlan().getPlanID() : 0,
                    ConfirmRequestPresenter::ZERO_VALUE).get());
        }

        mMap.put("IsClaimRequest", claimRequest);

        disposables.add(ApiRequests.subscribe("GetAdvancePay", repository.getAdvancePay(mMap), schedulers, this));
    }

    /**
     * Compares by unboxing i, so a null argument throws NullPointerException rather than returning
     * false.
     */
    private static boolean ZERO_VALUE(Integer i) {
        return i == 0;
    }

    /**
     * Under this tag, success does nothing, and failure or error only clears the session without
     * showing a message.
     */
    public void submitRequestDocs(ArrayList<AttachFile> files) {

        Logger.d("submitRequestDoc called");

        disposables.add(ApiRequests.subscribe("submitRequestDocs", repository.requestDocs(files), schedulers, this,
            disposables));
    }

    /**
     * params become the nested updateObj. On success, onSuccess clears the session and then stores
     * the returned consumer through saveConsumerProfile.
     */
    public void updateConsumerProfile(int consumerId, HashMap<String, Object> params) {

        Logger.d("updateConsumerEmail called");

        confirmRequestView.hideLoading();

        HashMap<String, Object> mRequest = new HashMap<>();
        mRequest.put("ConsumerID", consumerId);
        mRequest.put("updateObj", params);

        disposables.add(
            ApiRequests.subscribe("updateConsumerProfile", repository.updateProfile(mRequest), schedulers, this,
                disposables));
    }

    /**
     * Persists the returned consumer to preferences, with "" as the fallback for each field, and
     * then to cleverTapTracker. Null data shows the generic error instead.
     */
    private void saveConsumerProfile(AlrelioResponse<Consumer> response) {

        if (response.getData() != null) {

            // save profile locally..
            preferences.putString("ConsumerEmail", FallbackValue.of(response.getData().getEmailID(), "").get());
            preferences.putString("ConsumerName", FallbackValue.of(response.getData().getName(), "").get());
            preferences.putString("ConsumerAltMobile", FallbackValue.of(response.getData().getAlternateMobileNo(), "").get());

            cleverTapTracker.pushProfile(response.getData());

            confirmRequestView.showConsumerDetails(response.getData());

        } else {
            confirmRequestView.showMessage(context.getString(R.string.something_went_wrong), true);
        }
    }

    /**
     * All callbacks are no-ops when the view is null. Tags that are not listed, including
     * submitRequestDocs, fall through to the empty default.
     */
    @Override
    public void onSuccess(String apiTag, AlrelioResponse response, HashMap<String, Object> params) {

        if (confirmRequestView != null) {

            switch (apiTag) {

                case "updateConsumerProfile":
                    confirmRequestView.clearUserSession();
                    saveConsumerProfile(response);
                    break;

                case "GetAdvancePay":
                    confirmRequestView.clearUserSession();
                    // The data is cast without a null check, so an empty body reaches the view as
                    // null.
                    confirmRequestView.onPaymentDetailsReceived((ConsumerPayableAmount) response.getData());
                    break;

                case "routeServiceRequest":
                case "raisePickupDropRequest":
                case "raiseCarryInRequest":
                case "raiseOnSiteRequest":
                case "raiseNormalRequest":
                case "raiseUnderClaimRequest":
                case "raisRqeusteUnderClaim":
                case "SelfCourierRequest":

                    // Both branches clear the session first. A missing request shows the server's
                    // own message, marked with true, instead of the summary.
                    if (response.getData() != null) {

                        ConsumerServiceRequest request = (ConsumerServiceRequest) response.getData();

                        confirmRequestView.clearUserSession();
                        confirmRequestView.showRequestSummary(request);
                        confirmRequestView.showServiceRequest(request);

                    } else {
                        confirmRequestView.clearUserSession();
                        confirmRequestView.showMessage(response.getMsg(), true);
                    }
                    break;

                case "submitRequestDocs":
                default:
                    break;
            }
        }
    }

    /**
     * Unlike onError, the message text comes from the response rather than a generic string.
     */
    @Override
    public void onFailure(String apiTag, AlrelioResponse response, HashMap<String, Object> params) {

        if (confirmRequestView != null) {

            confirmRequestView.clearUserSession();

            if (!apiTag.equals("submitRequestDocs")) {
                confirmRequestView.showMessage(response.getMsg(), true);
            }
        }
    }

    @Override
    public void onError(String apiTag, Throwable e, HashMap<String, Object> params) {

        // The superclass handler runs first, even when the view is null.
        super.onError(apiTag, e, params);

        if (confirmRequestView != null) {

            confirmRequestView.clearUserSession();

            if (!apiTag.equals("submitRequestDocs")) {
                confirmRequestView.showMessage(context.getString(R.string.something_went_wrong), true);
            }
        }
    }
}
