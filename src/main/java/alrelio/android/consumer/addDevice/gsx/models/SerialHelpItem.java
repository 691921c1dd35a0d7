package alrelio.android.consumer.addDevice.gsx.models;

import com.google.gson.annotations.SerializedName;

/**
 * One paragraph, with an optional picture, of the help on finding the serial number.
 */
public class SerialHelpItem {

    @SerializedName("Text")
    private String text;
    @SerializedName("ImageUrl")
    private String imageUrl;

    public SerialHelpItem() {
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
