/*
 * Gson fills this read-only prompt through its three annotated fields; a key missing from the
 * reply leaves its field null.
 */
package alrelio.android.consumer.service.models.track;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Feedback prompt for one star rating, from the config key Feedbacks.
 */
public class ServiceFeedback {

    @SerializedName("TextHeader")
    private String textHeader;

    @SerializedName("OptionsHeader")
    private String optionsHeader;

    @SerializedName("Options")
    private ArrayList<String> options;

    public ServiceFeedback() {
    }

    public String getTextHeader() {
        return textHeader;
    }

    public String getOptionsHeader() {
        return optionsHeader;
    }

    /**
     * Returns the parsed list itself, not a copy, so changes to it reach this object.
     */
    public ArrayList<String> getOptions() {
        return options;
    }
}
