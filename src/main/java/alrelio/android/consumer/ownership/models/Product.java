/*
 * Product is built by Gson from JSON through the SerializedName keys and passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must keep the same field
 * order and types, because the Parcel carries no field names. ProductConfig travels through
 * writeValue as a Serializable.
 */
package alrelio.android.consumer.ownership.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A product model of a brand. ProductConfig says whether adding it needs the unique id.
 */
public class Product implements Parcelable {

    /**
     * Android uses this to rebuild a Product from a Parcel; newArray only allocates, leaving every
     * slot null.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    @SerializedName("ProductID")
    private int productID;
    @SerializedName("ProductName")
    private String productName;
    @SerializedName("ProductUniqueID")
    private String productUniqueID;
    @SerializedName("IsWarrantyCheckValid")
    private boolean warrantyCheckValid;
    @SerializedName("ProductConfig")
    private ProductConfig productConfig;

    public Product() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected Product(Parcel in) {
        productID = in.readInt();
        productName = in.readString();
        productUniqueID = in.readString();
        // The flag is stored as one byte, 1 for true and 0 for false, so any nonzero byte reads
        // back as true.
        warrantyCheckValid = in.readByte() != 0;
        productConfig = (ProductConfig) in.readValue(ProductConfig.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(productID);
        dest.writeString(productName);
        dest.writeString(productUniqueID);
        dest.writeByte((byte) (warrantyCheckValid ? 1 : 0));
        // writeValue tags the kind of value, so a null config is written and read back as null,
        // and a ProductConfig is written by Java serialization.
        dest.writeValue(productConfig);
    }

    public int getProductID() {
        return productID;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductUniqueID() {
        return productUniqueID;
    }

    public boolean isWarrantyCheckValid() {
        return warrantyCheckValid;
    }

    public ProductConfig getProductConfig() {
        return productConfig;
    }

    public static class ProductConfig implements Serializable {

        @SerializedName("IsUniqueIdMandatory")
        private boolean isUniqueIdMandatory;

        /**
         * Returns false when the JSON has no IsUniqueIdMandatory key, because false is the boolean
         * default.
         */
        public boolean IsUniqueIdMandatory() {
            return isUniqueIdMandatory;
        }
    }
}
