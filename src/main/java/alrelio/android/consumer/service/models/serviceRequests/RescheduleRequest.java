/*
 * Builds the JSON body sent when a request is rescheduled, moved from drop-off to pickup, or given
 * a new service location. Callers fill it through setters, and Gson writes each field under its
 * annotated key. The class has setters only, so nothing in it reads the values back.
 */
package alrelio.android.consumer.service.models.serviceRequests;

import com.google.gson.annotations.SerializedName;

import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;

/**
 * Body of the reschedule, drop-off-to-pickup and service-location updates of a request.
 */
public class RescheduleRequest {

    /**
     * An int left unset goes out as 0, while unset strings and dropOffCenter stay null, which Gson
     * leaves out by default unless serializeNulls is enabled.
     */
    @SerializedName("ConsumerServiceRequestID")
    private int consumerServiceRequestId;

    @SerializedName("ConsumerID")
    private int consumerID;

    @SerializedName("ScheduledDateTime")
    private String scheduledDateTime;

    @SerializedName("ScheduledFromTime")
    private String scheduledFromTime;

    @SerializedName("ScheduledToTime")
    private String scheduledToTime;

    @SerializedName("DropOffCenter")
    private ServiceCenter dropOffCenter;

    @SerializedName("Remarks")
    private String remarks;

    public RescheduleRequest() {
    }

    public void setConsumerServiceRequestId(int consumerServiceRequestId) {
        this.consumerServiceRequestId = consumerServiceRequestId;
    }

    public void setConsumerID(int consumerID) {
        this.consumerID = consumerID;
    }

    public void setScheduledDateTime(String scheduledDateTime) {
        this.scheduledDateTime = scheduledDateTime;
    }

    public void setScheduledFromTime(String scheduledFromTime) {
        this.scheduledFromTime = scheduledFromTime;
    }

    public void setScheduledToTime(String scheduledToTime) {
        this.scheduledToTime = scheduledToTime;
    }

    public void setDropOffCenter(ServiceCenter dropOffCenter) {
        this.dropOffCenter = dropOffCenter;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
