/*
 * Holds an integer sign and a list of string-keyed maps, and moves both through an Android Parcel.
 * writeToParcel writes the sign as an int and then the whole list as one Gson JSON string, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package alrelio.android.consumer.payment.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.util.JsonHelper;

public class InvoiceValue implements Parcelable {
    protected InvoiceValue(Parcel in) {
        this.sign = in.readInt();
        // The anonymous TypeToken subclass carries the full generic list-of-maps type to
        // JsonHelper.fromJson, which a plain class literal could not express.
        this.values = (ArrayList<HashMap<String, Object>>) JsonHelper.fromJson(in.readString(),
                new TypeToken<ArrayList<HashMap<String, Object>>>() {
                }.getType());
    }

    public static final Creator<InvoiceValue> CREATOR = new Creator<InvoiceValue>() {
        @Override
        public InvoiceValue createFromParcel(Parcel in) {
            return new InvoiceValue(in);
        }

        @Override
        public InvoiceValue[] newArray(int size) {
            return new InvoiceValue[size];
        }
    };

    public InvoiceValue() {
        // Starts with an empty list so getValues on a new instance is not null; setValues can
        // still replace it with null.
        values = new ArrayList<HashMap<String, Object>>();
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public ArrayList<HashMap<String, Object>> getValues() {
        return values;
    }

    public void setValues(ArrayList<HashMap<String, Object>> values) {
        this.values = values;
    }

    //Sign for invoice value
    private int sign;
    //Values for Invoice
    private ArrayList<HashMap<String, Object>> values;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.sign);
        dest.writeString(new Gson().toJson(this.values));
    }
}
