/*
 * Gson fills both ids from the reply. The class offers getters only, so the values are fixed once
 * parsing is done.
 */
package alrelio.android.consumer.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * One plan sold by a payment action.
 */
public class PaymentPurchaseResponse {

    @SerializedName("PlanID")
    private int planID;
    @SerializedName("SoldPlanID")
    private int soldPlanID;

    public PaymentPurchaseResponse() {
    }

    public int getPlanID() {
        return planID;
    }

    public int getSoldPlanID() {
        return soldPlanID;
    }
}
