/*
 * Carries a charging status code and a charging type string. Gson fills it from the "Status" and
 * "ChargingType" keys, or a caller builds it with the two-argument constructor, and Android moves
 * it between components as a Parcelable that writes the int before the string.
 */
package alrelio.android.consumer.diagnosis.models.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ChargingEvent implements Parcelable {
    @SerializedName("Status")
    private int status;
    @SerializedName("ChargingType")
    private String chargingType;

    /**
     * Reads status, then chargingType, matching writeToParcel. Parcel.readString returns null when
     * null was written, so an unset type survives the round trip as null.
     */
    protected ChargingEvent(Parcel in) {
        status = in.readInt();
        chargingType = in.readString();
    }

    public ChargingEvent(int status, String chargingType) {
        this.status = status;
        this.chargingType = chargingType;
    }

    public ChargingEvent() {
    }

    public static final Creator<ChargingEvent> CREATOR = new Creator<ChargingEvent>() {
        @Override
        public ChargingEvent createFromParcel(Parcel in) {
            return new ChargingEvent(in);
        }

        @Override
        public ChargingEvent[] newArray(int size) {
            return new ChargingEvent[size];
        }
    };

    /**
     * Returns the same instance that the CREATOR field holds.
     */
    public static Creator<ChargingEvent> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(chargingType);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getChargingType() {
        return chargingType;
    }

    public void setChargingType(String chargingType) {
        this.chargingType = chargingType;
    }
}
