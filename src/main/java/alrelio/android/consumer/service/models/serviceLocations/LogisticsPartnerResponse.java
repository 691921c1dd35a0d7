/*
 * Carries the logistics partner the server assigns, together with the vendor lists a consumer may
 * choose from, read from JSON by Gson. Each field has both a getter and a setter, so callers can
 * overwrite parsed values before using them. The dropOffServicePartner field is of this same type,
 * so one response can nest a second partner record for drop-off, and that record can in turn hold
 * its own vendor lists and a further nested partner. The class has no parcel code.
 */
package alrelio.android.consumer.service.models.serviceLocations;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import alrelio.android.consumer.data.models.Vendor;

/**
 * The logistics partner chosen for a pickup or drop-off, and the vendors a consumer may pick.
 */
public class LogisticsPartnerResponse {

    @SerializedName("PartnerID")
    private int partnerID;

    @SerializedName("PartnerServiceLocationID")
    private int partnerServiceLocationID;

    /**
     * Kept as the raw int from the JSON, and 0 when the key is absent.
     */
    @SerializedName("DeliveryMode")
    private int deliveryMode;

    @SerializedName("DedicatedDialog")
    private boolean dedicatedDialog;

    @SerializedName("ChooseLogisticsPartner")
    private boolean chooseLogisticsPartner;

    /**
     * Either vendor list is null, not empty, when its key is missing from the JSON.
     */
    @SerializedName("VendorList")
    private ArrayList<Vendor> vendorList;

    @SerializedName("DropOffVendorList")
    private ArrayList<Vendor> dropOffVendorList;

    /**
     * The nested record is null when the JSON has no "DropOffServicePartner" key. Gson stops
     * nesting at whatever depth the JSON ends, so callers must check for null before reading its
     * fields.
     */
    @SerializedName("DropOffServicePartner")
    private LogisticsPartnerResponse dropOffServicePartner;

    public LogisticsPartnerResponse() {
    }

    public int getPartnerID() {
        return partnerID;
    }

    public void setPartnerID(int partnerID) {
        this.partnerID = partnerID;
    }

    public int getPartnerServiceLocationID() {
        return partnerServiceLocationID;
    }

    public void setPartnerServiceLocationID(int partnerServiceLocationID) {
        this.partnerServiceLocationID = partnerServiceLocationID;
    }

    public int getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(int deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public boolean isDedicatedDialog() {
        return dedicatedDialog;
    }

    public void setDedicatedDialog(boolean dedicatedDialog) {
        this.dedicatedDialog = dedicatedDialog;
    }

    public boolean isChooseLogisticsPartner() {
        return chooseLogisticsPartner;
    }

    public void setChooseLogisticsPartner(boolean chooseLogisticsPartner) {
        this.chooseLogisticsPartner = chooseLogisticsPartner;
    }

    public ArrayList<Vendor> getVendorList() {
        return vendorList;
    }

    public void setVendorList(ArrayList<Vendor> vendorList) {
        this.vendorList = vendorList;
    }

    public ArrayList<Vendor> getDropOffVendorList() {
        return dropOffVendorList;
    }

    public void setDropOffVendorList(ArrayList<Vendor> dropOffVendorList) {
        this.dropOffVendorList = dropOffVendorList;
    }

    public LogisticsPartnerResponse getDropOffServicePartner() {
        return dropOffServicePartner;
    }

    public void setDropOffServicePartner(LogisticsPartnerResponse dropOffServicePartner) {
        this.dropOffServicePartner = dropOffServicePartner;
    }
}
