package alrelio.android.consumer.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import alrelio.android.consumer.ownership.models.Product;

/**
 * The models of a brand and sub category, with the warranty check settings that apply to them.
 */
public class ProductVerificationWrapper {

    @SerializedName("ProductList")
    private ArrayList<Product> productList;
    @SerializedName("WarrantyCheckDetails")
    private WarrantyCheckDetails warrantyCheckDetails;
    @SerializedName("DisableAddDeviceByIMEI")
    private boolean disableAddDeviceByIMEI;

    public ProductVerificationWrapper() {
    }

    public ArrayList<Product> getProductList() {
        return productList;
    }

    public WarrantyCheckDetails getWarrantyCheckDetails() {
        return warrantyCheckDetails;
    }

    public boolean isDisableAddDeviceByIMEI() {
        return disableAddDeviceByIMEI;
    }
}
