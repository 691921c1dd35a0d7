/*
 * Sends the claim-form API calls and turns their results into claimView updates. Each public
 * method builds a HashMap of request fields and subscribes the matching repository call through
 * ApiRequests under a string tag. The results come back to onSuccess, onFailure or onError on this
 * same object, and each of these switches on that tag, so a tag must be spelled the same in both
 * places. Every subscription is added to the shared disposables, and the consumer's alternate
 * number is written to preferences when a profile update succeeds.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm;

import android.content.Context;
import android.text.TextUtils;

import oppo.consumer.android.R;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.DataManager;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.insurance.models.CheckClaimReject;
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.FallbackValue;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class ClaimFormPresenter extends ClaimRaiseContract.ClaimRaisePresenterBase {
    private final ClaimRaiseContract.ClaimRaiseView claimView;
    private DataManager preferences;


    @Inject
    ClaimFormPresenter(ConsumerApi consumerApi, SchedulerProvider schedulerProvider, BaseView baseView, Context context, CleverTapTracker cleverTapTracker, DataManager preferences) {
        super(consumerApi, schedulerProvider, baseView, context, cleverTapTracker);
        // baseView must also implement ClaimRaiseView, or construction fails with a
        // ClassCastException; a null baseView gives a null claimView, which the callbacks below
        // check for.
        this.claimView = (ClaimRaiseContract.ClaimRaiseView) baseView;
        this.preferences = preferences;
    }

    public void submitCheckRejectClaim(InvoiceForClaimArguments args) {
        // Shows the processing text before the request goes out; the callbacks below call
        // clearUserSession when it finishes.
        claimView.showFileName(context.getString(R.string.processing));
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> consumerServiceRequestDetails = new HashMap<>();
        params.put("ConsumerID", args.getConsumerID());
        params.put("ConsumerProductID", args.getConsumerProductID());
        params.put("ServiceTypeID", args.getServiceTypeID());
        params.put("Description", args.getDescriptionOfDamage());
        // TextUtils.isEmpty is true for both null and "", so a missing date leaves IncidentDate
        // out of the top level and lossDateTime out of the nested details, instead of sending an
        // empty value.
        if (!TextUtils.isEmpty(args.getIncidentDate()))
            params.put("IncidentDate", args.getIncidentDate());

        if (!TextUtils.isEmpty(args.getIncidentDate()))
            consumerServiceRequestDetails.put("lossDateTime", args.getIncidentDate());

        // Whether getDamage is empty decides if the damageId entry is sent at all.
        if (!TextUtils.isEmpty(args.getDamage()))
            consumerServiceRequestDetails.put("damageId", args.getDamageId());

        if (!TextUtils.isEmpty(args.getDescriptionOfDamage()))
            consumerServiceRequestDetails.put("descriptionOfLoss", args.getDescriptionOfDamage());

        if (!TextUtils.isEmpty(args.getPlaceOfDamage()))
            consumerServiceRequestDetails.put("placeOfDamage", args.getPlaceOfDamage());

        if (!TextUtils.isEmpty(args.getPlaceOfDevice()))
            consumerServiceRequestDetails.put("placeOfDevice", args.getPlaceOfDevice());

        // The text from getDeviceSwitchOn only decides whether the key is present; the value sent
        // is the boolean from isDeviceOn.
        if (!TextUtils.isEmpty(args.getDeviceSwitchOn()))
            consumerServiceRequestDetails.put("deviceSwitchOn", args.isDeviceOn());

        // Only the voice recording's file path is sent, and only when a recording exists.
        if (args.getDescriptionVoice() != null)
            consumerServiceRequestDetails.put("DescriptionRecording", args.getDescriptionVoice().getFilePath());

        params.put("SoldPlanCoverageID", args.getSoldPlanCoverageID());
        params.put("PlanCoverageID", args.getPlanCoverageID());
        params.put("SoldPlanID", args.getSoldPlanID());
        // The nested details map goes in as a single value, so an empty map is still sent when no
        // optional field was filled.
        params.put("consumerServiceRequestDetails", consumerServiceRequestDetails);
        // The tag "checkRejectClaim" routes the result to handleCheckRejectResponse on success, or
        // to the could-not-raise message on failure.
        disposables.add(
                ApiRequests.subscribe(
                        "checkRejectClaim", repository.checkAndRejectClaim(params)
                        , schedulers, this, disposables));
    }

    public void fetchBillDocuments(int ConsumerProductID) {
        com.orhanobut.logger.Logger.d("getBillDocuments called");
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerProductID", ConsumerProductID);
        disposables.add(
                ApiRequests.subscribe(
                        "getBillDocuments", repository.retrieveProductAttachments(params)
                        , schedulers, this));
    }

    public void fetchDamageTypes(int ConsumerID, int SoldPlanID, int SoldPlanCoverageID) {
        com.orhanobut.logger.Logger.d("getDamageTypes called");
        claimView.hideLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", ConsumerID);
        params.put("SoldPlanID", SoldPlanID);
        // fetchPlanSpecificData is always true, so the damage types returned are the ones for this
        // sold plan and coverage.
        params.put("fetchPlanSpecificData", true);
        params.put("SoldPlanCoverageID", SoldPlanCoverageID);
        disposables.add(
                ApiRequests.subscribe(
                        "getDamageTypes", repository.getTypesOfDamages(params)
                        , schedulers, this));
    }

    public void updateAlternateMobileNumber(int ConsumerID, String alternateNumber) {
        com.orhanobut.logger.Logger.d( "updateAlternateMobileNumber called");
        claimView.showFileName(context.getString(R.string.processing));
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", ConsumerID);
        HashMap<String, Object> updateObj = new HashMap<>();
        // Only AlternateMobileNo is put in updateObj, so the profile update changes just that one
        // field.
        updateObj.put("AlternateMobileNo", alternateNumber);
        params.put("updateObj", updateObj);
        disposables.add(ApiRequests.subscribe("updateConsumerProfile", repository.updateProfile(params), schedulers, this, disposables));
    }

    /**
     * Stores the returned alternate number locally, using an empty string when the response has
     * none, then passes the profile on to cleverTapTracker. A response with no data shows the
     * generic error and stores nothing.
     */
    private void onProfileUpdated(AlrelioResponse<Consumer> response) {
        if (response.getData() != null) {
            preferences.putString("ConsumerAltMobile", FallbackValue.of(response.getData().getAlternateMobileNo(), "").get());
            cleverTapTracker.pushProfile(response.getData());
            claimView.showProductUpdated();
       } else {
            claimView.showMessage(context.getString(oppo.consumer.android.R.string.something_went_wrong), true);
        }
    }

    public void submitRequestDocs(ArrayList<AttachFile> atches) {
        com.orhanobut.logger.Logger.d( "submitRequestDoc called");
        disposables.add(
                ApiRequests.subscribe(
                        "submitRequestDocs", repository.requestDocs(atches)
                        , schedulers, this, disposables));
    }

    @Override
    public void onSuccess(String apiName, AlrelioResponse response, HashMap<String, Object> modifiedFlags) {
        // claimView.clearUserSession runs before the switch, so it runs for every tag, including
        // tags that have no case here, such as "submitRequestDocs".
        if (claimView != null) {
            claimView.clearUserSession();
            switch (apiName) {
                case "getBillDocuments":
                    // The data is passed on as a raw ArrayList, so its element type is not checked
                    // here.
                    claimView.showAttachments((ArrayList) response.getData());
                    break;
                case "getDamageTypes":
                    claimView.showDamages((ArrayList) response.getData());
                    break;
                case "checkRejectClaim": {
                    handleCheckRejectResponse(response);
                    break;
                }
                case "updateConsumerProfile": {
                    onProfileUpdated(response);
                    break;
                }
            }
        }
    }

    private void handleCheckRejectResponse(AlrelioResponse<CheckClaimReject> response) {

        // A null Boolean flag counts as a bad response, the same as missing data, and shows the
        // generic error.
        if (response.getData() != null && response.getData().getClaimRejected() != null){
            if (response.getData().getClaimRejected()) {
                // A rejected claim shows the server's message together with the request ID, and
                // the ID falls back to 0 when the response has none.
                claimView.showMessage(response.getData().getConsumerServiceRequestId() != null ? response.getData().getConsumerServiceRequestId() : 0, response.getMsg());
            } else {
                // A claim that is not rejected lets the form go on, through
                // hideLoadingWithArguments.
                claimView.hideLoadingWithArguments();
            }
        } else {
            claimView.showMessage(context.getString(oppo.consumer.android.R.string.something_went_wrong), true);
        }
    }

    @Override
    public void onFailure(String apiName, AlrelioResponse response, HashMap<String, Object> modifiedFlags) {
        if (claimView != null) {
            claimView.clearUserSession();
            // getBillDocuments and getDamageTypes have no case here, so a failure of either only
            // clears the session and shows nothing.
            switch (apiName) {
                case "checkRejectClaim": {
                    claimView.showMessage(context.getString(oppo.consumer.android.R.string.could_not_raise_request), true);
                    break;
                }
                case "updateConsumerProfile": {
                    claimView.showMessage(context.getString(oppo.consumer.android.R.string.could_not_raise_request), true);
                    break;
                }
                case "submitRequestDocs":
                    // Only "submitRequestDocs" shows the server's own message; the two cases above
                    // show a fixed string.
                    claimView.showMessage(response.getMsg(), true);
                    break;
            }
        }
    }

    @Override
    public void onError(String apiName, Throwable t, HashMap<String, Object> modifiedFlags) {
        // The base class handles the error first, before the view is updated here.
        super.onError(apiName, t, modifiedFlags);
        if (claimView != null) {
            claimView.clearUserSession();
            // For every tag except "submitRequestDocs", an error shows the generic message.
            if (!apiName.equals("submitRequestDocs")) {
                claimView.showMessage(context.getString(oppo.consumer.android.R.string.something_went_wrong), true);
            }
        }
    }
}
