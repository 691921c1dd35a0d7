/*
 * Holds the identifiers of a raised claim, read from JSON by Gson and passed between screens as a
 * Parcelable. Gson fills the fields through the annotated keys. The parcel constructor and
 * writeToParcel copy four ints and then the reference string. Both sides must list the fields in
 * the same order and with the same types, or every later value is read from the wrong bytes.
 */
package alrelio.android.consumer.service.models.claimFulfilment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A claim request as the server returns it once it is raised.
 */
public class ConsumerClaimRequest implements Parcelable {

    /**
     * A key missing from the JSON leaves an int field at 0, because Gson keeps the value set by
     * the no-argument constructor.
     */
    @SerializedName("ConsumerServiceRequestID")
    private int consumerServiceRequestID;

    @SerializedName("ServiceTypeID")
    private int serviceTypeID;

    @SerializedName("ConsumerID")
    private int consumerID;

    @SerializedName("ConsumerProductID")
    private int consumerProductID;

    @SerializedName("ReferenceID")
    private String referenceID;

    public static final Creator<ConsumerClaimRequest> CREATOR = new Creator<ConsumerClaimRequest>() {
        @Override
        public ConsumerClaimRequest createFromParcel(Parcel in) {
            return new ConsumerClaimRequest(in);
        }

        @Override
        public ConsumerClaimRequest[] newArray(int size) {
            return new ConsumerClaimRequest[size];
        }
    };

    public ConsumerClaimRequest() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected ConsumerClaimRequest(Parcel in) {
        consumerServiceRequestID = in.readInt();
        serviceTypeID = in.readInt();
        consumerID = in.readInt();
        consumerProductID = in.readInt();
        referenceID = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a field means adding one write here and one read at the same position in the
        // parcel constructor.
        dest.writeInt(consumerServiceRequestID);
        dest.writeInt(serviceTypeID);
        dest.writeInt(consumerID);
        dest.writeInt(consumerProductID);
        dest.writeString(referenceID);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getConsumerServiceRequestID() {
        return consumerServiceRequestID;
    }

    public int getServiceTypeID() {
        return serviceTypeID;
    }

    public int getConsumerID() {
        return consumerID;
    }

    public int getConsumerProductID() {
        return consumerProductID;
    }

    public String getReferenceID() {
        return referenceID;
    }
}
