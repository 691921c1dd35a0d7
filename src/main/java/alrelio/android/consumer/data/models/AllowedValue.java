/*
 * Describes the accepted shape of an input value, read from JSON by Gson through the serialized
 * names and passed between Android components as a Parcelable. isValidValue checks a string's
 * exact length and then its pattern, and isWarrantyValidForProduct checks whether a sub-category
 * id is in the product list.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.regex.Pattern;

import alrelio.android.consumer.util.ArrayUtils;
import alrelio.android.consumer.util.FallbackValue;
import alrelio.android.consumer.util.StringUtils;

public class AllowedValue implements Parcelable {

    public static final Creator<AllowedValue> CREATOR = new Creator<AllowedValue>() {
        @Override
        public AllowedValue createFromParcel(Parcel in) {
            return new AllowedValue(in);
        }

        @Override
        public AllowedValue[] newArray(int size) {
            return new AllowedValue[size];
        }
    };

    @SerializedName("Length")
    private int length;
    @SerializedName("Type")
    private String type;
    @SerializedName("ExtraFilter")
    private String filter;
    @SerializedName("ProductList")
    private int[] productList;

    /**
     * Reads fields in the same order writeToParcel writes them (type, filter, length,
     * productList), which differs from declaration order, so changing one side alone corrupts the
     * parcel.
     */
    protected AllowedValue(Parcel in) {
        type = in.readString();
        filter = in.readString();
        length = in.readInt();
        productList = in.createIntArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(filter);
        dest.writeInt(length);
        dest.writeIntArray(productList);
    }

    /**
     * Returns false for null or any string whose length differs from length; with length 15, a
     * 14-character value fails before any pattern is built.
     */
    public boolean isValidValue(String value) {
        if (value != null &&
                value.length() == length) {
            // A null filter becomes an empty string before StringUtils.getPasswordPattern converts
            // it, and a null pattern becomes empty; Pattern.matches requires the whole value to
            // match, not just part of it.
            String regEx = FallbackValue.of(StringUtils.getPasswordPattern(FallbackValue.of(filter, "").get()), "").get();
            return Pattern.matches(regEx, value);
        } else return false;
    }

    /**
     * A null product list means no sub-category qualifies.
     */
    public boolean isWarrantyValidForProduct(int productSubCategoryId) {
        return productList != null && ArrayUtils.contains(productList, productSubCategoryId);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int[] getProductList() {
        return productList;
    }

    public void setProductList(int[] productList) {
        this.productList = productList;
    }
}
