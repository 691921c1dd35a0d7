/*
 * Holds Wi-Fi fields for Gson mapping and Android parcelling: status, MAC address, signal
 * strength, maximum speed, frequency, SSID, BSSID, a 5 GHz flag and a message. writeToParcel and
 * the Parcel constructor must process the nine fields in the same order, because a Parcel holds
 * values by position only.
 */
package alrelio.android.consumer.diagnosis.models.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WifiEvent implements Parcelable {

    @SerializedName("Status")
    private int status;

    /**
     * The accessors are getMACAddress and setMACAddress, and the JSON key is "MACAddress".
     */
    @SerializedName("MACAddress")
    private String mACAddress;

    @SerializedName("SignalStrength")
    private int signalStrength;

    @SerializedName("MaxWifiSpeed")
    private int maxWifiSpeed;

    /**
     * The int frequency and the boolean is5GHz are stored independently; nothing here keeps them
     * consistent.
     */
    @SerializedName("Frequency")
    private int frequency;

    @SerializedName("SSID")
    private String sSID;

    @SerializedName("BSSID")
    private String bSSID;

    /**
     * Gson uses the key "Is5GHz", and the getter is named isIs5GHz.
     */
    @SerializedName("Is5GHz")
    private boolean is5GHz;

    @SerializedName("Message")
    private String message;

    public WifiEvent() {
    }

    /**
     * Reads fields in writeToParcel order. The int fields signalStrength, maxWifiSpeed and
     * frequency sit next to each other, so reordering them would swap values without any error.
     */
    protected WifiEvent(Parcel in) {
        status = in.readInt();
        mACAddress = in.readString();
        signalStrength = in.readInt();
        maxWifiSpeed = in.readInt();
        frequency = in.readInt();
        sSID = in.readString();
        bSSID = in.readString();
        // The flag travels as a byte: any nonzero byte reads as true, and writeToParcel writes 1
        // for true and 0 for false.
        is5GHz = in.readByte() != 0;
        message = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(mACAddress);
        dest.writeInt(signalStrength);
        dest.writeInt(maxWifiSpeed);
        dest.writeInt(frequency);
        dest.writeString(sSID);
        dest.writeString(bSSID);
        dest.writeByte((byte) (is5GHz ? 1 : 0));
        dest.writeString(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Entry point Android uses to unparcel WifiEvent objects and arrays of them.
     */
    public static final Creator<WifiEvent> CREATOR = new Creator<WifiEvent>() {
        @Override
        public WifiEvent createFromParcel(Parcel in) {
            return new WifiEvent(in);
        }

        @Override
        public WifiEvent[] newArray(int size) {
            return new WifiEvent[size];
        }
    };

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMACAddress() {
        return mACAddress;
    }

    public void setMACAddress(String mACAddress) {
        this.mACAddress = mACAddress;
    }

    public int getSignalStrength() {
        return signalStrength;
    }

    public void setSignalStrength(int signalStrength) {
        this.signalStrength = signalStrength;
    }

    public int getMaxWifiSpeed() {
        return maxWifiSpeed;
    }

    public void setMaxWifiSpeed(int maxWifiSpeed) {
        this.maxWifiSpeed = maxWifiSpeed;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public String getSSID() {
        return sSID;
    }

    public void setSSID(String sSID) {
        this.sSID = sSID;
    }

    public String getBSSID() {
        return bSSID;
    }

    public void setBSSID(String bSSID) {
        this.bSSID = bSSID;
    }

    public boolean isIs5GHz() {
        return is5GHz;
    }

    public void setIs5GHz(boolean is5GHz) {
        this.is5GHz = is5GHz;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
