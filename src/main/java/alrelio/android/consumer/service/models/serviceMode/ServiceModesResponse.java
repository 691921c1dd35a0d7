/*
 * Gathers, from one JSON reply parsed by Gson, what is needed to choose how a device is serviced
 * at an address. This covers the ServiceMode list, service and drop-off centres, self-courier
 * locations, brand and contact data, and pickup and drop-off instructions. It also repeats at top
 * level the partner fields of LogisticsPartnerResponse: partner and location IDs, delivery mode,
 * the dialog and choice flags, vendor lists and a nested drop-off partner. Callers read all of
 * these directly from this object. Every field is read-only through getters, and the class has no
 * parcel code.
 */
package alrelio.android.consumer.service.models.serviceMode;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import alrelio.android.consumer.data.models.Brand;
import alrelio.android.consumer.data.models.SupportInfo;
import alrelio.android.consumer.data.models.Vendor;
import alrelio.android.consumer.service.models.serviceLocations.LogisticsPartnerResponse;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.service.models.serviceRequests.DropOffInstructions;
import alrelio.android.consumer.service.models.serviceRequests.PickupInstructions;
import alrelio.android.consumer.service.models.track.ServiceLocation;

/**
 * The service modes open at an address, with the centres, logistics partner and instructions
 * that go with them.
 */
public class ServiceModesResponse {

    @SerializedName("Modes")
    private ArrayList<ServiceMode> modes;

    /**
     * Service and drop-off centres share the ServiceCenter type; self-courier locations are held
     * as ServiceLocation instead.
     */
    @SerializedName("ServiceLocations")
    private ArrayList<ServiceCenter> serviceLocations;

    @SerializedName("SelfCourierServiceLocations")
    private ArrayList<ServiceLocation> selfCourierServiceLocations;

    @SerializedName("DropOffLocations")
    private ArrayList<ServiceCenter> dropOffLocations;

    @SerializedName("Brand")
    private Brand brand;

    @SerializedName("ContactDetails")
    private SupportInfo contactDetails;

    /**
     * False when the key is absent, so a reply without "IsServiceable" reads as not serviceable;
     * noServiceMessage is a separate field and is null when its own key is absent.
     */
    @SerializedName("IsServiceable")
    private boolean serviceable;

    @SerializedName("NoServiceMessage")
    private String noServiceMessage;

    /**
     * An int, not a boolean, passed through as the server sends it, and 0 when absent.
     */
    @SerializedName("IsAdvanceChargeApplicable")
    private int isAdvanceChargeApplicable;

    @SerializedName("PickupInstructions")
    private PickupInstructions pickupInstructions;

    @SerializedName("DropOffInstructions")
    private DropOffInstructions dropOffInstructions;

    /**
     * From here down the fields mirror LogisticsPartnerResponse key for key, so the same JSON
     * names fill either class.
     */
    @SerializedName("PartnerID")
    private int partnerID;

    @SerializedName("PartnerServiceLocationID")
    private int partnerServiceLocationID;

    @SerializedName("DeliveryMode")
    private int deliveryMode;

    @SerializedName("DedicatedDialog")
    private boolean dedicatedDialog;

    @SerializedName("ChooseLogisticsPartner")
    private boolean chooseLogisticsPartner;

    @SerializedName("VendorList")
    private ArrayList<Vendor> vendorList;

    @SerializedName("DropOffVendorList")
    private ArrayList<Vendor> dropOffVendorList;

    /**
     * This nested object is the only partner data held as a LogisticsPartnerResponse; it is null
     * when the key is absent.
     */
    @SerializedName("DropOffServicePartner")
    private LogisticsPartnerResponse dropOffServicePartner;

    public ServiceModesResponse() {
    }

    public ArrayList<ServiceMode> getModes() {
        return modes;
    }

    public ArrayList<ServiceCenter> getServiceLocations() {
        return serviceLocations;
    }

    public ArrayList<ServiceLocation> getSelfCourierServiceLocations() {
        return selfCourierServiceLocations;
    }

    public ArrayList<ServiceCenter> getDropOffLocations() {
        return dropOffLocations;
    }

    public Brand getBrand() {
        return brand;
    }

    public SupportInfo getContactDetails() {
        return contactDetails;
    }

    public boolean isServiceable() {
        return serviceable;
    }

    public String getNoServiceMessage() {
        return noServiceMessage;
    }

    public int getIsAdvanceChargeApplicable() {
        return isAdvanceChargeApplicable;
    }

    public PickupInstructions getPickupInstructions() {
        return pickupInstructions;
    }

    public DropOffInstructions getDropOffInstructions() {
        return dropOffInstructions;
    }

    public int getPartnerID() {
        return partnerID;
    }

    public int getPartnerServiceLocationID() {
        return partnerServiceLocationID;
    }

    public int getDeliveryMode() {
        return deliveryMode;
    }

    public boolean isDedicatedDialog() {
        return dedicatedDialog;
    }

    public boolean isChooseLogisticsPartner() {
        return chooseLogisticsPartner;
    }

    public ArrayList<Vendor> getVendorList() {
        return vendorList;
    }

    public ArrayList<Vendor> getDropOffVendorList() {
        return dropOffVendorList;
    }

    public LogisticsPartnerResponse getDropOffServicePartner() {
        return dropOffServicePartner;
    }
}
