/*
 * Gson fills these read-only fields from the eligibility reply; nothing here sets or changes them
 * after parsing, so the object reflects the reply exactly as the server sent it.
 */
package alrelio.android.consumer.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Result of the claim eligibility check. With coverages the user picks one; without, the texts
 * explain why no claim can be raised.
 */
public class CheckEligibility {

    @SerializedName("Title")
    private String title;
    @SerializedName("Subtitle")
    private String subtitle;
    @SerializedName("Description")
    private String description;
    @SerializedName("ButtonText")
    private String buttonText;
    @SerializedName("HeaderText")
    private String headerText;
    @SerializedName("StatusText")
    private String statusText;
    /**
     * When SoldPlanCoverages is absent from the reply this list is null rather than empty, so the
     * no-coverage case can show up either as null or as an empty list.
     */
    @SerializedName("SoldPlanCoverages")
    private ArrayList<SoldPlanCoverageDetails> soldPlanCoverages;

    public CheckEligibility() {
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getHeaderText() {
        return headerText;
    }

    public String getStatusText() {
        return statusText;
    }

    public ArrayList<SoldPlanCoverageDetails> getSoldPlanCoverages() {
        return soldPlanCoverages;
    }
}
