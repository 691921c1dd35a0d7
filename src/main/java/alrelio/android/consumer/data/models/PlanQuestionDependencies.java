package alrelio.android.consumer.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * Links an answer of one plan question to another question: when the source question is answered
 * with the source value, the destination question takes the destination value.
 */
public class PlanQuestionDependencies {

    @SerializedName("SourceDependencyType")
    private String sourceDependencyType;
    @SerializedName("SourceDependencyValue")
    private Integer sourceDependencyValue;
    @SerializedName("DestinationDependencyType")
    private String destinationDependencyType;
    @SerializedName("DestinationDependencyValue")
    private Integer destinationDependencyValue;

    public PlanQuestionDependencies() {
    }

    public String getSourceDependencyType() {
        return sourceDependencyType;
    }

    public Integer getSourceDependencyValue() {
        return sourceDependencyValue;
    }

    public String getDestinationDependencyType() {
        return destinationDependencyType;
    }

    public Integer getDestinationDependencyValue() {
        return destinationDependencyValue;
    }
}
