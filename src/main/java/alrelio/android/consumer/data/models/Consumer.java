package alrelio.android.consumer.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The signed-in consumer's profile.
 */
public class Consumer implements Serializable {

    @SerializedName("ConsumerID")
    private int consumerID;
    @SerializedName("Name")
    private String name;
    @SerializedName("EmailID")
    private String emailID;
    @SerializedName("MobileNo")
    private String mobileNo;
    @SerializedName("ProfileImage")
    private String profileImage;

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

    public String getProfileImage() {
        return profileImage;
    }
}
