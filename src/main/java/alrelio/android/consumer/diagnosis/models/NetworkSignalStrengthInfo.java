/*
 * Parcelable record of ten strings describing the phone's service state, signal, SIM and network.
 * Values come in through the full constructor or the setters and are read back through the
 * getters. The fields are written to the Parcel in declaration order, and the private Parcel
 * constructor, which only CREATOR calls, reads them back in that same order. Every field is a
 * String, so a numeric reading such as the signal level has to be converted by the caller.
 * Parcel.writeString accepts null, so unset fields come back as null rather than failing.
 */
package alrelio.android.consumer.diagnosis.models;

import android.os.Parcel;
import android.os.Parcelable;

public class NetworkSignalStrengthInfo implements Parcelable {

    private String serviceState;
    private String signalStrength;
    private String signalLevel;
    private String IMEI;
    private String phoneNumber;
    private String operatorName;
    private String simCountryCode;
    private String simSerialNumber;
    private String networkType;
    private String phoneType;

    public static final Creator<NetworkSignalStrengthInfo> CREATOR = new Creator<NetworkSignalStrengthInfo>() {
        @Override
        public NetworkSignalStrengthInfo createFromParcel(Parcel in) {
            return new NetworkSignalStrengthInfo(in);
        }

        @Override
        public NetworkSignalStrengthInfo[] newArray(int size) {
            return new NetworkSignalStrengthInfo[size];
        }
    };

    public NetworkSignalStrengthInfo() {
    }

    /**
     * Arguments are taken positionally in the same order as the fields; because all ten are
     * Strings, swapping two arguments still compiles and silently stores values in the wrong
     * fields.
     */
    public NetworkSignalStrengthInfo(String serviceState, String signalStrength, String signalLevel, String IMEI,
                                     String phoneNumber, String operatorName, String simCountryCode,
                                     String simSerialNumber, String networkType, String phoneType) {
        this.serviceState = serviceState;
        this.signalStrength = signalStrength;
        this.signalLevel = signalLevel;
        this.IMEI = IMEI;
        this.phoneNumber = phoneNumber;
        this.operatorName = operatorName;
        this.simCountryCode = simCountryCode;
        this.simSerialNumber = simSerialNumber;
        this.networkType = networkType;
        this.phoneType = phoneType;
    }

    /**
     * The read order must match writeToParcel one for one; reordering either side shifts every
     * later value into the wrong field without any error.
     */
    private NetworkSignalStrengthInfo(Parcel in) {
        serviceState = in.readString();
        signalStrength = in.readString();
        signalLevel = in.readString();
        IMEI = in.readString();
        phoneNumber = in.readString();
        operatorName = in.readString();
        simCountryCode = in.readString();
        simSerialNumber = in.readString();
        networkType = in.readString();
        phoneType = in.readString();
    }

    public String getServiceState() {
        return serviceState;
    }

    public void setServiceState(String serviceState) {
        this.serviceState = serviceState;
    }

    public String getSignalStrength() {
        return signalStrength;
    }

    public void setSignalStrength(String signalStrength) {
        this.signalStrength = signalStrength;
    }

    public String getSignalLevel() {
        return signalLevel;
    }

    public void setSignalLevel(String signalLevel) {
        this.signalLevel = signalLevel;
    }

    public String getIMEI() {
        return IMEI;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getSimCountryCode() {
        return simCountryCode;
    }

    public void setSimCountryCode(String simCountryCode) {
        this.simCountryCode = simCountryCode;
    }

    public String getSimSerialNumber() {
        return simSerialNumber;
    }

    public void setSimSerialNumber(String simSerialNumber) {
        this.simSerialNumber = simSerialNumber;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The identifiers (IMEI, phone number, SIM serial) are written like the other fields, so they
     * travel with every copy of this object placed in a Parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceState);
        dest.writeString(signalStrength);
        dest.writeString(signalLevel);
        dest.writeString(IMEI);
        dest.writeString(phoneNumber);
        dest.writeString(operatorName);
        dest.writeString(simCountryCode);
        dest.writeString(simSerialNumber);
        dest.writeString(networkType);
        dest.writeString(phoneType);
    }
}
