/*
 * Holds one product subcategory as Gson fills it from JSON keys and as Android passes it between
 * components through a Parcel, and builds the subcategory's image URL. The parcel constructor and
 * writeToParcel must handle the same fields in the same order, beginning with ConsumerProductID,
 * so a field added to one must be added to the other at the same position. getSubCategoryImageUrl
 * depends on state outside the object: the config stored in Hawk under "appConfig" and the
 * ManufacturerChecks brand-variant flag.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.orhanobut.hawk.Hawk;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import alrelio.android.consumer.common.config.ManufacturerChecks;

public class ProductSubCategory implements Parcelable {

    @SerializedName("ProductSubCategoryID")
    private int productSubCategoryId;
    @SerializedName("ProductSubCategory")
    private String productSubCategory;
    @SerializedName("ProductCategoryID")
    private int productCategoryId;
    @SerializedName("DisplayName")
    private String displayName;
    @SerializedName("ImagePath")
    private String imagePath;
    @SerializedName("ImageUrl")
    private String imageUrl;
    @SerializedName("CreatedDate")
    private String createdDate;
    @SerializedName("ServiceCategory")
    private ArrayList<String> serviceCategory = new ArrayList<>();
    @SerializedName("SupportedModes")
    private ArrayList<String> supportedModes = new ArrayList<>();
    @SerializedName("Brand")
    private ArrayList<Brand> brand;

    private int ConsumerProductID;


    /**
     * Sets only the id and name; every other field keeps its default or initializer value, so
     * brand is null and the two string lists start empty.
     */
    public ProductSubCategory(final int productSubCategoryId,final String productSubCategory) {
        this.productSubCategoryId = productSubCategoryId;
        this.productSubCategory = productSubCategory;
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them, because a mismatch shifts
     * every later read. A list written as null comes back as null, not as an empty list.
     */
    protected ProductSubCategory(Parcel in) {
        ConsumerProductID = in.readInt();
        productSubCategoryId = in.readInt();
        productCategoryId = in.readInt();
        productSubCategory = in.readString();
        displayName = in.readString();
        imagePath = in.readString();
        imageUrl = in.readString();
        createdDate = in.readString();
        serviceCategory = in.createStringArrayList();
        supportedModes = in.createStringArrayList();
        brand = in.createTypedArrayList(Brand.CREATOR);
    }

    public static final Creator<ProductSubCategory> CREATOR = new Creator<ProductSubCategory>() {
        @Override
        public ProductSubCategory createFromParcel(Parcel in) {
            return new ProductSubCategory(in);
        }

        @Override
        public ProductSubCategory[] newArray(int size) {
            return new ProductSubCategory[size];
        }
    };

    public int getProductSubCategoryId() {
        return productSubCategoryId;
    }

    public void setProductSubCategoryId(int productSubCategoryId) {
        this.productSubCategoryId = productSubCategoryId;
    }

    public String getProductSubCategory() {
        return productSubCategory;
    }

    public void setProductSubCategory(String productSubCategory) {
        this.productSubCategory = productSubCategory;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public ArrayList<String> getServiceCategory() {
        return serviceCategory;
    }

    public void setServiceCategory(ArrayList<String> serviceCategory) {
        this.serviceCategory = serviceCategory;
    }

    public ArrayList<String> getSupportedModes() {
        return supportedModes;
    }

    public void setSupportedModes(ArrayList<String> supportedModes) {
        this.supportedModes = supportedModes;
    }

    public ArrayList<Brand> getBrand() {
        return brand;
    }

    public void setBrand(ArrayList<Brand> brand) {
        this.brand = brand;
    }

    public int getProductCategoryId() {
        return productCategoryId;
    }

    public void setProductCategoryId(int productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract with the parcel constructor above.
        dest.writeInt(ConsumerProductID);
        dest.writeInt(productSubCategoryId);
        dest.writeInt(productCategoryId);
        dest.writeString(productSubCategory);
        dest.writeString(displayName);
        dest.writeString(imagePath);
        dest.writeString(imageUrl);
        dest.writeString(createdDate);
        dest.writeStringList(serviceCategory);
        dest.writeStringList(supportedModes);
        dest.writeTypedList(brand);
    }

    public String getSubCategoryImageUrl()
    {
        // An id of 0 is treated as unset, and without a stored config there is no base URL, so
        // both cases return null instead of a partial URL.
        if(productSubCategoryId == 0) return null;
        Config config = Hawk.get("appConfig");
        if(config == null) return null;
        String imageName = ".png";
        String brandFolder = "";
        if(ManufacturerChecks.isBrandVariant)
        {
            brandFolder = "10or/";
        }
        // The URL is base + bucket + "/subcategory/" + the optional brand folder + id + ".png".
        // With the flag off and id 42 it ends in "/subcategory/42.png", and with the flag on the
        // brand folder segment sits just before "42.png".
        String url = config.getS3baseUrl()
                + config.getProductSubCategorybucket()
                + "/subcategory/"+brandFolder ;
        return url + productSubCategoryId + imageName;
    }

    public int getConsumerProductID() {
        return ConsumerProductID;
    }

    public void setConsumerProductID(int consumerProductID) {
        ConsumerProductID = consumerProductID;
    }
}
