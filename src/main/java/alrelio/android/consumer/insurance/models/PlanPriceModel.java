/*
 * Gson model of one priced option of a plan: the plan and price ids, the amount, and its currency
 * as both an id and a code. It also travels as a Parcelable, written and read field by field in
 * one fixed order.
 */
package alrelio.android.consumer.insurance.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The price of one plan in one currency; one entry of "PlanPriceArray".
 */
public class PlanPriceModel implements Parcelable {

    /**
     * Rebuilds a price from a parcel through the protected constructor.
     */
    public static final Creator<PlanPriceModel> CREATOR = new Creator<PlanPriceModel>() {
        @Override
        public PlanPriceModel createFromParcel(Parcel in) {
            return new PlanPriceModel(in);
        }

        @Override
        public PlanPriceModel[] newArray(int size) {
            return new PlanPriceModel[size];
        }
    };

    @SerializedName("PlanID")
    private int planID;
    @SerializedName("PlanPriceID")
    private int planPriceID;
    /**
     * Held as a double and parcelled with writeDouble and readDouble, so the exact value
     * round-trips unchanged.
     */
    @SerializedName("PlanPrice")
    private double planPrice;
    @SerializedName("CurrencyID")
    private int currencyID;
    @SerializedName("CurrencyCode")
    private String currencyCode;

    public PlanPriceModel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected PlanPriceModel(Parcel in) {
        planID = in.readInt();
        planPriceID = in.readInt();
        planPrice = in.readDouble();
        currencyID = in.readInt();
        currencyCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Adding a field means adding a write here and a read in the constructor at the same position,
     * or every later value shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(planID);
        dest.writeInt(planPriceID);
        dest.writeDouble(planPrice);
        dest.writeInt(currencyID);
        // The currency code may be null; writeString and readString carry null through unchanged.
        dest.writeString(currencyCode);
    }

    public int getPlanID() {
        return planID;
    }

    public int getPlanPriceID() {
        return planPriceID;
    }

    public double getPlanPrice() {
        return planPrice;
    }

    public int getCurrencyID() {
        return currencyID;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }
}
