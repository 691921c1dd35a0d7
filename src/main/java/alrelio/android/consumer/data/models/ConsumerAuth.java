package alrelio.android.consumer.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the OTP login; IsNew is true for a consumer registered by this login.
 */
public class ConsumerAuth {

    @SerializedName("ConsumerID")
    private int consumerID;
    @SerializedName("IsNew")
    private boolean isNew;

    public ConsumerAuth() {
    }

    public int getConsumerID() {
        return consumerID;
    }

    public boolean isNew() {
        return isNew;
    }
}
