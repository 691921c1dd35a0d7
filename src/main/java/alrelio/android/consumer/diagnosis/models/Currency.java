/*
 * Holds a currency's numeric ID and code, filled by Gson from the JSON keys CurrencyID and
 * CurrencyCode, and writes them to and reads them back from a Parcel so an instance can be put
 * into an Intent or Bundle.
 */
package alrelio.android.consumer.diagnosis.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The currency a trade-in amount is given in.
 */
public class Currency implements Parcelable {

    @SerializedName("CurrencyID")
    private int currencyID;

    @SerializedName("CurrencyCode")
    private String currencyCode;

    /**
     * Android calls this to rebuild instances and arrays when reading from a Parcel.
     */
    public static final Creator<Currency> CREATOR = new Creator<Currency>() {
        @Override
        public Currency createFromParcel(Parcel in) {
            return new Currency(in);
        }

        @Override
        public Currency[] newArray(int size) {
            return new Currency[size];
        }
    };

    /**
     * Until fields are filled in, the ID stays 0 and the code null.
     */
    public Currency() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected Currency(Parcel in) {
        currencyID = in.readInt();
        currencyCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(currencyID);
        dest.writeString(currencyCode);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    public int getCurrencyID() {
        return currencyID;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }
}
