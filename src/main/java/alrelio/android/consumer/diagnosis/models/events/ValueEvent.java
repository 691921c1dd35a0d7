/*
 * Wraps one float reading with an integer status, for Gson mapping and for parcelling.
 */
package alrelio.android.consumer.diagnosis.models.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ValueEvent implements Parcelable {

    @SerializedName("Status")
    private int status;

    /**
     * Unlike the string Value in SensorDataEvent, this value is a float.
     */
    @SerializedName("Value")
    private float value;

    public ValueEvent() {
    }

    /**
     * Reads the int status before the float value, matching writeToParcel; reordering either side
     * breaks the pairing, since a Parcel stores no field names.
     */
    private ValueEvent(Parcel in) {
        status = in.readInt();
        value = in.readFloat();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeFloat(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild ValueEvent objects from a Parcel; newArray supports parcelled
     * arrays.
     */
    public static final Parcelable.Creator<ValueEvent> CREATOR = new Parcelable.Creator<ValueEvent>() {
        @Override
        public ValueEvent createFromParcel(Parcel in) {
            return new ValueEvent(in);
        }

        @Override
        public ValueEvent[] newArray(int size) {
            return new ValueEvent[size];
        }
    };
}
