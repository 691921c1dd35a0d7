/*
 * Models one service request in both directions. The app fills it with setters and Gson turns it
 * into a request body, and Gson also fills it from the server's reply for later use. It is passed
 * between Android components as a Parcelable. Its parcel code nests three other Parcelables,
 * ConsumerAddress, ServiceCenter and DisplayInfo, along with a typed list of Issue. The parcel
 * constructor and writeToParcel must keep every field in the same order and type, because a Parcel
 * is read back strictly by position. isRateable is the one method that derives a value; every
 * other method gets or sets a single field.
 */
package alrelio.android.consumer.service.models.serviceRequests;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.service.models.track.DisplayInfo;

/**
 * A consumer's service request. The app fills it screen by screen (mode, address, issues,
 * slot) and sends it as the request body; the server answers with the saved request.
 */
public class ConsumerServiceRequest implements Parcelable {

    /**
     * Primitive fields can never be null, so Gson always writes them into the body, as 0, 0.0 or
     * false when unset; object fields left null are written or dropped according to the Gson
     * settings in use.
     */
    @SerializedName("ConsumerServiceRequestID")
    private int consumerServiceRequestID;

    @SerializedName("ServiceTypeID")
    private int serviceTypeID;

    @SerializedName("ConsumerID")
    private int consumerID;

    @SerializedName("ConsumerProductID")
    private int consumerProductID;

    @SerializedName("ProductID")
    private int productID;

    @SerializedName("BrandID")
    private int brandID;

    @SerializedName("ProductSubCategoryID")
    private int productSubCategoryID;

    @SerializedName("ProductUniqueID")
    private String productUniqueID;

    @SerializedName("ReferenceID")
    private String referenceID;

    @SerializedName("Token")
    private String token;

    @SerializedName("Status")
    private String status;

    @SerializedName("CreatedDate")
    private String createdDate;

    @SerializedName("RequestType")
    private String requestType;

    @SerializedName("ServiceRequestType")
    private String serviceRequestType;

    @SerializedName("RequestStateID")
    private int requestStateID;

    @SerializedName("Description")
    private String description;

    @SerializedName("Issues")
    private ArrayList<Issue> issues;

    @SerializedName("Lat")
    private double lat;

    @SerializedName("Lng")
    private double lng;

    /**
     * Held as an int, so a leading zero in the value cannot be kept; pinCode is a separate String
     * under its own key.
     */
    @SerializedName("Zipcode")
    private int zipcode;

    @SerializedName("PinCode")
    private String pinCode;

    @SerializedName("Landmark")
    private String landmark;

    @SerializedName("Address")
    private String address;

    @SerializedName("AddressType")
    private String addressType;

    @SerializedName("RegionCode")
    private String regionCode;

    @SerializedName("ConsumerFavouriteLocationID")
    private int consumerFavouriteLocationID;

    /**
     * A whole ConsumerAddress object, kept apart from the flat address, landmark and lat/lng
     * fields above; the two are set independently.
     */
    @SerializedName("DeliveryAddress")
    private ConsumerAddress deliveryAddress;

    @SerializedName("PartnerID")
    private int partnerID;

    @SerializedName("PartnerServiceLocationID")
    private int partnerServiceLocationID;

    @SerializedName("IsNonPartner")
    private int isNonPartner;

    @SerializedName("DeliveryMode")
    private int deliveryMode;

    /**
     * Holds a whole ServiceCenter, while partnerID and partnerServiceLocationID above hold only
     * IDs; each is set on its own.
     */
    @SerializedName("DropOffCenter")
    private ServiceCenter dropOffCenter;

    @SerializedName("ScheduledDateTime")
    private String scheduledDateTime;

    @SerializedName("ScheduledFromTime")
    private String scheduledFromTime;

    @SerializedName("ScheduledToTime")
    private String scheduledToTime;

    /**
     * Each boolean is false when its key is missing from the JSON.
     */
    @SerializedName("IsUrgent")
    private boolean isUrgent;

    @SerializedName("IsWarrantyApplicable")
    private boolean isWarrantyApplicable;

    @SerializedName("IsUnderRepair")
    private boolean isUnderRepair;

    @SerializedName("DocDownload")
    private boolean docDownload;

    @SerializedName("Walkin")
    private boolean walkin;

    @SerializedName("DisplayInfo")
    private DisplayInfo displayInfo;

    /**
     * An int rather than a boolean; isRateable treats only 0 as unrated.
     */
    @SerializedName("IsRatedByConsumer")
    private int isRatedByConsumer;

    /**
     * Android looks this creator up when the object is read from a Parcel, Intent extra or Bundle;
     * the constructor it calls is protected, so code outside the package rebuilds instances
     * through this creator.
     */
    public static final Creator<ConsumerServiceRequest> CREATOR = new Creator<ConsumerServiceRequest>() {
        @Override
        public ConsumerServiceRequest createFromParcel(Parcel in) {
            return new ConsumerServiceRequest(in);
        }

        @Override
        public ConsumerServiceRequest[] newArray(int size) {
            return new ConsumerServiceRequest[size];
        }
    };

    /**
     * Gson uses this no-argument constructor, so fields absent from the JSON keep Java defaults:
     * 0, 0.0, false or null.
     */
    public ConsumerServiceRequest() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected ConsumerServiceRequest(Parcel in) {
        consumerServiceRequestID = in.readInt();
        serviceTypeID = in.readInt();
        consumerID = in.readInt();
        consumerProductID = in.readInt();
        productID = in.readInt();
        brandID = in.readInt();
        productSubCategoryID = in.readInt();
        productUniqueID = in.readString();
        referenceID = in.readString();
        token = in.readString();
        status = in.readString();
        createdDate = in.readString();
        requestType = in.readString();
        serviceRequestType = in.readString();
        requestStateID = in.readInt();
        description = in.readString();
        // createTypedArrayList returns null when a null list was written and an empty list for an
        // empty one, so a request parceled before any issues were set comes back with null issues,
        // not an empty list.
        issues = in.createTypedArrayList(Issue.CREATOR);
        lat = in.readDouble();
        lng = in.readDouble();
        zipcode = in.readInt();
        pinCode = in.readString();
        landmark = in.readString();
        address = in.readString();
        addressType = in.readString();
        regionCode = in.readString();
        consumerFavouriteLocationID = in.readInt();
        // Each nested Parcelable is read with its own class's loader so Android can find its
        // CREATOR; a null written by writeParcelable comes back as null.
        deliveryAddress = in.readParcelable(ConsumerAddress.class.getClassLoader());
        partnerID = in.readInt();
        partnerServiceLocationID = in.readInt();
        isNonPartner = in.readInt();
        deliveryMode = in.readInt();
        dropOffCenter = in.readParcelable(ServiceCenter.class.getClassLoader());
        scheduledDateTime = in.readString();
        scheduledFromTime = in.readString();
        scheduledToTime = in.readString();
        // The five flags are read as single bytes in the order they were written; any nonzero byte
        // is true.
        isUrgent = in.readByte() != 0;
        isWarrantyApplicable = in.readByte() != 0;
        isUnderRepair = in.readByte() != 0;
        docDownload = in.readByte() != 0;
        walkin = in.readByte() != 0;
        displayInfo = in.readParcelable(DisplayInfo.class.getClassLoader());
        isRatedByConsumer = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Reordering or removing any write here without the same change in the parcel constructor
        // shifts every later read onto the wrong bytes.
        dest.writeInt(consumerServiceRequestID);
        dest.writeInt(serviceTypeID);
        dest.writeInt(consumerID);
        dest.writeInt(consumerProductID);
        dest.writeInt(productID);
        dest.writeInt(brandID);
        dest.writeInt(productSubCategoryID);
        dest.writeString(productUniqueID);
        dest.writeString(referenceID);
        dest.writeString(token);
        dest.writeString(status);
        dest.writeString(createdDate);
        dest.writeString(requestType);
        dest.writeString(serviceRequestType);
        dest.writeInt(requestStateID);
        dest.writeString(description);
        dest.writeTypedList(issues);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeInt(zipcode);
        dest.writeString(pinCode);
        dest.writeString(landmark);
        dest.writeString(address);
        dest.writeString(addressType);
        dest.writeString(regionCode);
        dest.writeInt(consumerFavouriteLocationID);
        // flags is passed on so that nested objects see the same write context, such as
        // PARCELABLE_WRITE_RETURN_VALUE.
        dest.writeParcelable(deliveryAddress, flags);
        dest.writeInt(partnerID);
        dest.writeInt(partnerServiceLocationID);
        dest.writeInt(isNonPartner);
        dest.writeInt(deliveryMode);
        dest.writeParcelable(dropOffCenter, flags);
        dest.writeString(scheduledDateTime);
        dest.writeString(scheduledFromTime);
        dest.writeString(scheduledToTime);
        dest.writeByte((byte) (isUrgent ? 1 : 0));
        dest.writeByte((byte) (isWarrantyApplicable ? 1 : 0));
        dest.writeByte((byte) (isUnderRepair ? 1 : 0));
        dest.writeByte((byte) (docDownload ? 1 : 0));
        dest.writeByte((byte) (walkin ? 1 : 0));
        dest.writeParcelable(displayInfo, flags);
        dest.writeInt(isRatedByConsumer);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** A completed request that the consumer has not rated yet asks for a rating. */
    public boolean isRateable() {
        // Status "SERVICE COMPLETED" with isRatedByConsumer 0 gives true, since the match ignores
        // case. "Service completed" with isRatedByConsumer 1 gives false, and any other nonzero
        // value, such as 2, also gives false. A null status gives false because the literal's
        // equalsIgnoreCase(null) returns false, so no null check is needed.
        return "Service completed".equalsIgnoreCase(status) && isRatedByConsumer == 0;
    }

    public int getConsumerServiceRequestID() {
        return consumerServiceRequestID;
    }

    public void setConsumerServiceRequestID(int consumerServiceRequestID) {
        this.consumerServiceRequestID = consumerServiceRequestID;
    }

    public int getServiceTypeID() {
        return serviceTypeID;
    }

    public void setServiceTypeID(int serviceTypeID) {
        this.serviceTypeID = serviceTypeID;
    }

    public int getConsumerID() {
        return consumerID;
    }

    public void setConsumerID(int consumerID) {
        this.consumerID = consumerID;
    }

    public int getConsumerProductID() {
        return consumerProductID;
    }

    public void setConsumerProductID(int consumerProductID) {
        this.consumerProductID = consumerProductID;
    }

    public int getProductID() {
        return productID;
    }

    public void setProductID(int productID) {
        this.productID = productID;
    }

    public int getBrandID() {
        return brandID;
    }

    public void setBrandID(int brandID) {
        this.brandID = brandID;
    }

    public int getProductSubCategoryID() {
        return productSubCategoryID;
    }

    public void setProductSubCategoryID(int productSubCategoryID) {
        this.productSubCategoryID = productSubCategoryID;
    }

    /**
     * productUniqueID has a setter but no getter; Gson still reads it for the body through the
     * field itself.
     */
    public void setProductUniqueID(String productUniqueID) {
        this.productUniqueID = productUniqueID;
    }

    public String getReferenceID() {
        return referenceID;
    }

    public void setReferenceID(String referenceID) {
        this.referenceID = referenceID;
    }

    public String getToken() {
        return token;
    }

    public String getStatus() {
        return status;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    /**
     * requestType, serviceRequestType and requestStateID have setters only, while token and status
     * have getters only.
     */
    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public void setServiceRequestType(String serviceRequestType) {
        this.serviceRequestType = serviceRequestType;
    }

    public void setRequestStateID(int requestStateID) {
        this.requestStateID = requestStateID;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ArrayList<Issue> getIssues() {
        return issues;
    }

    public void setIssues(ArrayList<Issue> issues) {
        this.issues = issues;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getZipcode() {
        return zipcode;
    }

    public void setZipcode(int zipcode) {
        this.zipcode = zipcode;
    }

    /**
     * Returns pinCode, filled from the "PinCode" key, not zipcode; zipcode has its own getter
     * above.
     */
    public String getPostcode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public int getConsumerFavouriteLocationID() {
        return consumerFavouriteLocationID;
    }

    public void setConsumerFavouriteLocationID(int consumerFavouriteLocationID) {
        this.consumerFavouriteLocationID = consumerFavouriteLocationID;
    }

    public ConsumerAddress getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(ConsumerAddress deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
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

    public void setIsNonPartner(int isNonPartner) {
        this.isNonPartner = isNonPartner;
    }

    public int getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(int deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    /**
     * Set-only; the whole ServiceCenter is written into the parcel, including its working-hours
     * list and each day's slots.
     */
    public void setDropOffCenter(ServiceCenter dropOffCenter) {
        this.dropOffCenter = dropOffCenter;
    }

    public String getScheduledDateTime() {
        return scheduledDateTime;
    }

    /**
     * The schedule fields are stored as plain strings exactly as given; no parsing or check
     * happens here.
     */
    public void setScheduledDateTime(String scheduledDateTime) {
        this.scheduledDateTime = scheduledDateTime;
    }

    public String getScheduledFromTime() {
        return scheduledFromTime;
    }

    public void setScheduledFromTime(String scheduledFromTime) {
        this.scheduledFromTime = scheduledFromTime;
    }

    public String getScheduledToTime() {
        return scheduledToTime;
    }

    public void setScheduledToTime(String scheduledToTime) {
        this.scheduledToTime = scheduledToTime;
    }

    public void setIsUrgent(boolean isUrgent) {
        this.isUrgent = isUrgent;
    }

    public boolean IsWarrantyApplicable() {
        return isWarrantyApplicable;
    }

    public boolean IsUnderRepair() {
        return isUnderRepair;
    }

    public boolean isDocDownload() {
        return docDownload;
    }

    public boolean isWalkin() {
        return walkin;
    }

    /**
     * null when the reply had no "DisplayInfo" key and no value was parceled.
     */
    public DisplayInfo getDisplayInfo() {
        return displayInfo;
    }
}
