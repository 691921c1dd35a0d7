/*
 * Carries one name and value pair, both as text, that Gson can fill from the Name and Value keys
 * and that travels between components as a Parcelable.
 */
package alrelio.android.consumer.diagnosis.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One named value of a sensor reading.
 */
public class SensorValue implements Parcelable {

    @SerializedName("Name")
    private String name;

    @SerializedName("Value")
    private String value;

    public static final Creator<SensorValue> CREATOR = new Creator<SensorValue>() {
        @Override
        public SensorValue createFromParcel(Parcel in) {
            return new SensorValue(in);
        }

        @Override
        public SensorValue[] newArray(int size) {
            return new SensorValue[size];
        }
    };

    /**
     * The class has no getters, so its values leave it only through JSON or a parcel.
     */
    public SensorValue(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected SensorValue(Parcel in) {
        // Either string may be null; Parcel writes and reads null strings as null, so the pair
        // comes back exactly as it went in.
        name = in.readString();
        value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
