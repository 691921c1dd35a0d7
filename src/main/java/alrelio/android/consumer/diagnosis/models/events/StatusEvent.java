/*
 * Carries a single integer status, mapped to the JSON key "Status" by Gson and parcelled as one
 * int.
 */
package alrelio.android.consumer.diagnosis.models.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StatusEvent implements Parcelable{

    @SerializedName("Status")
    private int status;

    public StatusEvent() {
    }

    /**
     * Private, so instances come from a Parcel only through CREATOR; it reads back the one int
     * that writeToParcel writes.
     */
    private StatusEvent(Parcel in) {
        status = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds events from a Parcel and allocates arrays of them.
     */
    public static final Parcelable.Creator<StatusEvent> CREATOR = new Parcelable.Creator<StatusEvent>() {
        @Override
        public StatusEvent createFromParcel(Parcel in) {
            return new StatusEvent(in);
        }

        @Override
        public StatusEvent[] newArray(int size) {
            return new StatusEvent[size];
        }
    };

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
