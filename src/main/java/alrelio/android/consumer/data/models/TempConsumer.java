/*
 * Gson fills the three strings from the registration reply. The class has no setters, and any key
 * missing from the reply leaves its getter returning null.
 */
package alrelio.android.consumer.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * A temporary consumer registered before sign-in; TempAuth authorises its calls.
 */
public class TempConsumer {

    @SerializedName("TempConsumerID")
    private String tempConsumerID;
    @SerializedName("TempAuth")
    private String tempAuth;
    @SerializedName("FirstRegisteredFrom")
    private String firstRegisteredFrom;

    public TempConsumer() {
    }

    public String getTempConsumerID() {
        return tempConsumerID;
    }

    public String getTempAuth() {
        return tempAuth;
    }

    public String getFirstRegisteredFrom() {
        return firstRegisteredFrom;
    }
}
