package alrelio.android.consumer.insurance.models;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the claim check: whether the claim was rejected, and the request it was raised as.
 */
public class CheckClaimReject {

    @SerializedName("ClaimRejected")
    private Boolean claimRejected;
    @SerializedName("ConsumerServiceRequestID")
    private Integer consumerServiceRequestId;

    public CheckClaimReject() {
    }

    public Boolean getClaimRejected() {
        return claimRejected;
    }

    public Integer getConsumerServiceRequestId() {
        return consumerServiceRequestId;
    }
}
