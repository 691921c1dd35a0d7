/*
 * Holds one location reading (landmark, address, latitude and longitude, address type, zip code,
 * satellite info, a message and a status code) that Gson reads from capitalised JSON keys and
 * Android passes between components as a Parcelable. The coordinates are kept as strings, so lat
 * and lng must be parsed before any arithmetic. The parcel carries eight strings and then one int,
 * and the Parcel constructor reads them back in exactly the order writeToParcel writes them.
 */
package alrelio.android.consumer.diagnosis.models.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GPSEvent implements Parcelable {
    /**
     * Expose matters only when the Gson instance is built with
     * excludeFieldsWithoutExposeAnnotation. In that case only the six annotated fields are read
     * and written, and satelliteInfo, message and status are skipped, keeping their defaults of
     * null, null and 0.
     */
    @SerializedName("Landmark")
    @Expose
    private String landmark;
    @SerializedName("Address")
    @Expose
    private String address;
    @SerializedName("Lat")
    @Expose
    private String lat;
    @SerializedName("Lng")
    @Expose
    private String lng;
    @SerializedName("AddressType")
    @Expose
    private String addressType;
    @SerializedName("Zipcode")
    @Expose
    private String zipcode;
    @SerializedName("SatelliteInfo")
    private String satelliteInfo;
    @SerializedName("Message")
    private String message;
    @SerializedName("Status")
    private int status;

    public GPSEvent() {
    }

    /**
     * A new field needs a write in writeToParcel and a read here at the same position. Without
     * both, each later read here picks up the wrong value.
     */
    protected GPSEvent(Parcel in) {
        landmark = in.readString();
        address = in.readString();
        lat = in.readString();
        lng = in.readString();
        addressType = in.readString();
        zipcode = in.readString();
        satelliteInfo = in.readString();
        message = in.readString();
        status = in.readInt();
    }

    public static final Creator<GPSEvent> CREATOR = new Creator<GPSEvent>() {
        @Override
        public GPSEvent createFromParcel(Parcel in) {
            return new GPSEvent(in);
        }

        @Override
        public GPSEvent[] newArray(int size) {
            return new GPSEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(landmark);
        dest.writeString(address);
        dest.writeString(lat);
        dest.writeString(lng);
        dest.writeString(addressType);
        dest.writeString(zipcode);
        dest.writeString(satelliteInfo);
        dest.writeString(message);
        dest.writeInt(status);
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

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getSatelliteInfo() {
        return satelliteInfo;
    }

    public void setSatelliteInfo(String satelliteInfo) {
        this.satelliteInfo = satelliteInfo;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the same instance that the CREATOR field holds.
     */
    public static Creator<GPSEvent> getCREATOR() {
        return CREATOR;
    }
}
