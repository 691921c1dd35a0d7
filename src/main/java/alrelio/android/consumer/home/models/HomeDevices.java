/*
 * A home-screen device category item that is filled from JSON through Gson's SerializedName keys,
 * can be passed through an Android Parcel, and picks its layout through HomeItemFactory. It also
 * holds local state (an added flag, a subcategory ID and a name) that is separate from the JSON
 * fields.
 */
package alrelio.android.consumer.home.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import alrelio.android.consumer.home.HomeItemFactory;
import alrelio.android.consumer.home.ItemTypeResolver;

public class HomeDevices implements Parcelable, ItemTypeResolver {
    @SerializedName(value = "ProductSubCategoryID")
    private int ProductSubCategoryID;
    @SerializedName(value = "ProductCategoryID")
    private int ProductCategoryID;
    @SerializedName(value = "ImageUrl")
    private String ImageUrl;
    /**
     * Gson fills this from the "ProductSubCategory" key, but getActionText overwrites it on every
     * call.
     */
    @SerializedName(value = "ProductSubCategory")
    private String actionText;
    private boolean isAdded;
    /**
     * Separate from ProductSubCategoryID; the three-argument constructor sets only this field, the
     * added flag and the name.
     */
    private int subcategoryID;
    private String productSubCategoryName;

    public String getProductSubCategoryName() {
        return productSubCategoryName;
    }

    public void setProductSubCategoryName(String productSubCategoryName) {
        this.productSubCategoryName = productSubCategoryName;
    }

    /**
     * Leaves the Gson-backed fields at their defaults, so getActionText on such an object uses ID
     * 0 and returns "Add Your Device".
     */
    public HomeDevices(boolean isAdded, int subcategoryID, String productSubCategoryName) {
        this.isAdded = isAdded;
        this.subcategoryID = subcategoryID;
        this.productSubCategoryName = productSubCategoryName;
    }

    public HomeDevices() {
    }

    @Override
    public int type(HomeItemFactory factory) {
        return factory.getHomeDevicesLayout(this);
    }

    public boolean isAdded() {
        return isAdded;
    }

    public void setAdded(boolean added) {
        isAdded = added;
    }

    public String getActionText() {
        // The label is worked out from the subcategory ID and stored back into the field,
        // replacing any value from Gson or setActionText. For example, ID 8 yields "+ Add Fridge",
        // while an unlisted ID such as 10 keeps the default.
        actionText = "Add Your Device";
        switch (getProductSubCategoryID()) {
            case 6:
                actionText = "+ Add Bedroom AC";
                break;
            case 7:
                actionText = "+ Add Drawing Room TV";
                break;
            case 8:
                actionText = "+ Add Fridge";
                break;
            case 9:
                actionText = "+ Add Washing Machine";
                break;
            case 12:
                actionText = "+ Add Mobile";
                break;
        }
        return actionText;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public int getSubcategoryID() {
        return subcategoryID;
    }

    public void setSubcategoryID(int subcategoryID) {
        this.subcategoryID = subcategoryID;
    }

    private int getProductSubCategoryID() {
        return ProductSubCategoryID;
    }

    public int getProductCategoryID() {
        return ProductCategoryID;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ProductSubCategoryID);
        dest.writeInt(ProductCategoryID);
        dest.writeString(ImageUrl);
        dest.writeString(productSubCategoryName);
        // Writes the field as it currently stands, which matches the derived label only if
        // getActionText has been called since the field was last set.
        dest.writeString(actionText);
        // A Parcel has no boolean writer here, so the flag is stored as 1 or 0 and read back as
        // true for any non-zero byte.
        dest.writeByte((byte) (isAdded ? 1 : 0));
        dest.writeInt(subcategoryID);

    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, and any change to one order must
     * be matched in the other.
     */
    private HomeDevices(Parcel in) {
        ProductSubCategoryID = in.readInt();
        ProductCategoryID = in.readInt();
        ImageUrl = in.readString();
        productSubCategoryName = in.readString();
        actionText = in.readString();
        isAdded = in.readByte() != 0;
        subcategoryID = in.readInt();
    }


    public static final Creator<HomeDevices> CREATOR = new Creator<HomeDevices>() {
        @Override
        public HomeDevices createFromParcel(Parcel source) {
            return new HomeDevices(source);
        }

        @Override
        public HomeDevices[] newArray(int size) {
            return new HomeDevices[size];
        }
    };
}
