package alrelio.android.consumer.service.models.track;

/**
 * Details of one service request as getRequestDetails returns them.
 */
public class RequestDetails {

    public RequestDetails() {
    }
}
