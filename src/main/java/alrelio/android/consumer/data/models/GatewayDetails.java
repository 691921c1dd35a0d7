/*
 * Gson fills the gateway name from JSON, and the Parcelable half lets the object travel in an
 * Intent or Bundle. writeToParcel writes the single string, and the Parcel constructor reads it
 * back in the same position.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Payment gateway chosen for a payment, such as "stripe".
 */
public class GatewayDetails implements Parcelable {

    /**
     * Android looks this field up by name when it unparcels the class, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<GatewayDetails> CREATOR = new Creator<GatewayDetails>() {
        @Override
        public GatewayDetails createFromParcel(Parcel in) {
            return new GatewayDetails(in);
        }

        @Override
        public GatewayDetails[] newArray(int size) {
            return new GatewayDetails[size];
        }
    };

    @SerializedName("Gateway")
    private String gateway;

    public GatewayDetails() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected GatewayDetails(Parcel in) {
        gateway = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gateway);
    }

    public String getGateway() {
        return gateway;
    }
}
