package alrelio.android.consumer.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * A state the device can be in when a request is raised, offered for selection.
 */
public class RequestState {

    @SerializedName("RequestStateID")
    private int requestStateID;
    @SerializedName("Title")
    private String title;
    @SerializedName("Description")
    private String description;

    public RequestState() {
    }

    public int getRequestStateID() {
        return requestStateID;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
