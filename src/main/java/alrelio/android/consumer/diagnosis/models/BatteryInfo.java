/*
 * Holds six battery readings as strings and carries them between Android components through
 * Parcelable. writeToParcel writes the fields in a fixed order. The private Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package alrelio.android.consumer.diagnosis.models;

import android.os.Parcel;
import android.os.Parcelable;

public class BatteryInfo implements Parcelable {

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
     * newArray supplies typed arrays when a list of these objects is unparceled.
     */
    public static final Parcelable.Creator<BatteryInfo> CREATOR =
            new Parcelable.Creator<BatteryInfo>() {
                public BatteryInfo createFromParcel(Parcel source) {
                    return new BatteryInfo(source);
                }

                public BatteryInfo[] newArray(int size) {
                    return new BatteryInfo[size];
                }
            };
    private String level;
    private String temprature;
    private String voltage;
    private String capacity;
    private String health;
    private String status;

    /**
     * Leaves every field null. writeString accepts null and readString returns it, so an empty
     * instance survives a parcel round trip.
     */
    public BatteryInfo() {
    }

    public BatteryInfo(String level, String temprature, String voltage, String capacity, String health, String status) {
        this.level = level;
        this.temprature = temprature;
        this.voltage = voltage;
        this.capacity = capacity;
        this.health = health;
        this.status = status;
    }

    /**
     * Read order must match writeToParcel exactly, because a Parcel carries no field names.
     * Swapping two reads would silently swap their values.
     */
    private BatteryInfo(Parcel in) {
        this.level = in.readString();
        this.temprature = in.readString();
        this.voltage = in.readString();
        this.capacity = in.readString();
        this.health = in.readString();
        this.status = in.readString();

    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getTemprature() {
        return temprature;
    }

    public void setTemprature(String temprature) {
        this.temprature = temprature;
    }

    public String getVoltage() {
        return voltage;
    }

    public void setVoltage(String voltage) {
        this.voltage = voltage;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getHealth() {
        return health;
    }

    public void setHealth(String health) {
        this.health = health;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.level);
        dest.writeString(this.temprature);
        dest.writeString(this.voltage);
        dest.writeString(this.capacity);
        dest.writeString(this.health);
        dest.writeString(this.status);
    }
}
