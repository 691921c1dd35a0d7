/*
 * Carries the list of logistics documents that Gson reads from the LogisticsDocs key; the list
 * stays null when that key is absent.
 */
package alrelio.android.consumer.service.models.serviceRequests;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Logistics details of a pickup or drop request.
 */
public class PickupDropLogisticsDetails {

    @SerializedName("LogisticsDocs")
    private ArrayList<PickupDocuments> logisticsDocs;

    public PickupDropLogisticsDetails() {
    }

    public ArrayList<PickupDocuments> getLogisticsDocs() {
        return logisticsDocs;
    }
}
