package alrelio.android.consumer.webservice.model;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope every backend reply comes in: a success flag, a message for the user, the
 * server's status code and the payload.
 *
 * @param <T> type of the payload in {@code data}
 */
public class AlrelioResponse<T> {

    @SerializedName("success")
    private boolean success;

    @SerializedName("msg")
    private String msg;

    @SerializedName("statusCode")
    private String statusCode;

    @SerializedName("data")
    private T data;

    /**
     * Details the server sends with some errors; callers show the structured error only when set.
     */
    @SerializedName("supportingData")
    private Object supportingData;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public T getData() {
        return data;
    }

    public Object getSupportingData() {
        return supportingData;
    }

    /**
     * True for a reply made on the device instead of read from the server (an empty response, as
     * ConsumerApiDelegate emits while offline): every server reply carries a status code.
     */
    public boolean isOffline() {
        return statusCode == null;
    }
}
