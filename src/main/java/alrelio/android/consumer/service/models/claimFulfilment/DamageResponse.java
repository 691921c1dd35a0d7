/*
 * Maps one damage option from JSON, its "DamageID" and "DisplayText", for read-only use; it has
 * getters only and no parcel code.
 */
package alrelio.android.consumer.service.models.claimFulfilment;

import com.google.gson.annotations.SerializedName;

/**
 * One kind of damage a claim can name.
 */
public class DamageResponse {

    @SerializedName("DamageID")
    private int id;

    @SerializedName("DisplayText")
    private String displayText;

    public DamageResponse() {
    }

    public int getId() {
        return id;
    }

    public String getDisplayText() {
        return displayText;
    }
}
