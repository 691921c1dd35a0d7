/*
 * Holds one saved consumer address, with fields mapped to JSON keys through Gson annotations, and
 * flattens it into an Android Parcel so it can move between components. The parcel constructor and
 * writeToParcel must handle the fields in the same order, with isActive stored as one byte between
 * regionCode and city. The postal code lives in two fields, a string pincode and an int zipcode,
 * and getPostcode merges them. hasChanged and hasServiceAvailabilityChanged use that merged value
 * to compare this address with an edited copy.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import alrelio.android.consumer.util.FallbackValue;

public class ConsumerAddress implements Parcelable {

    @SerializedName("ConsumerFavouriteLocationID")
    @Expose
    private int consumerFavouriteLocationID;

    @SerializedName("ConsumerID")
    @Expose
    private int consumerID;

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
    private int zipcode;

    @SerializedName("PinCode")
    @Expose
    private String pincode;

    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;

    @SerializedName("RegionCode")
    private String regionCode;

    @SerializedName("City")
    private String city;

    @SerializedName("State")
    private String state;

    @SerializedName("StateID")
    private int stateId;

    public ConsumerAddress() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them, because a Parcel holds
     * no field names; changing a read or a write on one side only would shift every later value
     * into the wrong field.
     */
    protected ConsumerAddress(Parcel in) {
        consumerFavouriteLocationID = in.readInt();
        consumerID = in.readInt();
        landmark = in.readString();
        address = in.readString();
        lat = in.readString();
        lng = in.readString();
        addressType = in.readString();
        zipcode = in.readInt();
        pincode = in.readString();
        createdDate = in.readString();
        regionCode = in.readString();
        isActive = in.readByte() != 0;
        city = in.readString();
        state = in.readString();
        stateId = in.readInt();
    }

    /**
     * The framework looks this up under the exact name CREATOR to rebuild instances from a parcel,
     * so it must stay public and static.
     */
    public static final Creator<ConsumerAddress> CREATOR = new Creator<ConsumerAddress>() {
        @Override
        public ConsumerAddress createFromParcel(Parcel in) {
            return new ConsumerAddress(in);
        }

        @Override
        public ConsumerAddress[] newArray(int size) {
            return new ConsumerAddress[size];
        }
    };

    /**
     * Has no Gson annotations; it is set only through setActive or the parcel, where it is stored
     * as 1 for true and 0 for false.
     */
    private boolean isActive;

    /**
     * Sets only the address type; the ints stay 0, the strings null and isActive false.
     */
    public ConsumerAddress(final String addressType) {
        this.addressType = addressType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(consumerFavouriteLocationID);
        dest.writeInt(consumerID);
        dest.writeString(landmark);
        dest.writeString(address);
        dest.writeString(lat);
        dest.writeString(lng);
        dest.writeString(addressType);
        dest.writeInt(zipcode);
        dest.writeString(pincode);
        dest.writeString(createdDate);
        dest.writeString(regionCode);
        dest.writeByte((byte) (isActive ? 1 : 0));
        dest.writeString(city);
        dest.writeString(state);
        dest.writeInt(stateId);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getConsumerFavouriteLocationID() {
        return consumerFavouriteLocationID;
    }

    public void setConsumerFavouriteLocationID(final int consumerFavouriteLocationID) {
        this.consumerFavouriteLocationID = consumerFavouriteLocationID;
    }

    public int getConsumerID() {
        return consumerID;
    }

    public void setConsumerID(final int consumerID) {
        this.consumerID = consumerID;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(final String landmark) {
        this.landmark = landmark;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(final String address) {
        this.address = address;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(final String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(final String lng) {
        this.lng = lng;
    }

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(final String addressType) {
        this.addressType = addressType;
    }

    public int getZipcode() {
        return zipcode;
    }

    public void setZipcode(final int zipcode) {
        this.zipcode = zipcode;
    }

    /**
     * Parses text into the int zipcode and stores 0 whenever that fails: "560001" stores 560001,
     * while "56A" and "99999999999" (past int range) store 0. Empty or null input is set to 0 by
     * the check and then again by the catch, because parseInt rejects it with
     * NumberFormatException.
     */
    public void setZipcode(final String zipcode) {
        if (TextUtils.isEmpty(zipcode)) {
            this.zipcode = 0;
        }
        try {
            final int zip = Integer.parseInt(zipcode);
            this.zipcode = zip;
        } catch (final NumberFormatException e) {
            this.zipcode = 0;
        }
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(final String pincode) {
        this.pincode = pincode;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(final String createdDate) {
        this.createdDate = createdDate;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(final String regionCode) {
        this.regionCode = regionCode;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(final boolean active) {
        isActive = active;
    }

    public String getCity() {
        return city;
    }

    public void setCity(final String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(final String state) {
        this.state = state;
    }

    public int getStateId() {
        return stateId;
    }

    public void setStateId(final int stateId) {
        this.stateId = stateId;
    }

    /**
     * Prefers a non-empty pincode, then a non-zero zipcode, then "", so it never returns null.
     * With pincode null and zipcode 560001 it returns "560001"; with pincode "AB1" and the same
     * zipcode it returns "AB1".
     */
    public String getPostcode() {
        if (!TextUtils.isEmpty(pincode)) return pincode;
        if (zipcode != 0) return String.valueOf(zipcode);
        return "";
    }

    /**
     * Reports an edit when postcode, address, landmark, lat or lng differ, ignoring case; city,
     * state, address type and region code are not compared. Each field passes through
     * FallbackValue with an empty-string fallback. updatedAddress must not be null, since its
     * getters are called directly. Its postcode needs no fallback because getPostcode never
     * returns null.
     */
    public boolean hasChanged(final ConsumerAddress updatedAddress) {
        return !FallbackValue.of(getPostcode(), "").get()
                .equalsIgnoreCase(updatedAddress.getPostcode())
                || !FallbackValue.of(address, "").get()
                .equalsIgnoreCase(FallbackValue.of(updatedAddress.getAddress(), "").get())
                || !FallbackValue.of(landmark, "").get()
                .equalsIgnoreCase(FallbackValue.of(updatedAddress.getLandmark(), "").get())
                || !FallbackValue.of(lat, "").get()
                .equalsIgnoreCase(FallbackValue.of(updatedAddress.getLat(), "").get())
                || !FallbackValue.of(lng, "").get()
                .equalsIgnoreCase(FallbackValue.of(updatedAddress.getLng(), "").get());
    }

    /**
     * Narrower than hasChanged: only postcode, lat and lng are compared. An edit to the address
     * text or landmark alone returns false, while changing lat from "12.97" to "12.98" returns
     * true.
     */
    public boolean hasServiceAvailabilityChanged(final ConsumerAddress updatedAddress) {
        return !FallbackValue.of(getPostcode(), "").get().equalsIgnoreCase(
                updatedAddress.getPostcode())
                || !FallbackValue.of(lat, "").get()
                .equalsIgnoreCase(FallbackValue.of(updatedAddress.getLat(), "").get())
                || !FallbackValue.of(lng, "").get()
                .equalsIgnoreCase(FallbackValue.of(updatedAddress.getLng(), "").get());
    }
}
