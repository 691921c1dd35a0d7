/*
 * Holds the signed-in consumer's profile as Gson reads it from the server. It is Serializable, so
 * the whole object, nested partner account included, can be stored or passed as one value. Every
 * field is read-only here; Gson sets them through their SerializedName keys.
 */
package alrelio.android.consumer.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import alrelio.android.consumer.data.ExternalConsumerData;

/**
 * The signed-in consumer's profile. ExternalConsumerDetails is set for a consumer who signed in
 * with a partner account.
 */
public class Consumer implements Serializable {

    /**
     * A primitive, so a reply without ConsumerID yields 0.
     */
    @SerializedName("ConsumerID")
    private int consumerID;
    @SerializedName("Name")
    private String name;
    @SerializedName("EmailID")
    private String emailID;
    @SerializedName("MobileNo")
    private String mobileNo;
    @SerializedName("AlternateMobileNo")
    private String alternateMobileNo;
    @SerializedName("ProfileImage")
    private String profileImage;
    /**
     * ExternalConsumerData is itself Serializable, which Java serialization of this class needs
     * whenever this field is not null.
     */
    @SerializedName("ExternalConsumerDetails")
    private ExternalConsumerData externalConsumerDetails;
    /** The session token, when the reply signs the consumer in (Consumer/getTokenFromCookie). */
    @SerializedName("Token")
    private String token;

    public Consumer() {
    }

    public int getConsumerID() {
        return consumerID;
    }

    public String getName() {
        return name;
    }

    public String getEmailID() {
        return emailID;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getAlternateMobileNo() {
        return alternateMobileNo;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public ExternalConsumerData getExternalConsumerDetails() {
        return externalConsumerDetails;
    }

    public String getToken() {
        return token;
    }
}
