package alrelio.android.consumer.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of a crack detection image upload: the id the server stored the test under, the kind of
 * result (1 no crack, 2 crack found, any other value: the screen was not found in the photo) and
 * the text shown to the user.
 */
public class CrackDetectionResponse {

    @SerializedName("MirrorTestReferenceID")
    private String referenceId;

    @SerializedName("ResultType")
    private int resultType;

    @SerializedName("Description")
    private String description;

    public CrackDetectionResponse() {
    }

    public String getReferenceId() {
        return referenceId;
    }

    public int getResultType() {
        return resultType;
    }

    public String getDescription() {
        return description;
    }
}
