/*
 * Holds the tracking details of one service request and lets them move between Android components
 * as a Parcelable. The Parcel constructor reads fields in exactly the order writeToParcel writes
 * them: four nested parcelables, two typed lists, support info, ten strings, three ints, then six
 * booleans as bytes. Getters and setters expose every field directly. The list getters hand back
 * the stored list itself rather than a copy, so changes a caller makes to it show up in this
 * object and in what it later parcels.
 */
package alrelio.android.consumer.service.models.track;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.SupportInfo;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;

public class TrackRequestResponse implements Parcelable {
    private ServiceLocation ServiceLocation;
    private EngineerDetails Engineer;
    private ConsumerProduct consumerProduct;
    private ServiceCenter DropOffCenter;
    /**
     * The lists start empty, so a freshly constructed instance returns non-null lists. The Parcel
     * constructor replaces groupDetail and Logs with what it reads, which is null if null was
     * written.
     */
    private ArrayList<GroupDetail> groupDetail = new ArrayList<>();
    private ArrayList<TrackLogs> Logs = new ArrayList<>();
    /**
     * LogisticsStatusList is neither written nor read by the Parcel methods. An instance rebuilt
     * from a Parcel therefore keeps only this empty initial list, whatever the sender held.
     */
    private ArrayList<LogisticsStatusList> LogisticsStatusList = new ArrayList<>();
    private SupportInfo SupportInfo;
    private String Address;
    private String CurrentLatLng;
    private String Lat;
    private String Lng;
    private String DeliveryDate;
    private String ReferenceID;
    private String IntegrationID;
    private String Status;
    private String WayBillNumber;
    private String Zipcode;
    private int ServiceTypeID;
    /**
     * The Parcel methods handle rating before IsRatedByConsumer, the reverse of their declaration
     * order. Both sides must keep that same order.
     */
    private int IsRatedByConsumer;
    private int rating;
    private boolean isCancelable;
    private boolean isReschedulable;
    private boolean ShowJobSheet;
    private boolean Hidden;
    private boolean ShowLogisiticsStatus;
    private boolean ShowProvider;

    /**
     * Android looks up this static CREATOR to rebuild instances. createFromParcel delegates to the
     * protected Parcel constructor, and newArray only allocates an array of the requested size
     * with every slot null.
     */
    public static final Creator<TrackRequestResponse> CREATOR = new Creator<TrackRequestResponse>() {
        @Override
        public TrackRequestResponse createFromParcel(Parcel in) {
            return new TrackRequestResponse(in);
        }

        @Override
        public TrackRequestResponse[] newArray(int size) {
            return new TrackRequestResponse[size];
        }
    };

    /**
     * A Parcel holds no field names, so this constructor must read values in the same sequence and
     * with the same types that writeToParcel uses. Adding or moving a field on one side only
     * shifts every later read; for example, a string read where an int was written corrupts all
     * the fields after it. Each nested parcelable is read with its own class's loader so its
     * CREATOR can be found.
     */
    protected TrackRequestResponse(Parcel in) {
        ServiceLocation = in.readParcelable(ServiceLocation.class.getClassLoader());
        Engineer = in.readParcelable(EngineerDetails.class.getClassLoader());
        consumerProduct = in.readParcelable(ConsumerProduct.class.getClassLoader());
        DropOffCenter = in.readParcelable(ServiceCenter.class.getClassLoader());
        // createTypedArrayList returns null when the writer passed a null list. Otherwise it
        // builds a new list, creating each element through the element type's CREATOR.
        groupDetail = in.createTypedArrayList(GroupDetail.CREATOR);
        Logs = in.createTypedArrayList(TrackLogs.CREATOR);
        SupportInfo = in.readParcelable(SupportInfo.class.getClassLoader());
        Address = in.readString();
        CurrentLatLng = in.readString();
        Lat = in.readString();
        Lng = in.readString();
        DeliveryDate = in.readString();
        ReferenceID = in.readString();
        IntegrationID = in.readString();
        Status = in.readString();
        WayBillNumber = in.readString();
        Zipcode = in.readString();
        ServiceTypeID = in.readInt();
        rating = in.readInt();
        IsRatedByConsumer = in.readInt();
        // Each boolean travels as a single byte, and any nonzero byte reads back as true.
        isCancelable = in.readByte() != 0;
        isReschedulable = in.readByte() != 0;
        ShowJobSheet = in.readByte() != 0;
        Hidden = in.readByte() != 0;
        ShowLogisiticsStatus = in.readByte() != 0;
        ShowProvider = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(ServiceLocation, flags);
        dest.writeParcelable(Engineer, flags);
        dest.writeParcelable(consumerProduct, flags);
        dest.writeParcelable(DropOffCenter, flags);
        // writeTypedList records the element count, or a null marker, followed by each element's
        // contents with no class names. That is why the reader must supply GroupDetail.CREATOR and
        // TrackLogs.CREATOR itself.
        dest.writeTypedList(groupDetail);
        dest.writeTypedList(Logs);
        dest.writeParcelable(SupportInfo, flags);
        dest.writeString(Address);
        dest.writeString(CurrentLatLng);
        dest.writeString(Lat);
        dest.writeString(Lng);
        dest.writeString(DeliveryDate);
        dest.writeString(ReferenceID);
        dest.writeString(IntegrationID);
        dest.writeString(Status);
        dest.writeString(WayBillNumber);
        dest.writeString(Zipcode);
        dest.writeInt(ServiceTypeID);
        dest.writeInt(rating);
        dest.writeInt(IsRatedByConsumer);
        // Encodes each boolean as 1 or 0 to match the != 0 test on the reading side.
        dest.writeByte((byte) (isCancelable ? 1 : 0));
        dest.writeByte((byte) (isReschedulable ? 1 : 0));
        dest.writeByte((byte) (ShowJobSheet ? 1 : 0));
        dest.writeByte((byte) (Hidden ? 1 : 0));
        dest.writeByte((byte) (ShowLogisiticsStatus ? 1 : 0));
        dest.writeByte((byte) (ShowProvider ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ServiceLocation getServiceLocation() {
        return ServiceLocation;
    }

    public void setServiceLocation(ServiceLocation serviceLocation) {
        ServiceLocation = serviceLocation;
    }

    public EngineerDetails getEngineer() {
        return Engineer;
    }

    public void setEngineer(EngineerDetails engineer) {
        Engineer = engineer;
    }

    public ConsumerProduct getConsumerProduct() {
        return consumerProduct;
    }

    public void setConsumerProduct(ConsumerProduct consumerProduct) {
        this.consumerProduct = consumerProduct;
    }

    public ServiceCenter getDropOffCenter() {
        return DropOffCenter;
    }

    public void setDropOffCenter(ServiceCenter dropOffCenter) {
        DropOffCenter = dropOffCenter;
    }

    /**
     * Returns the stored list, not a copy, so adding to it changes what this object will parcel.
     */
    public ArrayList<GroupDetail> getGroupDetail() {
        return groupDetail;
    }

    /**
     * Stores the caller's list as given, null included. A null groupDetail is written as a null
     * marker and read back as null.
     */
    public void setGroupDetail(ArrayList<GroupDetail> groupDetail) {
        this.groupDetail = groupDetail;
    }

    public ArrayList<TrackLogs> getLogs() {
        return Logs;
    }

    public void setLogs(ArrayList<TrackLogs> logs) {
        Logs = logs;
    }

    public ArrayList<LogisticsStatusList> getLogisticsStatusList() {
        return LogisticsStatusList;
    }

    public void setLogisticsStatusList(ArrayList<LogisticsStatusList> logisticsStatusList) {
        LogisticsStatusList = logisticsStatusList;
    }

    public SupportInfo getSupportInfo() {
        return SupportInfo;
    }

    public void setSupportInfo(SupportInfo supportInfo) {
        SupportInfo = supportInfo;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getCurrentLatLng() {
        return CurrentLatLng;
    }

    public void setCurrentLatLng(String currentLatLng) {
        CurrentLatLng = currentLatLng;
    }

    public String getLat() {
        return Lat;
    }

    public void setLat(String lat) {
        Lat = lat;
    }

    public String getLng() {
        return Lng;
    }

    public void setLng(String lng) {
        Lng = lng;
    }

    public String getDeliveryDate() {
        return DeliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        DeliveryDate = deliveryDate;
    }

    public String getReferenceID() {
        return ReferenceID;
    }

    public void setReferenceID(String referenceID) {
        ReferenceID = referenceID;
    }

    public String getIntegrationID() {
        return IntegrationID;
    }

    public void setIntegrationID(String integrationID) {
        IntegrationID = integrationID;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getWayBillNumber() {
        return WayBillNumber;
    }

    public void setWayBillNumber(String wayBillNumber) {
        WayBillNumber = wayBillNumber;
    }

    public String getZipcode() {
        return Zipcode;
    }

    public void setZipcode(String zipcode) {
        Zipcode = zipcode;
    }

    public int getServiceTypeID() {
        return ServiceTypeID;
    }

    public void setServiceTypeID(int serviceTypeID) {
        ServiceTypeID = serviceTypeID;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public int getIsRatedByConsumer() {
        return IsRatedByConsumer;
    }

    public void setIsRatedByConsumer(int isRatedByConsumer) {
        IsRatedByConsumer = isRatedByConsumer;
    }

    public boolean isCancelable() {
        return isCancelable;
    }

    public void setCancelable(boolean cancelable) {
        isCancelable = cancelable;
    }

    public boolean isReschedulable() {
        return isReschedulable;
    }

    public void setReschedulable(boolean reschedulable) {
        isReschedulable = reschedulable;
    }

    public boolean isShowJobSheet() {
        return ShowJobSheet;
    }

    public void setShowJobSheet(boolean showJobSheet) {
        ShowJobSheet = showJobSheet;
    }

    public boolean isHidden() {
        return Hidden;
    }

    public void setHidden(boolean hidden) {
        Hidden = hidden;
    }

    public boolean isShowLogisiticsStatus() {
        return ShowLogisiticsStatus;
    }

    public void setShowLogisiticsStatus(boolean showLogisiticsStatus) {
        ShowLogisiticsStatus = showLogisiticsStatus;
    }

    public boolean isShowProvider() {
        return ShowProvider;
    }

    public void setShowProvider(boolean showProvider) {
        ShowProvider = showProvider;
    }
}
