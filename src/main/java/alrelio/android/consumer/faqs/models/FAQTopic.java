/*
 * Holds one FAQ topic that Gson fills from the Name, ImageUrl and Content keys, with Content
 * parsed into a list of FAQQuestion; any key absent from the JSON leaves its getter returning
 * null.
 */
package alrelio.android.consumer.faqs.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A topic of the FAQ screen with its questions.
 */
public class FAQTopic {

    @SerializedName("Name")
    private String name;
    @SerializedName("ImageUrl")
    private String imageUrl;
    @SerializedName("Content")
    private ArrayList<FAQQuestion> content;

    public FAQTopic() {
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ArrayList<FAQQuestion> getContent() {
        return content;
    }
}
