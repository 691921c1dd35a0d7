/*
 * Carries a plan's id, name and type, mapped from JSON through Gson, and passes them between
 * components as a Parcelable. Every field goes through writeValue and readValue, which write a
 * type tag before each value, so a null planID or a null string comes back as null rather than as
 * zero or an empty string. The parcel constructor must read the fields in the same order, planID,
 * planName, planType, in which writeToParcel writes them.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlanDetails implements Parcelable {

    @Expose
    @SerializedName("PlanID")
    private Integer planID;

    @Expose
    @SerializedName("PlanName")
    private String planName;

    @Expose
    @SerializedName("PlanType")
    private String planType;

    protected PlanDetails(Parcel in) {
        planID = (Integer) in.readValue(Integer.class.getClassLoader());
        planName = (String) in.readValue(String.class.getClassLoader());
        planType = (String) in.readValue(String.class.getClassLoader());
    }

    public PlanDetails() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework finds this under the exact name CREATOR to rebuild a PlanDetails from a
     * parcel; newArray only allocates an empty array of the given size.
     */
    public static final Parcelable.Creator<PlanDetails> CREATOR = new Parcelable.Creator<PlanDetails>() {
        @Override
        public PlanDetails createFromParcel(Parcel in) {
            return new PlanDetails(in);
        }

        @Override
        public PlanDetails[] newArray(int size) {
            return new PlanDetails[size];
        }
    };

    public Integer getPlanID() {
        return planID;
    }

    public void setPlanID(final Integer planID) {
        this.planID = planID;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(final String planName) {
        this.planName = planName;
    }

    public String getPlanType() {
        return planType;
    }

    public void setPlanType(final String planType) {
        this.planType = planType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(planID);
        dest.writeValue(planName);
        dest.writeValue(planType);
    }
}
