/*
 * Aggregates one diagnosis run: a type, a creation date, a status code, a device identifier, and
 * eleven maps from string keys to event objects, one map per event kind (CPU, charging, GPS,
 * network and others). Gson fills the maps from the JSON keys in the SerializedName annotations
 * and uses each event class's own field mappings for the values. Parcelling covers only the four
 * scalar fields, written and read in the order type, createdDate, status, IMEI. The getters return
 * the stored map objects themselves, so a change a caller makes to a returned map is visible
 * through this object.
 */
package alrelio.android.consumer.diagnosis.models.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class DiagnosisData implements Parcelable {
    /**
     * These fields have no SerializedName, so type, status and IMEI use their field names as JSON
     * keys under Gson's default naming. The other fields use capitalised keys.
     */
    private String type;
    @SerializedName("CreatedDate")
    private String createdDate;
    private int status;
    private String IMEI;

    @SerializedName("BatteryEvent")
    private HashMap<String, BatteryEvent> batteryEvent;
    @SerializedName("StatusEvent")
    private HashMap<String, StatusEvent> statusEvent;
    @SerializedName("StorageEvent")
    private HashMap<String, StorageEvent> storageEvent;
    @SerializedName("ValueEvent")
    private HashMap<String, ValueEvent> valueEvent;
    @SerializedName("NetworkEvent")
    private HashMap<String, NetworkEvent> networkEvent;
    @SerializedName("WifiEvent")
    private HashMap<String, WifiEvent> wifiEvent;
    @SerializedName("CPUEvent")
    private HashMap<String, CPUEvent> cpuEvent;
    /**
     * The JSON key is "SensorEvent" and its values deserialize as SensorDataEvent, while the field
     * and its accessors use the spelling senorDataEvent.
     */
    @SerializedName("SensorEvent")
    private HashMap<String, SensorDataEvent> senorDataEvent;
    @SerializedName("GPSEvent")
    private HashMap<String, GPSEvent> gpsEvent;
    @SerializedName("PhoneEvent")
    private HashMap<String, PhoneEvent> phoneEvent;
    @SerializedName("ChargingEvent")
    private HashMap<String, ChargingEvent> chargingEvent;

    public DiagnosisData() {
    }

    /**
     * The event maps are not read here and have no initializers. On an instance rebuilt from a
     * parcel, every event getter returns null until its setter is called.
     */
    protected DiagnosisData(Parcel in) {
        type = in.readString();
        createdDate = in.readString();
        status = in.readInt();
        IMEI = in.readString();
    }

    public static final Creator<DiagnosisData> CREATOR = new Creator<DiagnosisData>() {
        @Override
        public DiagnosisData createFromParcel(Parcel in) {
            return new DiagnosisData(in);
        }

        @Override
        public DiagnosisData[] newArray(int size) {
            return new DiagnosisData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is never consulted, so the written bytes are the same whether or not the
     * parcel carries a return value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(createdDate);
        dest.writeInt(status);
        dest.writeString(IMEI);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getIMEI() {
        return IMEI;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    /**
     * Returns the stored map, or null when the JSON had no "ValueEvent" key and no setter ran. The
     * same holds for each map getter below with its own key.
     */
    public HashMap<String, ValueEvent> getValueEvent() {
        return valueEvent;
    }

    public void setValueEvent(HashMap<String, ValueEvent> valueEvent) {
        this.valueEvent = valueEvent;
    }

    public HashMap<String, StatusEvent> getStatusEvent() {
        return statusEvent;
    }

    public void setStatusEvent(HashMap<String, StatusEvent> statusEvent) {
        this.statusEvent = statusEvent;
    }

    public HashMap<String, BatteryEvent> getBatteryEvent() {
        return batteryEvent;
    }

    public void setBatteryEvent(HashMap<String, BatteryEvent> batteryEvent) {
        this.batteryEvent = batteryEvent;
    }

    public HashMap<String, StorageEvent> getStorageEvent() {
        return storageEvent;
    }

    public void setStorageEvent(HashMap<String, StorageEvent> storageEvent) {
        this.storageEvent = storageEvent;
    }

    public HashMap<String, NetworkEvent> getNetworkEvent() {
        return networkEvent;
    }

    public void setNetworkEvent(HashMap<String, NetworkEvent> networkEvent) {
        this.networkEvent = networkEvent;
    }

    public HashMap<String, WifiEvent> getWifiEvent() {
        return wifiEvent;
    }

    public void setWifiEvent(HashMap<String, WifiEvent> wifiEvent) {
        this.wifiEvent = wifiEvent;
    }

    public HashMap<String, CPUEvent> getCpuEvent() {
        return cpuEvent;
    }

    public void setCpuEvent(HashMap<String, CPUEvent> cpuEvent) {
        this.cpuEvent = cpuEvent;
    }

    public HashMap<String, SensorDataEvent> getSenorDataEvent() {
        return senorDataEvent;
    }

    public void setSenorDataEvent(HashMap<String, SensorDataEvent> senorDataEvent) {
        this.senorDataEvent = senorDataEvent;
    }

    public HashMap<String, GPSEvent> getGpsEvent() {
        return gpsEvent;
    }

    public void setGpsEvent(HashMap<String, GPSEvent> gpsEvent) {
        this.gpsEvent = gpsEvent;
    }

    public HashMap<String, PhoneEvent> getPhoneEvent() {
        return phoneEvent;
    }

    public void setPhoneEvent(HashMap<String, PhoneEvent> phoneEvent) {
        this.phoneEvent = phoneEvent;
    }

    public HashMap<String, ChargingEvent> getChargingEvent() {
        return chargingEvent;
    }

    public void setChargingEvent(HashMap<String, ChargingEvent> chargingEvent) {
        this.chargingEvent = chargingEvent;
    }
}
