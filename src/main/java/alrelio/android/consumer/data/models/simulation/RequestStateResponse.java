/*
 * Gson fills the header and the list of states from the reply. Each RequestState holds one choice,
 * and a missing "RequestStates" key leaves the list null rather than empty.
 */
package alrelio.android.consumer.data.models.simulation;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import alrelio.android.consumer.data.models.RequestState;

/**
 * Request states a product allows, with the header shown above them.
 */
public class RequestStateResponse {

    @SerializedName("Header")
    private String header;
    @SerializedName("RequestStates")
    private ArrayList<RequestState> requestStates;

    public RequestStateResponse() {
    }

    public String getHeader() {
        return header;
    }

    public ArrayList<RequestState> getRequestStates() {
        return requestStates;
    }
}
