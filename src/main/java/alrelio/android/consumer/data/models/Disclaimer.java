package alrelio.android.consumer.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Text shown in a sheet before an upgrade option is opened.
 */
public class Disclaimer implements Serializable {

    @SerializedName("HeaderText")
    private String headerText;
    @SerializedName("Text")
    private String text;

    public Disclaimer() {
    }

    public String getHeaderText() {
        return headerText;
    }

    public String getText() {
        return text;
    }
}
