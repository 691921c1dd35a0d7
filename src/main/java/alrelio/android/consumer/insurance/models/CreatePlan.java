package alrelio.android.consumer.insurance.models;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of createSoldPlan; IsNewPlan is false when the plan already existed.
 */
public class CreatePlan {

    @SerializedName("IsNewPlan")
    private boolean newPlan;
    @SerializedName("SoldPlan")
    private SoldPlan soldPlan;

    public CreatePlan() {
    }

    public boolean isNewPlan() {
        return newPlan;
    }

    public SoldPlan getSoldPlan() {
        return soldPlan;
    }
}
