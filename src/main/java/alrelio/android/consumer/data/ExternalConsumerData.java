package alrelio.android.consumer.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The partner account a consumer signed in with (single sign-on), as the backend describes it.
 */
public class ExternalConsumerData implements Serializable {

    @SerializedName("OpenID")
    private String openId;

    @SerializedName("EmailID")
    private String email;

    public String getOpenId() {
        return openId;
    }

    public String getEmail() {
        return email;
    }
}
