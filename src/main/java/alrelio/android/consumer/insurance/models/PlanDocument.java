/*
 * Gson model of one document of a plan: a type string, the label shown for it and the URL where it
 * is found.
 */
package alrelio.android.consumer.insurance.models;

import com.google.gson.annotations.SerializedName;

/**
 * A document of a plan, such as its terms or its IPID card (PlanDocumentType "IPID").
 */
public class PlanDocument {

    @SerializedName("PlanDocumentType")
    private String planDocumentType;
    @SerializedName("PlanDocumentDisplayText")
    private String planDocumentDisplayText;
    @SerializedName("DocumentURL")
    private String documentURL;

    public PlanDocument() {
    }

    public String getPlanDocumentType() {
        return planDocumentType;
    }

    public String getPlanDocumentDisplayText() {
        return planDocumentDisplayText;
    }

    /**
     * This is the only setter, so the label can be replaced after parsing while the type and URL
     * keep their received values.
     */
    public void setPlanDocumentDisplayText(String planDocumentDisplayText) {
        this.planDocumentDisplayText = planDocumentDisplayText;
    }

    public String getDocumentURL() {
        return documentURL;
    }
}
