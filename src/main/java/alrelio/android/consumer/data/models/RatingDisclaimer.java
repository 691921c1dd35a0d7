package alrelio.android.consumer.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the "RatingDisclaimers" map of the app config.
 */
public class RatingDisclaimer {

    @SerializedName("Title")
    private String title;
    @SerializedName("Text")
    private String text;

    public RatingDisclaimer() {
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
