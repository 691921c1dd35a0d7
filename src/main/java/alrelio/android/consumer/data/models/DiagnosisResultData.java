package alrelio.android.consumer.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of a diagnosis upload: the id the server gave the stored result.
 */
public class DiagnosisResultData {

    @SerializedName("DiagnosisUUID")
    private String diagnosisUUID;

    public DiagnosisResultData() {
    }

    public String getDiagnosisUUID() {
        return diagnosisUUID;
    }
}
