/*
 * Holds one sensor's description and readings as a data object that Gson maps to and from JSON by
 * the @SerializedName keys, and that Android parcels field by field. The Parcel constructor reads
 * the eleven fields in exactly the order writeToParcel writes them, and CREATOR is the entry point
 * Android uses to rebuild instances from a Parcel.
 */
package alrelio.android.consumer.diagnosis.models.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Externalizable;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;

import alrelio.android.consumer.diagnosis.models.SensorValue;

public class SensorDataEvent implements Parcelable, Externalizable {

    @SerializedName("Status")
    private int status;

    @SerializedName("Value")
    private String value;

    @SerializedName("Version")
    private int version;

    @SerializedName("Power")
    private float power;

    @SerializedName("Vendor")
    private String vendor;

    /**
     * The JSON key is "Data", not the field name; each reading is a SensorValue parcelled through
     * its own CREATOR.
     */
    @SerializedName("Data")
    private ArrayList<SensorValue> valueList;

    @SerializedName("Resolution")
    private float resolution;

    @SerializedName("MaximumRange")
    private float maximumRange;

    @SerializedName("Name")
    private String name;

    @SerializedName("MaximumDelay")
    private int maximumDelay;

    @SerializedName("MinimumDelay")
    private int minimumDelay;


    public SensorDataEvent() {
    }

    /**
     * Must mirror writeToParcel step for step because Parcel data carries no field names: swapping
     * two reads of the same type, such as maximumDelay and minimumDelay, silently exchanges their
     * values, and a type mismatch shifts every later read.
     */
    protected SensorDataEvent(Parcel in) {
        status = in.readInt();
        value = in.readString();
        version = in.readInt();
        power = in.readFloat();
        vendor = in.readString();
        // Pairs with writeTypedList: a null list written there comes back as null here, and each
        // element is rebuilt by SensorValue.CREATOR.
        valueList = in.createTypedArrayList(SensorValue.CREATOR);
        resolution = in.readFloat();
        maximumRange = in.readFloat();
        name = in.readString();
        maximumDelay = in.readInt();
        minimumDelay = in.readInt();
    }

    /**
     * Adding a field means adding a write here and a read at the same position in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(value);
        dest.writeInt(version);
        dest.writeFloat(power);
        dest.writeString(vendor);
        dest.writeTypedList(valueList);
        dest.writeFloat(resolution);
        dest.writeFloat(maximumRange);
        dest.writeString(name);
        dest.writeInt(maximumDelay);
        dest.writeInt(minimumDelay);
    }

    /**
     * 0 means the parcel carries no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls createFromParcel to rebuild an event and newArray to allocate typed arrays
     * when unparcelling collections.
     */
    public static final Creator<SensorDataEvent> CREATOR = new Creator<SensorDataEvent>() {
        @Override
        public SensorDataEvent createFromParcel(Parcel in) {
            return new SensorDataEvent(in);
        }

        @Override
        public SensorDataEvent[] newArray(int size) {
            return new SensorDataEvent[size];
        }
    };

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public float getPower() {
        return power;
    }

    public void setPower(float power) {
        this.power = power;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this event.
     */
    public ArrayList<SensorValue> getValueList() {
        return valueList;
    }

    public void setValueList(ArrayList<SensorValue> valueList) {
        this.valueList = valueList;
    }

    public float getResolution() {
        return resolution;
    }

    public void setResolution(float resolution) {
        this.resolution = resolution;
    }

    public float getMaximumRange() {
        return maximumRange;
    }

    public void setMaximumRange(float maximumRange) {
        this.maximumRange = maximumRange;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMaximumDelay() {
        return maximumDelay;
    }

    public void setMaximumDelay(int maximumDelay) {
        this.maximumDelay = maximumDelay;
    }

    public int getMinimumDelay() {
        return minimumDelay;
    }

    public void setMinimumDelay(int minimumDelay) {
        this.minimumDelay = minimumDelay;
    }

    /**
     * Static accessor that returns the same CREATOR instance.
     */
    public static Parcelable.Creator<SensorDataEvent> getCREATOR() {
        return CREATOR;
    }

    @Override
    public void readExternal(ObjectInput in) {
    }

    @Override
    public void writeExternal(ObjectOutput out) {
    }
}
