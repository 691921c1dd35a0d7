package alrelio.android.consumer.service.models.track;

import com.google.gson.annotations.SerializedName;

import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;

/**
 * Details of one service request as getRequestDetails returns them: the request itself, with the
 * courier's details once a self-courier request has them.
 */
public class RequestDetails extends ConsumerServiceRequest {

    @SerializedName("VendorName")
    private String vendorName;

    @SerializedName("CourierAmount")
    private Double courierAmount;

    @SerializedName("WayBillNumber")
    private String wayBillNumber;

    public RequestDetails() {
    }

    public String getVendorName() {
        return vendorName;
    }

    public Double getCourierAmount() {
        return courierAmount;
    }

    public String getWayBillNumber() {
        return wayBillNumber;
    }
}
