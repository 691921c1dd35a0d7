/*
 * Gson fills the coverage from the server reply, and Parcelable lets it pass between screens.
 * writeToParcel writes the fields in a fixed sequence, and the protected constructor reads them
 * back in that same sequence. Ids, status and flags are boxed, so a key missing from the JSON
 * stays null rather than becoming 0 or false, and that null survives the parcel round trip.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A coverage of a sold plan as the claim flow offers it. The flags are left null when the server
 * sends none.
 */
public class SoldPlanCoverageDetails implements Parcelable {

    /**
     * Android finds this field by name when it unparcels the class, so it must stay public, static
     * and called CREATOR.
     */
    public static final Creator<SoldPlanCoverageDetails> CREATOR = new Creator<SoldPlanCoverageDetails>() {
        @Override
        public SoldPlanCoverageDetails createFromParcel(Parcel in) {
            return new SoldPlanCoverageDetails(in);
        }

        @Override
        public SoldPlanCoverageDetails[] newArray(int size) {
            return new SoldPlanCoverageDetails[size];
        }
    };

    @SerializedName("SoldPlanCoverageID")
    private Integer soldPlanCoverageID;
    @SerializedName("PlanCoverageID")
    private Integer planCoverageID;
    @SerializedName("Status")
    private Integer status;
    @SerializedName("PlanCoverageDisplayName")
    private String planCoverageDisplayName;
    @SerializedName("CoverageBenefitsString")
    private String coverageBenefitsString;
    @SerializedName("Title")
    private String title;
    @SerializedName("Description")
    private String description;
    @SerializedName("ButtonText")
    private String buttonText;
    /**
     * The Boolean getters return null when the server sent no value. Assigning one to a primitive
     * boolean unboxes it and throws NullPointerException, so compare against Boolean.TRUE when
     * reading these flags.
     */
    @SerializedName("CanRaiseClaim")
    private Boolean canRaiseClaim;
    @SerializedName("IsUnderCoolingPeriod")
    private Boolean isUnderCoolingPeriod;
    @SerializedName("SkipClaimApproval")
    private Boolean skipClaimApproval;
    @SerializedName("RequiresClaimForm")
    private Boolean requiresClaimForm;
    @SerializedName("RequiresIssueSelection")
    private Boolean requiresIssueSelection;
    @SerializedName("HideDialog")
    private Boolean hideDialog;

    /**
     * Gson calls this no-argument constructor before setting the fields, so any default assigned
     * here would apply to keys the reply omits.
     */
    public SoldPlanCoverageDetails() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected SoldPlanCoverageDetails(Parcel in) {
        // readValue is used instead of readInt because it also restores null. The order must match
        // writeToParcel exactly: Parcel has no keys, so a swapped pair would shift every later
        // field into the wrong slot.
        soldPlanCoverageID = (Integer) in.readValue(Integer.class.getClassLoader());
        planCoverageID = (Integer) in.readValue(Integer.class.getClassLoader());
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        // readString also restores a null written by writeString, so absent text fields come back
        // as null, not as empty strings.
        planCoverageDisplayName = in.readString();
        coverageBenefitsString = in.readString();
        title = in.readString();
        description = in.readString();
        buttonText = in.readString();
        canRaiseClaim = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isUnderCoolingPeriod = (Boolean) in.readValue(Boolean.class.getClassLoader());
        skipClaimApproval = (Boolean) in.readValue(Boolean.class.getClassLoader());
        requiresClaimForm = (Boolean) in.readValue(Boolean.class.getClassLoader());
        requiresIssueSelection = (Boolean) in.readValue(Boolean.class.getClassLoader());
        hideDialog = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type and writes null as a tag of its own, which is
        // how the boxed fields keep null. A new field has to be added here and in the Parcel
        // constructor at the same position.
        dest.writeValue(soldPlanCoverageID);
        dest.writeValue(planCoverageID);
        dest.writeValue(status);
        dest.writeString(planCoverageDisplayName);
        dest.writeString(coverageBenefitsString);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(buttonText);
        dest.writeValue(canRaiseClaim);
        dest.writeValue(isUnderCoolingPeriod);
        dest.writeValue(skipClaimApproval);
        dest.writeValue(requiresClaimForm);
        dest.writeValue(requiresIssueSelection);
        dest.writeValue(hideDialog);
    }

    public Integer getSoldPlanCoverageID() {
        return soldPlanCoverageID;
    }

    public Integer getPlanCoverageID() {
        return planCoverageID;
    }

    public Integer getStatus() {
        return status;
    }

    public String getPlanCoverageDisplayName() {
        return planCoverageDisplayName;
    }

    public String getCoverageBenefitsString() {
        return coverageBenefitsString;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getButtonText() {
        return buttonText;
    }

    public Boolean getCanRaiseClaim() {
        return canRaiseClaim;
    }

    public Boolean getIsUnderCoolingPeriod() {
        return isUnderCoolingPeriod;
    }

    public Boolean getSkipClaimApproval() {
        return skipClaimApproval;
    }

    public Boolean getRequiresClaimForm() {
        return requiresClaimForm;
    }

    public Boolean getRequiresIssueSelection() {
        return requiresIssueSelection;
    }

    public Boolean getHideDialog() {
        return hideDialog;
    }
}
