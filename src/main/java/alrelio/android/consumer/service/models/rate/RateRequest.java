/*
 * Rating body that callers fill with setters and hand to Gson for sending; it has no getters, so
 * Gson reads the fields directly through reflection.
 */
package alrelio.android.consumer.service.models.rate;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a service rating: the stars, the typed feedback and the picked options.
 */
public class RateRequest {

    @SerializedName("ConsumerServiceRequestID")
    private int consumerServiceRequestId;

    /**
     * A float, so half-star values such as 3.5 pass through without rounding.
     */
    @SerializedName("Rating")
    private float rating;

    @SerializedName("Feedback")
    private String feedback;

    /**
     * Held as one string, not a list, so the caller must pass the picked options already in text
     * form.
     */
    @SerializedName("UserProblems")
    private String userProblems;

    public RateRequest() {
    }

    public void setConsumerServiceRequestId(int consumerServiceRequestId) {
        this.consumerServiceRequestId = consumerServiceRequestId;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setUserProblems(String userProblems) {
        this.userProblems = userProblems;
    }
}
