/*
 * Collects one battery reading for a diagnosis: a status code, the charge level, health and state
 * as text, the capacity and the temperature. Code that fills it calls the no-argument constructor
 * and the setters, then sends the object on as a Parcelable or as JSON under the SerializedName
 * keys. Only status can be read back through a getter; the other values leave the object only
 * through a parcel or JSON.
 */
package alrelio.android.consumer.diagnosis.models.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Battery readings of a diagnosis. Field names are the keys the diagnosis config names rows by.
 */
public class BatteryEvent implements Parcelable {

    @SerializedName("Status")
    private int status;

    @SerializedName("Level")
    private int level;

    @SerializedName("Health")
    private String health;

    @SerializedName("BatteryState")
    private String batteryState;

    @SerializedName("Capacity")
    private double capacity;

    @SerializedName("Temperature")
    private float temperature;

    public static final Creator<BatteryEvent> CREATOR = new Creator<BatteryEvent>() {
        @Override
        public BatteryEvent createFromParcel(Parcel in) {
            return new BatteryEvent(in);
        }

        @Override
        public BatteryEvent[] newArray(int size) {
            return new BatteryEvent[size];
        }
    };

    /**
     * Gson and the setters rely on this constructor; until a setter runs, numbers stay zero and
     * strings stay null.
     */
    public BatteryEvent() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected BatteryEvent(Parcel in) {
        // Each read must match its write one for one: capacity is a double and temperature a
        // float, so reading capacity with readFloat would throw temperature out of alignment.
        status = in.readInt();
        level = in.readInt();
        health = in.readString();
        batteryState = in.readString();
        capacity = in.readDouble();
        temperature = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeInt(level);
        dest.writeString(health);
        dest.writeString(batteryState);
        dest.writeDouble(capacity);
        dest.writeFloat(temperature);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setHealth(String health) {
        this.health = health;
    }

    public void setBatteryState(String batteryState) {
        this.batteryState = batteryState;
    }

    public void setCapacity(double capacity) {
        this.capacity = capacity;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }
}
