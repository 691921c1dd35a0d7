/*
 * Carries one service location that Gson parses and Android components pass to each other as a
 * Parcelable. The Parcel constructor and writeToParcel must handle the same fields in the same
 * order, two ints then seven strings, because a Parcel is read back by position. CREATOR is the
 * entry Android uses to rebuild instances.
 */
package alrelio.android.consumer.service.models.track;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The service location that handles a request, as the track and service-mode replies carry it.
 */
public class ServiceLocation implements Parcelable {

    @SerializedName("PartnerID")
    private int partnerID;

    @SerializedName("PartnerServiceLocationID")
    private int partnerServiceLocationID;

    @SerializedName("ServiceLocationName")
    private String serviceLocationName;

    @SerializedName("Address")
    private String address;

    @SerializedName("Landmark")
    private String landmark;

    /**
     * Coordinates stay as strings here, so a caller must parse them before using them as numbers.
     */
    @SerializedName("Lat")
    private String lat;

    @SerializedName("Lng")
    private String lng;

    @SerializedName("ContactNo1")
    private String contactNo1;

    @SerializedName("ContactNo2")
    private String contactNo2;

    /**
     * Android looks up this public static field by the name CREATOR when it unparcels the class,
     * so renaming it or hiding it would stop reading.
     */
    public static final Creator<ServiceLocation> CREATOR = new Creator<ServiceLocation>() {
        @Override
        public ServiceLocation createFromParcel(Parcel in) {
            return new ServiceLocation(in);
        }

        @Override
        public ServiceLocation[] newArray(int size) {
            return new ServiceLocation[size];
        }
    };

    public ServiceLocation() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected ServiceLocation(Parcel in) {
        partnerID = in.readInt();
        partnerServiceLocationID = in.readInt();
        serviceLocationName = in.readString();
        address = in.readString();
        landmark = in.readString();
        lat = in.readString();
        lng = in.readString();
        contactNo1 = in.readString();
        contactNo2 = in.readString();
    }

    /**
     * A new field must be written here and read in the constructor at the matching position, or
     * every later field is read shifted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(partnerID);
        dest.writeInt(partnerServiceLocationID);
        dest.writeString(serviceLocationName);
        dest.writeString(address);
        dest.writeString(landmark);
        dest.writeString(lat);
        dest.writeString(lng);
        dest.writeString(contactNo1);
        dest.writeString(contactNo2);
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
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

    public String getServiceLocationName() {
        return serviceLocationName;
    }

    public String getAddress() {
        return address;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getContactNo1() {
        return contactNo1;
    }

    public String getContactNo2() {
        return contactNo2;
    }
}
