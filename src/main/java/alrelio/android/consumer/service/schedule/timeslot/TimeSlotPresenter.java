/*
 * Drives the time-slot screen. It builds request parameter maps, starts API calls through
 * ApiRequests.subscribe under a string tag, and routes each result back to the TimeSlotView by
 * that tag. The view is the BaseView passed to the constructor, cast once, and every subscription
 * joins the inherited disposables container. Each callback first calls clearUserSession on the
 * view. onSuccess shows dates for the two slot lookups and a confirmation for the three change
 * requests. onFailure reports only those three change requests.
 */
package alrelio.android.consumer.service.schedule.timeslot;

import android.content.Context;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import oppo.consumer.android.R;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.service.models.schedule.ScheduleDate;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.serviceRequests.RescheduleRequest;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.DateUtils;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class TimeSlotPresenter extends TimeSlotContract.BaseTimeSlotPresenter {

    private final TimeSlotContract.TimeSlotView timeSlotView;

    TimeSlotPresenter(ConsumerApi repository, SchedulerProvider mSchedulerProvider, BaseView baseView,
                      Context context, CleverTapTracker commonTracker) {

        super(repository, mSchedulerProvider, baseView, context, commonTracker);
        // The cast throws ClassCastException at construction if baseView is not a TimeSlotView, so
        // the presenter cannot be built for any other view.
        this.timeSlotView = (TimeSlotContract.TimeSlotView) baseView;
    }

    /**
     * Sends one "Schedule Chosen" event to the tracker with the category, the date and slot
     * labels, and the two ranks the caller passes in.
     */
    void trackScheduleChosen(String status, String date, String slot, int dateRank, int slotRank) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("Category", status);
        map.put("Date", date);
        map.put("Time Slot", slot);
        map.put("Date Rank", dateRank);
        map.put("Time Rank", slotRank);
        cleverTapTracker.trackEvent(map, "Schedule Chosen");
    }

    /**
     * Builds the lookup parameters from the request plus the current date and time from DateUtils,
     * then sends them tagged getTimeSlots so that onSuccess shows the returned dates.
     */
    public void loadTimeSlots(ConsumerServiceRequest consumerRequest,  int serviceTypeId) {
        Logger.d((Object) "getTimeSlots called");
        timeSlotView.hideLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("ConsumerProductID", consumerRequest.getConsumerProductID());
        map.put("ProductID", consumerRequest.getProductID());
        map.put("ServiceTypeID", serviceTypeId);
        map.put("CurrentTime", DateUtils.currentTime(context));
        map.put("CurrentDate", DateUtils.currentDate(context));
        map.put("Lat", consumerRequest.getLat());
        map.put("Lng", consumerRequest.getLng());

        // some service types also need the delivery mode and postal codes, others only the partner location
        switch (serviceTypeId) {

            // Ids 1, 11, 44 and 49 add the partner, location, delivery mode and both postal
            // fields. For example, serviceTypeId 11 sends seven base keys plus five, twelve in
            // all.
            case 1:
            case 11:
            case 44:
            case 49:
                map.put("PartnerID", consumerRequest.getPartnerID());
                map.put("PartnerServiceLocationID", consumerRequest.getPartnerServiceLocationID());
                map.put("DeliveryMode", consumerRequest.getDeliveryMode());
                map.put("Zipcode", consumerRequest.getZipcode());
                map.put("PinCode", consumerRequest.getPostcode());
                break;

            // Ids 2, 12, 25, 23 and 17 add only the partner pair, nine keys in all. Any other id,
            // such as 3, sends just the seven base keys.
            case 2:
            case 12:
            case 25:
            case 23:
            case 17:
                map.put("PartnerID", consumerRequest.getPartnerID());
                map.put("PartnerServiceLocationID", consumerRequest.getPartnerServiceLocationID());
        }

        // The tag must match a case in onSuccess and onFailure. If it is renamed on one side only,
        // the response is dropped without any error.
        disposables.add(ApiRequests.subscribe("getTimeSlots",
                repository.getSlot(map), schedulers, this, disposables));
    }

    /**
     * Looks slots up by the existing request id and the current date and time only. The result
     * shares the date-showing branch with getTimeSlots.
     */
    public void loadRescheduleSlots(int requestId) {
        Logger.d((Object) "get rescheduled time slots");
        timeSlotView.hideLoading();

        HashMap<String, Object> map = new HashMap<>();
        map.put("ConsumerServiceRequestID", requestId);
        map.put("CurrentDate", DateUtils.currentDate(context));
        map.put("CurrentTime", DateUtils.currentTime(context));

        disposables.add(ApiRequests.subscribe("getRescheduleSlots",
                repository.getRescheduleSlots(map), schedulers, this, disposables));
    }

    /**
     * Sends the body unchanged. On success the view receives the updated request, is told to
     * persist, and then shows the confirmation.
     */
    public void requestReschedule(RescheduleRequest request) {
        timeSlotView.hideLoading();
        disposables.add(ApiRequests.subscribe("rescheduleRequest",
                repository.rescheduleRequest(request), schedulers, this, disposables));
    }

    @Override
    void handleReschedule(RescheduleRequest requestBody) {
        timeSlotView.hideLoading();
        disposables.add(ApiRequests.subscribe("changeServiceLocations",
                repository.updateServiceLocation(requestBody), schedulers, this, disposables));
    }

    /**
     * Tagged schedulePickup, so success only shows the server message with the positive flag.
     */
    public void requestPickup(RescheduleRequest request) {
        timeSlotView.hideLoading();
        disposables.add(ApiRequests.subscribe("schedulePickup",
                repository.convertDropOffToPickup(request), schedulers, this, disposables));
    }

    private void handleScheduleDates(AlrelioResponse<ArrayList<ScheduleDate>> response) {
        // When the data is null the view is left untouched and no date list is shown.
        if (response.getData() != null)
            timeSlotView.showScheduleDates(response.getData());
    }

    @Override
    public void onSuccess(String apiName, AlrelioResponse response, HashMap<String, Object> postParam) {

        if (timeSlotView != null) {
            timeSlotView.clearUserSession();

            switch (apiName) {
                case "getTimeSlots":
                case "getRescheduleSlots":
                    handleScheduleDates(response);
                    break;
                case "rescheduleRequest":
                    // The updated request is handed to the view before persistence, so its
                    // reminder moves to the new slot. The data is cast to ConsumerServiceRequest
                    // without a check.
                    if (response.getData() != null)
                        timeSlotView.onRequestUpdated((ConsumerServiceRequest) response.getData());
                    // Runs whether or not the data was null.
                    timeSlotView.persistInBackground();
                    timeSlotView.showConfirmMessage(response.getMsg(), true);
                    break;
                case "schedulePickup":
                case "changeServiceLocations":
                    response.getData();
                    timeSlotView.showConfirmMessage(response.getMsg(), true);
                    break;
            }
        }
    }

    @Override
    public void onFailure(String apiName, AlrelioResponse response, HashMap<String, Object> postParam) {
        if (timeSlotView != null) {
            timeSlotView.clearUserSession();

            switch (apiName) {
                case "rescheduleRequest":
                case "schedulePickup":
                case "changeServiceLocations":
                    timeSlotView.showConfirmMessage(response.getMsg(), false);
                    break;
            }
        }
    }

    @Override
    public void onError(String apiName, Throwable throwable, HashMap<String, Object> postParam) {
        // The base handling runs first, then the view gets a generic string resource, whatever the
        // tag.
        super.onError(apiName, throwable, postParam);
        if (timeSlotView != null) {
            timeSlotView.clearUserSession();
            timeSlotView.showMessage(context.getString(R.string.something_went_wrong), true);
        }
    }
}
