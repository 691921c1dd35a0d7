/*
 * Holds one CPU reading (a status code, a core count, and a minimum and maximum frequency) that
 * Gson fills from the JSON keys in the SerializedName annotations and that Android can pass
 * between components as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * four fields in the same order: int, int, float, float. Reordering one side without the other
 * shifts every later read.
 */
package alrelio.android.consumer.diagnosis.models.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CPUEvent implements Parcelable {
    @SerializedName("Status")
    private int status;
    @SerializedName("TotalCores")
    private int totalCores;
    @SerializedName("MinFrequency")
    private float minFrequency;
    @SerializedName("MaxFrequency")
    private float maxFrequency;

    public CPUEvent() {
    }

    /**
     * Private, so parcel decoding can only go through CREATOR. The reads must mirror writeToParcel
     * exactly, field for field.
     */
    private CPUEvent(Parcel in) {
        status = in.readInt();
        totalCores = in.readInt();
        minFrequency = in.readFloat();
        maxFrequency = in.readFloat();
    }

    /**
     * Android looks up this exact public static final field named CREATOR when unparcelling, so
     * renaming it breaks decoding. newArray returns an array of the requested size whose slots are
     * all null.
     */
    public static final Creator<CPUEvent> CREATOR = new Creator<CPUEvent>() {
        @Override
        public CPUEvent createFromParcel(Parcel in) {
            return new CPUEvent(in);
        }

        @Override
        public CPUEvent[] newArray(int size) {
            return new CPUEvent[size];
        }
    };

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTotalCores() {
        return totalCores;
    }

    public void setTotalCores(int totalCores) {
        this.totalCores = totalCores;
    }

    public float getMinFrequency() {
        return minFrequency;
    }

    public void setMinFrequency(float minFrequency) {
        this.minFrequency = minFrequency;
    }

    public float getMaxFrequency() {
        return maxFrequency;
    }

    public void setMaxFrequency(float maxFrequency) {
        this.maxFrequency = maxFrequency;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeInt(totalCores);
        dest.writeFloat(minFrequency);
        dest.writeFloat(maxFrequency);
    }
}
