/*
 * Gson model of a plan sold for a consumer product: its ids, two status numbers, a validity date,
 * the plan details, the plans it is eligible for and its coverages. The Parcelable path writes and
 * reads the fields in one matching order. The Java serialization path goes through writeReplace
 * and readResolve, so only Gson's JSON text is ever stored in the stream.
 */
package alrelio.android.consumer.insurance.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import alrelio.android.consumer.data.models.SoldPlanCoverage;

/**
 * A plan sold for a consumer product, with its coverages. It travels in bundles both as a
 * Parcelable and inside serializable maps; as Serializable it is written as its JSON form, because
 * the plan details it holds are only Parcelable.
 */
public class SoldPlan implements Parcelable, Serializable {

    public static final Creator<SoldPlan> CREATOR = new Creator<SoldPlan>() {
        @Override
        public SoldPlan createFromParcel(Parcel in) {
            return new SoldPlan(in);
        }

        @Override
        public SoldPlan[] newArray(int size) {
            return new SoldPlan[size];
        }
    };

    @SerializedName("SoldPlanID")
    private int soldPlanID;
    @SerializedName("PlanID")
    private int planID;
    @SerializedName("Status")
    private int status;
    @SerializedName("ChangeStatus")
    private int changeStatus;
    @SerializedName("ValidityDate")
    private String validityDate;
    @SerializedName("Plan")
    private PlanDetail plan;
    @SerializedName("EligiblePlans")
    private ArrayList<PlanDetail> eligiblePlans;
    @SerializedName("SoldPlanCoverage")
    private ArrayList<SoldPlanCoverage> soldPlanCoverage;

    public SoldPlan() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected SoldPlan(Parcel in) {
        soldPlanID = in.readInt();
        planID = in.readInt();
        status = in.readInt();
        changeStatus = in.readInt();
        validityDate = in.readString();
        // readParcelable returns null when writeToParcel wrote a null plan.
        plan = in.readParcelable(PlanDetail.class.getClassLoader());
        // Null when a null list was written; otherwise each entry is rebuilt by
        // PlanDetail.CREATOR.
        eligiblePlans = in.createTypedArrayList(PlanDetail.CREATOR);
        // Coverages go through readValue, so the list comes back as whatever writeValue stored,
        // including null.
        soldPlanCoverage = (ArrayList<SoldPlanCoverage>) in.readValue(SoldPlanCoverage.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(soldPlanID);
        dest.writeInt(planID);
        dest.writeInt(status);
        dest.writeInt(changeStatus);
        dest.writeString(validityDate);
        dest.writeParcelable(plan, flags);
        // writeTypedList accepts null and marks it, so createTypedArrayList returns null on the
        // other side.
        dest.writeTypedList(eligiblePlans);
        dest.writeValue(soldPlanCoverage);
    }

    public int getSoldPlanID() {
        return soldPlanID;
    }

    public int getPlanID() {
        return planID;
    }

    public int getStatus() {
        return status;
    }

    public int getChangeStatus() {
        return changeStatus;
    }

    public String getValidityDate() {
        return validityDate;
    }

    public PlanDetail getPlan() {
        return plan;
    }

    public ArrayList<PlanDetail> getEligiblePlans() {
        return eligiblePlans;
    }

    /**
     * Keeps the caller's list reference itself rather than a copy.
     */
    public void setEligiblePlans(ArrayList<PlanDetail> eligiblePlans) {
        this.eligiblePlans = eligiblePlans;
    }

    public ArrayList<SoldPlanCoverage> getSoldPlanCoverage() {
        return soldPlanCoverage;
    }

    /**
     * Java serialization calls this before writing, so the stream holds a JsonForm with this
     * plan's Gson JSON in place of the object's own fields. Every field here carries a
     * SerializedName key, and Gson writes each non-static one into that JSON.
     */
    private Object writeReplace() {
        return new JsonForm(new Gson().toJson(this));
    }

    /**
     * Serialized stand-in of a SoldPlan, read back into a SoldPlan.
     */
    private static class JsonForm implements Serializable {

        /**
         * Fixed, so that streams stay readable as long as the holder keeps the same shape.
         */
        private static final long serialVersionUID = 1L;

        private final String json;

        JsonForm(String json) {
            this.json = json;
        }

        /**
         * Runs after the holder is read back and returns a new SoldPlan parsed from the JSON, so
         * readers get a SoldPlan and never see the JsonForm.
         */
        private Object readResolve() {
            return new Gson().fromJson(json, SoldPlan.class);
        }
    }
}
