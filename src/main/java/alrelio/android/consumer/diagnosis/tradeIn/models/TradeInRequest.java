/*
 * Carries a trade-in request between the diagnosis screens: ids for the request, its crack
 * detection result and its diagnosis, a test type, amount details, an expiry, eligibility, and
 * fields filled in as tests finish. It arrives through Gson under the SerializedName keys or
 * through a parcel. The touch screen result, mirror test reference and unique id are the only
 * fields with setters, so the other fields keep the values they arrived with.
 */
package alrelio.android.consumer.diagnosis.tradeIn.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A trade-in request, carried through the diagnosis screens and updated with their results.
 */
public class TradeInRequest implements Parcelable {

    @SerializedName("TradeInRequestID")
    private int tradeInRequestID;

    @SerializedName("CrackDetectionResultID")
    private int crackDetectionResultID;

    @SerializedName("DiagnosisID")
    private int diagnosisID;

    @SerializedName("TestType")
    private String testType;

    /**
     * amountRequired and amount are separate fields: amount is returned as given whatever the flag
     * says, and a missing Amount key leaves it at 0.0.
     */
    @SerializedName("IsAmountRequired")
    private boolean amountRequired;

    @SerializedName("Amount")
    private double amount;

    @SerializedName("Expiry")
    private int expiry;

    @SerializedName("IsEligible")
    private boolean eligible;

    @SerializedName("TouchScreenResult")
    private int touchScreenResult;

    @SerializedName("MirrorTestReferenceID")
    private String mirrorTestReferenceID;

    @SerializedName("UniqueID")
    private String uniqueId;

    public static final Creator<TradeInRequest> CREATOR = new Creator<TradeInRequest>() {
        @Override
        public TradeInRequest createFromParcel(Parcel in) {
            return new TradeInRequest(in);
        }

        @Override
        public TradeInRequest[] newArray(int size) {
            return new TradeInRequest[size];
        }
    };

    public TradeInRequest() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected TradeInRequest(Parcel in) {
        // The reads run three ints, a string, a byte flag, a double, an int, a byte flag, an int
        // and two strings, in that order. Each read must use the matching type, since a double
        // takes eight bytes and an int four.
        tradeInRequestID = in.readInt();
        crackDetectionResultID = in.readInt();
        diagnosisID = in.readInt();
        testType = in.readString();
        amountRequired = in.readByte() != 0;
        amount = in.readDouble();
        expiry = in.readInt();
        eligible = in.readByte() != 0;
        touchScreenResult = in.readInt();
        mirrorTestReferenceID = in.readString();
        uniqueId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(tradeInRequestID);
        dest.writeInt(crackDetectionResultID);
        dest.writeInt(diagnosisID);
        dest.writeString(testType);
        // Booleans travel as a byte, 1 or 0, and read back as true for any non-zero byte.
        dest.writeByte((byte) (amountRequired ? 1 : 0));
        dest.writeDouble(amount);
        dest.writeInt(expiry);
        dest.writeByte((byte) (eligible ? 1 : 0));
        dest.writeInt(touchScreenResult);
        dest.writeString(mirrorTestReferenceID);
        dest.writeString(uniqueId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getTradeInRequestID() {
        return tradeInRequestID;
    }

    /**
     * getTradeInRequestID, getRequestId and getId all return the same field, so every one of them
     * yields the same number.
     */
    public int getRequestId() {
        return tradeInRequestID;
    }

    public int getId() {
        return tradeInRequestID;
    }

    public int getCrackDetectionResultID() {
        return crackDetectionResultID;
    }

    public int getDiagnosisID() {
        return diagnosisID;
    }

    public String getTestType() {
        return testType;
    }

    public boolean isAmountRequired() {
        return amountRequired;
    }

    public double getAmount() {
        return amount;
    }

    public int getExpiry() {
        return expiry;
    }

    public boolean isEligible() {
        return eligible;
    }

    public void setTouchScreenResult(int touchScreenResult) {
        this.touchScreenResult = touchScreenResult;
    }

    public void setMirrorTestReferenceID(String mirrorTestReferenceID) {
        this.mirrorTestReferenceID = mirrorTestReferenceID;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
