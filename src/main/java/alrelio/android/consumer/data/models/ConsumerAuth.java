package alrelio.android.consumer.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the OTP login; IsNew is true for a consumer registered by this login. A failed login
 * tells whether a new OTP may be asked for (AllowResend) and whether the user must go elsewhere
 * (Redirect).
 */
public class ConsumerAuth {

    @SerializedName("ConsumerID")
    private int consumerID;
    @SerializedName("IsNew")
    private boolean isNew;
    @SerializedName("Token")
    private String token;
    @SerializedName("Consumer")
    private Consumer consumer;
    @SerializedName("AllowResend")
    private boolean allowResend;
    @SerializedName("Redirect")
    private boolean redirect;

    public ConsumerAuth() {
    }

    public int getConsumerID() {
        return consumerID;
    }

    public boolean isNew() {
        return isNew;
    }

    public String getToken() {
        return token;
    }

    public Consumer getConsumer() {
        return consumer;
    }

    public boolean getAllowResend() {
        return allowResend;
    }

    public boolean getRedirect() {
        return redirect;
    }
}
