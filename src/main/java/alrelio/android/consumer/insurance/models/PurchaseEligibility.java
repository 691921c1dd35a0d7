/*
 * Holds a purchase-eligibility answer as read by Gson: whether purchase is allowed, two messages
 * and the list of eligible plans.
 */
package alrelio.android.consumer.insurance.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PurchaseEligibility {

    private boolean IsPurchasedAllowed;
    private String Message;
    /**
     * Filled from the JSON key status_message; the other fields take their keys from their own
     * names, e.g. IsPurchasedAllowed.
     */
    @SerializedName("status_message")
    private String StatusMessage;
    /**
     * Stays null when the JSON has no EligiblePlans key.
     */
    private ArrayList<PlanDetail> EligiblePlans;

    public boolean isPurchasedAllowed() {
        return IsPurchasedAllowed;
    }

    public void setPurchasedAllowed(boolean purchasedAllowed) {
        IsPurchasedAllowed = purchasedAllowed;
    }

    public ArrayList<PlanDetail> getEligiblePlans() {
        return EligiblePlans;
    }

    public void setEligiblePlans(ArrayList<PlanDetail> eligiblePlans) {
        EligiblePlans = eligiblePlans;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getStatusMessage() {
        return StatusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        StatusMessage = statusMessage;
    }
}
