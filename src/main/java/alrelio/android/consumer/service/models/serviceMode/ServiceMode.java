/*
 * Maps one service option from JSON with Gson: its type ID, labels, remarks and two flags, all
 * read through getters only.
 */
package alrelio.android.consumer.service.models.serviceMode;

import com.google.gson.annotations.SerializedName;

/**
 * One way a device can be serviced (pickup, carry-in, drop-off, ...), and whether it is open.
 */
public class ServiceMode {

    /**
     * 0 when the key is absent.
     */
    @SerializedName("ServiceTypeID")
    private int serviceTypeID;

    @SerializedName("Type")
    private String type;

    @SerializedName("Description")
    private String description;

    @SerializedName("Remark")
    private String remark;

    @SerializedName("UnavailabilityRemark")
    private String unavailabilityRemark;

    /**
     * A key missing from the JSON leaves this flag false, so a mode counts as unavailable unless
     * the server says otherwise.
     */
    @SerializedName("IsAvailable")
    private boolean available;

    /**
     * Defaults to false in the same way when the key is absent.
     */
    @SerializedName("IsDeliveryAddressChangeable")
    private boolean deliveryAddressChangeable;

    public ServiceMode() {
    }

    public int getServiceTypeID() {
        return serviceTypeID;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public String getRemark() {
        return remark;
    }

    public String getUnavailabilityRemark() {
        return unavailabilityRemark;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isDeliveryAddressChangeable() {
        return deliveryAddressChangeable;
    }
}
