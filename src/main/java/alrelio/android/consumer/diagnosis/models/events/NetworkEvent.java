/*
 * Holds mobile network details for up to two SIM slots: an overall status code and error text,
 * then for each slot a presence flag, signal strength, service state, IMEI, phone number,
 * operator, country code, serial number, network type and phone type. Gson maps each field from a
 * JSON key ending in 1 or 2 for the slot. As a Parcelable the object is flattened into twenty-two
 * values in a fixed order. The field names keep their leading underscore and digit, and the
 * accessors (get_1..., is_11Sim) follow them, so JSON keys and Java names differ throughout.
 */
package alrelio.android.consumer.diagnosis.models.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NetworkEvent implements Parcelable {
    @SerializedName("Status")
    private int status;
    @SerializedName("Error")
    private String error;
    /**
     * Presence flag for slot one, under JSON key "SIM1". Its accessor pair is is_11Sim and
     * set_11Sim, and the slot-two flag follows the same pattern as _22Sim.
     */
    @SerializedName("SIM1")
    private boolean _11Sim;
    /**
     * An int, unlike the other per-slot details, which are all strings. When the JSON lacks these
     * keys, this field keeps 0 and the string fields stay null.
     */
    @SerializedName("SignalStrength1")
    private int _1signalStrength;
    @SerializedName("StateOfService1")
    private String _1stateOfService;
    @SerializedName("IMEI1")
    private String _1iMEI;
    @SerializedName("PhoneNumber1")
    private String _1phoneNumber;
    @SerializedName("OperatorName1")
    private String _1operatorName;
    @SerializedName("SimCountryCode1")
    private String _1simCountryCode;
    @SerializedName("SimSerialNumber1")
    private String _1simSerialNumber;
    @SerializedName("NetworkType1")
    private String _1networkType;
    @SerializedName("PhoneType1")
    private String _1phoneType;
    @SerializedName("SIM2")
    private boolean _22Sim;
    @SerializedName("SignalStrength2")
    private int _2signalStrength;
    @SerializedName("StateOfService2")
    private String _2stateOfService;
    @SerializedName("IMEI2")
    private String _2iMEI;
    @SerializedName("PhoneNumber2")
    private String _2phoneNumber;
    @SerializedName("OperatorName2")
    private String _2operatorName;
    @SerializedName("SimCountryCode2")
    private String _2simCountryCode;
    @SerializedName("SimSerialNumber2")
    private String _2simSerialNumber;
    @SerializedName("NetworkType2")
    private String _2networkType;
    @SerializedName("PhoneType2")
    private String _2phoneType;

    public NetworkEvent() {
    }

    /**
     * Reads status, then error, then the ten slot-one values, then the ten slot-two values,
     * mirroring writeToParcel line for line. Both slot blocks have the same shape, so swapping or
     * dropping a line can quietly put values into the wrong slot or field. The constructor is
     * private, so decoding only happens through CREATOR.
     */
    private NetworkEvent(Parcel in) {
        status = in.readInt();
        error = in.readString();
        // The boolean arrives as a single byte, and any non-zero value counts as present.
        _11Sim = in.readByte() != 0;
        _1signalStrength = in.readInt();
        _1stateOfService = in.readString();
        _1iMEI = in.readString();
        _1phoneNumber = in.readString();
        _1operatorName = in.readString();
        _1simCountryCode = in.readString();
        _1simSerialNumber = in.readString();
        _1networkType = in.readString();
        _1phoneType = in.readString();
        // Slot two starts here, and its reads repeat slot one's order: a byte, an int, then eight
        // strings.
        _22Sim = in.readByte() != 0;
        _2signalStrength = in.readInt();
        _2stateOfService = in.readString();
        _2iMEI = in.readString();
        _2phoneNumber = in.readString();
        _2operatorName = in.readString();
        _2simCountryCode = in.readString();
        _2simSerialNumber = in.readString();
        _2networkType = in.readString();
        _2phoneType = in.readString();
    }

    /**
     * Android reaches the private constructor only through this field, so it must stay public
     * static final and named CREATOR. newArray gives an array whose slots are all null.
     */
    public static final Creator<NetworkEvent> CREATOR = new Creator<NetworkEvent>() {
        @Override
        public NetworkEvent createFromParcel(Parcel in) {
            return new NetworkEvent(in);
        }

        @Override
        public NetworkEvent[] newArray(int size) {
            return new NetworkEvent[size];
        }
    };

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * The per-slot accessors below come in pairs prefixed with the slot digit. They read and write
     * the fields directly with no checks, so values such as a signal strength or phone type are
     * stored exactly as given.
     */
    public int get_1signalStrength() {
        return _1signalStrength;
    }

    public void set_1signalStrength(int _1signalStrength) {
        this._1signalStrength = _1signalStrength;
    }

    public String get_1stateOfService() {
        return _1stateOfService;
    }

    public void set_1stateOfService(String _1stateOfService) {
        this._1stateOfService = _1stateOfService;
    }

    public String get_1iMEI() {
        return _1iMEI;
    }

    public void set_1iMEI(String _1iMEI) {
        this._1iMEI = _1iMEI;
    }

    public String get_1phoneNumber() {
        return _1phoneNumber;
    }

    public void set_1phoneNumber(String _1phoneNumber) {
        this._1phoneNumber = _1phoneNumber;
    }

    public String get_1operatorName() {
        return _1operatorName;
    }

    public void set_1operatorName(String _1operatorName) {
        this._1operatorName = _1operatorName;
    }

    public String get_1simCountryCode() {
        return _1simCountryCode;
    }

    public void set_1simCountryCode(String _1simCountryCode) {
        this._1simCountryCode = _1simCountryCode;
    }

    public String get_1simSerialNumber() {
        return _1simSerialNumber;
    }

    public void set_1simSerialNumber(String _1simSerialNumber) {
        this._1simSerialNumber = _1simSerialNumber;
    }

    public String get_1networkType() {
        return _1networkType;
    }

    public void set_1networkType(String _1networkType) {
        this._1networkType = _1networkType;
    }

    public String get_1phoneType() {
        return _1phoneType;
    }

    public void set_1phoneType(String _1phoneType) {
        this._1phoneType = _1phoneType;
    }

    public int get_2signalStrength() {
        return _2signalStrength;
    }

    public void set_2signalStrength(int _2signalStrength) {
        this._2signalStrength = _2signalStrength;
    }

    public String get_2stateOfService() {
        return _2stateOfService;
    }

    public void set_2stateOfService(String _2stateOfService) {
        this._2stateOfService = _2stateOfService;
    }

    public String get_2iMEI() {
        return _2iMEI;
    }

    public void set_2iMEI(String _2iMEI) {
        this._2iMEI = _2iMEI;
    }

    public String get_2phoneNumber() {
        return _2phoneNumber;
    }

    public void set_2phoneNumber(String _2phoneNumber) {
        this._2phoneNumber = _2phoneNumber;
    }

    public String get_2operatorName() {
        return _2operatorName;
    }

    public void set_2operatorName(String _2operatorName) {
        this._2operatorName = _2operatorName;
    }

    public String get_2simCountryCode() {
        return _2simCountryCode;
    }

    public void set_2simCountryCode(String _2simCountryCode) {
        this._2simCountryCode = _2simCountryCode;
    }

    public String get_2simSerialNumber() {
        return _2simSerialNumber;
    }

    public void set_2simSerialNumber(String _2simSerialNumber) {
        this._2simSerialNumber = _2simSerialNumber;
    }

    public String get_2networkType() {
        return _2networkType;
    }

    public void set_2networkType(String _2networkType) {
        this._2networkType = _2networkType;
    }

    public String get_2phoneType() {
        return _2phoneType;
    }

    public void set_2phoneType(String _2phoneType) {
        this._2phoneType = _2phoneType;
    }

    public boolean is_11Sim() {
        return _11Sim;
    }

    public void set_11Sim(boolean _11Sim) {
        this._11Sim = _11Sim;
    }

    public boolean is_22Sim() {
        return _22Sim;
    }

    public void set_22Sim(boolean _22Sim) {
        this._22Sim = _22Sim;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with the Parcel constructor: status, error, slot one as
        // a byte, an int and eight strings, then slot two in the same shape. A change on one side
        // needs the same change on the other.
        dest.writeInt(status);
        dest.writeString(error);
        dest.writeByte((byte) (_11Sim ? 1 : 0));
        dest.writeInt(_1signalStrength);
        dest.writeString(_1stateOfService);
        dest.writeString(_1iMEI);
        dest.writeString(_1phoneNumber);
        dest.writeString(_1operatorName);
        dest.writeString(_1simCountryCode);
        dest.writeString(_1simSerialNumber);
        dest.writeString(_1networkType);
        dest.writeString(_1phoneType);
        dest.writeByte((byte) (_22Sim ? 1 : 0));
        dest.writeInt(_2signalStrength);
        dest.writeString(_2stateOfService);
        dest.writeString(_2iMEI);
        dest.writeString(_2phoneNumber);
        dest.writeString(_2operatorName);
        dest.writeString(_2simCountryCode);
        dest.writeString(_2simSerialNumber);
        dest.writeString(_2networkType);
        dest.writeString(_2phoneType);
    }
}
