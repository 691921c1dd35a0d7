package alrelio.android.consumer.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * "BrandConnect" block of the app config: the brand's support addresses.
 */
public class BrandConnect {

    @SerializedName("BrandName")
    private String brandName;
    @SerializedName("Email")
    private String[] email;

    public BrandConnect() {
    }

    public String getBrandName() {
        return brandName;
    }

    public String[] getEmail() {
        return email;
    }
}
