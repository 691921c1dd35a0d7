/*
 * Describes one service or drop-off centre as Gson reads it from JSON, and carries it between
 * components as a Parcelable; ConsumerServiceRequest also parcels one as its dropOffCenter. The
 * parcel constructor and writeToParcel move the fields in one fixed order: three ints, five
 * strings, three doubles, three strings, and then the working-hours list. That list is written
 * through ScheduleDate's own parcel code, which in turn writes each day's TimeSlot list. Any
 * change to the field order in any of these three classes must be made on both its read side and
 * its write side.
 */
package alrelio.android.consumer.service.models.serviceLocations;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import alrelio.android.consumer.service.models.schedule.ScheduleDate;

/**
 * A service or drop-off centre, with its distance from the consumer and its opening times.
 */
public class ServiceCenter implements Parcelable {

    @SerializedName("PartnerID")
    private int partnerID;

    @SerializedName("PartnerServiceLocationID")
    private int partnerServiceLocationID;

    /**
     * Kept as an int, not a boolean, so the value passes through exactly as the server sends it;
     * it is 0 when the key is absent.
     */
    @SerializedName("IsNonPartner")
    private int isNonPartner;

    @SerializedName("ServiceLocationCode")
    private String serviceLocationCode;

    @SerializedName("ServiceLocationName")
    private String serviceLocationName;

    @SerializedName("NameOfFirm")
    private String nameOfFirm;

    @SerializedName("Address")
    private String address;

    @SerializedName("ContactNo")
    private String contactNo;

    @SerializedName("Lat")
    private double lat;

    @SerializedName("Lng")
    private double lng;

    /**
     * Taken as given from the JSON; nothing here computes it from lat and lng.
     */
    @SerializedName("Distance")
    private double distance;

    @SerializedName("WorkingFrom")
    private String workingFrom;

    @SerializedName("WorkingTo")
    private String workingTo;

    @SerializedName("WorkingDays")
    private String workingDays;

    /**
     * Each entry is a ScheduleDate for one day, holding that day's slots.
     */
    @SerializedName("WorkingHours")
    private ArrayList<ScheduleDate> workingHours;

    public static final Creator<ServiceCenter> CREATOR = new Creator<ServiceCenter>() {
        @Override
        public ServiceCenter createFromParcel(Parcel in) {
            return new ServiceCenter(in);
        }

        @Override
        public ServiceCenter[] newArray(int size) {
            return new ServiceCenter[size];
        }
    };

    public ServiceCenter() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected ServiceCenter(Parcel in) {
        partnerID = in.readInt();
        partnerServiceLocationID = in.readInt();
        isNonPartner = in.readInt();
        serviceLocationCode = in.readString();
        serviceLocationName = in.readString();
        nameOfFirm = in.readString();
        address = in.readString();
        contactNo = in.readString();
        lat = in.readDouble();
        lng = in.readDouble();
        distance = in.readDouble();
        workingFrom = in.readString();
        workingTo = in.readString();
        workingDays = in.readString();
        // A list written as null comes back as null, and an empty list comes back empty;
        // createTypedArrayList rebuilds each entry with ScheduleDate.CREATOR.
        workingHours = in.createTypedArrayList(ScheduleDate.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(partnerID);
        dest.writeInt(partnerServiceLocationID);
        dest.writeInt(isNonPartner);
        dest.writeString(serviceLocationCode);
        dest.writeString(serviceLocationName);
        dest.writeString(nameOfFirm);
        dest.writeString(address);
        dest.writeString(contactNo);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeDouble(distance);
        dest.writeString(workingFrom);
        dest.writeString(workingTo);
        dest.writeString(workingDays);
        // Inside each ScheduleDate the date goes out as epoch millis, or -1 when the date is null,
        // so a null date survives the round trip.
        dest.writeTypedList(workingHours);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getPartnerID() {
        return partnerID;
    }

    public int getPartnerServiceLocationID() {
        return partnerServiceLocationID;
    }

    public int getIsNonPartner() {
        return isNonPartner;
    }

    public String getServiceLocationCode() {
        return serviceLocationCode;
    }

    public String getServiceLocationName() {
        return serviceLocationName;
    }

    public String getNameOfFirm() {
        return nameOfFirm;
    }

    public String getAddress() {
        return address;
    }

    public String getContactNo() {
        return contactNo;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public double getDistance() {
        return distance;
    }

    public String getWorkingFrom() {
        return workingFrom;
    }

    public String getWorkingTo() {
        return workingTo;
    }

    public String getWorkingDays() {
        return workingDays;
    }

    public ArrayList<ScheduleDate> getWorkingHours() {
        return workingHours;
    }

    /**
     * The only setter in the class; every other field keeps the value that Gson or the parcel gave
     * it.
     */
    public void setWorkingHours(ArrayList<ScheduleDate> workingHours) {
        this.workingHours = workingHours;
    }
}
