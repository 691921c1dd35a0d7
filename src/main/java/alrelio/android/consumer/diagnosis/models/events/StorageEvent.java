/*
 * Reports a storage figure as a status code with total and available amounts, mapped to JSON keys
 * by Gson and parcelled in the fixed order int, float, float.
 */
package alrelio.android.consumer.diagnosis.models.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StorageEvent implements Parcelable {

    @SerializedName("Status")
    private int status;

    /**
     * A float holds about seven significant decimal digits, so large totals are stored only
     * approximately.
     */
    @SerializedName("Total")
    private float total;

    @SerializedName("Available")
    private float available;

    public StorageEvent() {
    }

    /**
     * Reads status, total and available in the same order writeToParcel writes them; total and
     * available are both floats, so swapping their order would exchange the values without any
     * error.
     */
    private StorageEvent(Parcel in) {
        status = in.readInt();
        total = in.readFloat();
        available = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeFloat(total);
        dest.writeFloat(available);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<StorageEvent> CREATOR = new Parcelable.Creator<StorageEvent>() {
        @Override
        public StorageEvent createFromParcel(Parcel in) {
            return new StorageEvent(in);
        }

        @Override
        public StorageEvent[] newArray(int size) {
            return new StorageEvent[size];
        }
    };

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public float getTotal() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public float getAvailable() {
        return available;
    }

    public void setAvailable(float available) {
        this.available = available;
    }
}
