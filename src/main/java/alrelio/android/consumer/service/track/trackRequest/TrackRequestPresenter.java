/*
 * Requests track, product, service-mode, token and claim data and turns each result into calls on
 * the track-request view. Every request goes through ApiRequests.subscribe under a name string,
 * and the result comes back to onSuccess, onFailure or onError, which branch on that same name.
 * Subscriptions are added to disposables from the base presenter. For track details,
 * showTrackDetails merges the response's group list with its logs into one ordered timeline of
 * passed, current and upcoming entries before handing it to the view.
 */
package alrelio.android.consumer.service.track.trackRequest;

import android.content.Context;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.data.models.CheckEligibility;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.service.models.serviceMode.ServiceModesResponse;
import alrelio.android.consumer.service.models.track.DisplayInfo;
import alrelio.android.consumer.service.models.track.GroupDetail;
import alrelio.android.consumer.service.models.track.TrackLogs;
import alrelio.android.consumer.service.models.track.TrackRequestResponse;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.FallbackValue;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class TrackRequestPresenter extends TrackRequestContract.BaseTrackRequestPresenter {

    /**
     * The request map is also passed back as requestParams, which is how onSuccess finds the
     * service request id it needs to reload the track details.
     */
    @Override
    void generateToken(int consumerRequestID, int consumerId, int partnerId) {
        trackRequestView.hideLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerServiceRequestID", consumerRequestID);
        params.put("ConsumerID", consumerId);
        params.put("PartnerServiceLocationID", partnerId);
        disposables.add(ApiRequests.subscribe("generateToken", repository.generateCarryInToken(params), schedulers, this, params));
    }

    /**
     * Holds the same object as the view given to the base class, cast once to the track-request
     * view type.
     */
    private final TrackRequestContract.TrackRequestView trackRequestView;

    TrackRequestPresenter(ConsumerApi repository, SchedulerProvider schedulers, BaseView view, Context context, CleverTapTracker cleverTapTracker) {
        super(repository, schedulers, view, context, cleverTapTracker);
        // The cast throws ClassCastException unless the supplied BaseView also implements
        // TrackRequestView.
        this.trackRequestView = (TrackRequestContract.TrackRequestView) view;
    }

    /**
     * Branches on the name passed to ApiRequests.subscribe, so a name must match a case label
     * exactly; any other name is ignored.
     */
    @Override
    public void onSuccess(String API_NAME, AlrelioResponse response, HashMap<String, Object> requestParams) {
        if (trackRequestView != null) {
            switch (API_NAME) {
                case "getConsumerProductFromCSRID":
                case "getConsumerProductDetails":
                    trackRequestView.hideProgress();
                    // The flag is true only when requestParams exists and holds Boolean.TRUE under
                    // isBookRepair, so loadProductFromServiceRequest, which passes no such map,
                    // always yields false.
                    trackRequestView.showProductDetails((ConsumerProduct) response.getData(), requestParams != null && Boolean.TRUE.equals(requestParams.get("isBookRepair")));
                    break;

                case "getTrackRequestDetails":
                    showTrackDetails((TrackRequestResponse) response.getData());
                    break;

                case "takeBERAction":
                    trackRequestView.hideProgress();
                    trackRequestView.onBerActionCompleted();
                    break;

                case "rateService":
                    trackRequestView.clearUserSession();
                    trackRequestView.onRatingSubmitted();
                    break;

                case "checkVicinity":
                    handleCheckVicinity(response);
                    break;

                case "generateToken":
                    trackRequestView.clearUserSession();
                    if (!TextUtils.isEmpty(response.getMsg()))
                        trackRequestView.showMessage(response.getMsg(), false);
                    // Unboxes the Integer that generateToken stored, which starts a new
                    // track-details load with its own progress indicator.
                    loadTrackRequest((int) requestParams.get("ConsumerServiceRequestID"));
                    break;

                case "getServiceModesWithLocation":
                    trackRequestView.hideProgress();
                    trackRequestView.showServiceModes((ServiceModesResponse) response.getData());
                    break;
            }
        }
    }

    /**
     * For track details and service modes a failure only hides the progress indicator, with no
     * message to the user.
     */
    @Override
    public void onFailure(String API_NAME, AlrelioResponse response, HashMap<String, Object> requestParams) {
        if (trackRequestView != null) {
            switch (API_NAME) {
                case "getConsumerProductFromCSRID":
                case "getConsumerProductDetails":
                case "getTrackRequestDetails":
                case "getServiceModesWithLocation":
                    trackRequestView.hideProgress();
                    break;

                case "takeBERAction":
                    trackRequestView.hideProgress();
                    trackRequestView.showMessage(context.getString(R.string.something_went_wrong), true);
                    break;

                case "rateService":
                    trackRequestView.clearUserSession();
                    break;

                case "checkVicinity":
                    // Handled the same way as on success, so eligibility is still shown when data
                    // is present, with isSuccess false.
                    handleCheckVicinity(response);
                    break;

                case "generateToken":
                    trackRequestView.clearUserSession();
                    trackRequestView.showMessage(context.getString(R.string.something_went_wrong), true);
                    break;
            }
        }
    }

    @Override
    public void onError(String API_NAME, Throwable throwable, HashMap<String, Object> requestParams) {
        // The base handler runs first, then the screen-specific handling below.
        super.onError(API_NAME, throwable, requestParams);
        if (trackRequestView != null) {
            switch (API_NAME) {
                case "getConsumerProductFromCSRID":
                case "getConsumerProductDetails":
                case "getTrackRequestDetails":
                case "getServiceModesWithLocation":
                case "takeBERAction":
                    trackRequestView.hideProgress();
                    trackRequestView.showMessage(context.getString(R.string.something_went_wrong), true);
                    break;

                case "rateService":
                    trackRequestView.clearUserSession();
                    break;

                // These two cases clear the user session and show the error, but leave progress
                // visibility unchanged.
                case "checkVicinity":
                case "generateToken":
                    trackRequestView.clearUserSession();
                    trackRequestView.showMessage(context.getString(R.string.something_went_wrong), true);
                    break;
            }
        }
    }

    /**
     * Shared by the success and failure paths; the response's success flag, not the callback used,
     * decides the eligibility flag passed to the view.
     */
    private void handleCheckVicinity(AlrelioResponse response) {
        trackRequestView.clearUserSession();
        if (response.getData() != null) {
            trackRequestView.showEligibility((CheckEligibility) response.getData(), response.isSuccess());
        } else
            trackRequestView.showMessage(context.getString(R.string.something_went_wrong), true);
    }

    /**
     * isBookRepair travels only in the callback map, not in the API request, so it reaches
     * showProductDetails unchanged.
     */
    public void loadProductDetails(int consumerProductId, boolean isBookRepair) {
        trackRequestView.showProgress();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerProductID", consumerProductId);
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("isBookRepair", isBookRepair);
        disposables.add(ApiRequests.subscribe("getConsumerProductDetails", repository.getConsumerProductDetails(params), schedulers, this, requestParams));
    }

    public void loadProductFromServiceRequest(int consumerRequestId) {
        trackRequestView.showProgress();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerServiceRequestID", consumerRequestId);
        // Uses the same success handling as getConsumerProductDetails, but with no callback map.
        disposables.add(ApiRequests.subscribe("getConsumerProductFromCSRID", repository.getDeviceDetails(params), schedulers, this));
    }

    public void loadTrackRequest(int consumerRequestId) {
        trackRequestView.showProgress();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerServiceRequestID", consumerRequestId);
        disposables.add(ApiRequests.subscribe("getTrackRequestDetails", repository.trackRequest(params), schedulers, this));
    }

    /**
     * Sends completeService true with the request id; success hides progress and calls
     * onBerActionCompleted.
     */
    public void completeBerAction(int consumerRequestID) {
        Logger.d("completeBERRequest called");

        this.trackRequestView.showProgress();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerServiceRequestID", consumerRequestID);
        params.put("completeService", true);
        this.disposables.add(ApiRequests.subscribe("takeBERAction", repository.submitBerClaim(params), this.schedulers, this));
    }

    /**
     * A null response returns before any view call, including hideProgress.
     */
    private void showTrackDetails(TrackRequestResponse trackDetails) {
        if (trackDetails == null)
            return;

        trackRequestView.showTrackRequest(trackDetails);
        trackRequestView.resetTimeline();

        boolean rendered = false;
        int renderPos = 0;
        List<TrackLogs> timelineLogs = new ArrayList<>();
        List<GroupDetail> groupDetails = new ArrayList<>();
        List<TrackLogs> placeholderLogs = new ArrayList<>();

        // The first non-hidden entry in the logs list defines the current status that the group
        // walk looks for.
        TrackLogs lastStatusLog = findFirstVisibleLog(trackDetails);

        // Groups up to the latest visible log are marked 1 (passed) or 2 (latest); the remaining mandatory groups get 3
        int entries = FallbackValue.of(trackDetails.getGroupDetail(), new ArrayList<>()).get().size();
        // Example: groups A, B, C, D with visible logs for A and B, where B's log status matches
        // the first visible log: A gets state 1, B gets state 2 and renderPos 1, then C and D, if
        // mandatory, become placeholders, giving the timeline [A, B, C, D].
        for (int i = 0; i < entries; i++) {

            // Before the current group is found, a group with no visible log is skipped entirely:
            // it is added neither to the groups nor to the timeline.
            if (!rendered && lastStatusLog != null) {
                TrackLogs log = findMatchingLog(trackDetails, trackDetails.getGroupDetail().get(i));
                if (log != null) {
                    // The match compares status text without regard to case, so the first group
                    // whose log shares the current status becomes current.
                    if (log.getStatus().equalsIgnoreCase(lastStatusLog.getStatus())) {
                        rendered = true;
                        // The service rating is attached only to the current entry's log.
                        int rating = trackDetails.getRating();
                        trackDetails.getGroupDetail().get(i).setState(2);
                        groupDetails.add(trackDetails.getGroupDetail().get(i));
                        log.setState(2);
                        log.setRating(rating);
                        timelineLogs.add(log);
                        // Taken after the add, so it is the current group's index in groupDetails,
                        // not its index in the response's group list.
                        renderPos = groupDetails.size() - 1;
                    } else {
                        trackDetails.getGroupDetail().get(i).setState(1);
                        groupDetails.add(trackDetails.getGroupDetail().get(i));
                        log.setState(1);
                        timelineLogs.add(log);

                        if (log.getDisplayInfo() != null && log.getDisplayInfo().isShowAmountBreakdown()) {
                            // Can fire for several passed logs; each call passes true, and nothing
                            // here ever passes false.
                            trackRequestView.showAmountBreakdown(true);
                        }
                    }
                }
            } else if (!trackDetails.getGroupDetail().get(i).isOptionalGroup()) {
                trackDetails.getGroupDetail().get(i).setState(3);
                groupDetails.add(trackDetails.getGroupDetail().get(i));
                TrackLogs log = new TrackLogs();
                DisplayInfo display = new DisplayInfo();
                // A placeholder has no created date, uses the group name as its text and carries
                // the group's estimated time in the status field.
                display.setDisplayText(trackDetails.getGroupDetail().get(i).getGroupName());
                display.setStatus(trackDetails.getGroupDetail().get(i).getEstimatedTime());
                log.setDisplayInfo(display);
                log.setCreatedDate(null);
                log.setState(3);
                placeholderLogs.add(log);
            }
        }

        // Placeholders are collected apart and appended, so all real logs come before all upcoming
        // entries.
        timelineLogs.addAll(placeholderLogs);
        trackRequestView.showTimeline(timelineLogs, renderPos);
        trackRequestView.showGroupDetails(groupDetails);
        // timelineLogs was created as an ArrayList, so this cast succeeds.
        trackRequestView.showTrackSummary(trackDetails, (ArrayList<TrackLogs>) timelineLogs, renderPos);
        trackRequestView.hideProgress();

        if (lastStatusLog != null) {
            // The address is shown when the current log's display info asks for pickup scheduling
            // or drop-off details, or when the service type is one of the four listed ids and the
            // request can be rescheduled.
            if (lastStatusLog.getDisplayInfo() != null && (lastStatusLog.getDisplayInfo().isShowSchedulePickup() ||
                    lastStatusLog.getDisplayInfo().isShowDropOffCenterDetail() ||
                    ((trackDetails.getServiceTypeID() == 23 ||
                            trackDetails.getServiceTypeID() == 44 ||
                            trackDetails.getServiceTypeID() == 49 ||
                            trackDetails.getServiceTypeID() == 17) && trackDetails.isReschedulable()))) {
                ConsumerAddress address = new ConsumerAddress();
                address.setLat(trackDetails.getLat());
                address.setLng(trackDetails.getLng());
                address.setZipcode(trackDetails.getZipcode());
                // The response's zipcode fills both the zipcode and the pincode of the address.
                address.setPincode(trackDetails.getZipcode());
                trackRequestView.showAddress(address);
            }
        }
    }

    /**
     * A null response or a null logs list yields null, which makes showTrackDetails mark every
     * mandatory group as a placeholder.
     */
    private TrackLogs findFirstVisibleLog(TrackRequestResponse trackDetails) {
        if (trackDetails != null) {
            for (TrackLogs log : FallbackValue.of(trackDetails.getLogs(), new ArrayList<TrackLogs>()).get()) {
                if (!log.getDisplayInfo().isHidden()) {
                    return log;
                }
            }
        }

        return null;
    }

    /**
     * Returns the first visible log whose display info has the group's id, so hidden logs never
     * match a group.
     */
    private TrackLogs findMatchingLog(TrackRequestResponse trackDetails, GroupDetail groupDetail) {
        if (trackDetails != null) {
            for (TrackLogs log : FallbackValue.of(trackDetails.getLogs(), new ArrayList<TrackLogs>()).get()) {
                if (!log.getDisplayInfo().isHidden() && log.getDisplayInfo().getGroupId() == groupDetail.getGroupId()) {
                    return log;
                }
            }
        }

        return null;
    }

    /**
     * The address's postcode is sent under the PinCode key, and the fixed Radius and Partnered
     * values go with every request.
     */
    public void loadServiceModes(ConsumerProduct product, ConsumerAddress address, String sourceName, int consumerRequestId) {
        Logger.d("getServiceModesWithLocation called");
        trackRequestView.showProgress();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ProductID", product.getProductID());
        params.put("ConsumerProductID", product.getConsumerProductID());
        params.put("ProductSubCategoryID", product.getProductSubCategoryID());
        params.put("BrandID", product.getBrandID());
        params.put("ConsumerServiceRequestID", consumerRequestId);
        params.put("Category", sourceName);
        params.put("Lat", address.getLat());
        params.put("Lng", address.getLng());
        params.put("Zipcode", address.getZipcode());
        params.put("PinCode", address.getPostcode());
        params.put("Radius", 80);
        params.put("Partnered", 1);
        disposables.add(ApiRequests.subscribe("getServiceModesWithLocation", repository.getServiceAvailabilityWithLocations(params), schedulers, this, disposables));
    }
}
