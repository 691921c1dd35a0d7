/*
 * Gson fills both strings from the response; either is null when its key is missing, and this
 * class does not interpret the status.
 */
package alrelio.android.consumer.payment.models;

import com.google.gson.annotations.SerializedName;

/**
 * Status of a Razorpay payment.
 */
public class PaymentDetailsData {

    @SerializedName("Status")
    private String status;
    @SerializedName("RazorpayID")
    private String razorpayId;

    public PaymentDetailsData() {
    }

    public String getStatus() {
        return status;
    }

    public String getRazorpayId() {
        return razorpayId;
    }
}
