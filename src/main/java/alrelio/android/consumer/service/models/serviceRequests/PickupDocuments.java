package alrelio.android.consumer.service.models.serviceRequests;

import com.google.gson.annotations.SerializedName;

/**
 * One logistics document of a pickup, with its label and download link.
 */
public class PickupDocuments {

    @SerializedName("ImageText")
    private String imageText;

    @SerializedName("ImageUrl")
    private String imageUrl;

    public PickupDocuments() {
    }

    public String getImageText() {
        return imageText;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
