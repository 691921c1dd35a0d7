package alrelio.android.consumer.addDevice.gsx.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Serial number help for the products or sub categories it lists; one entry of the
 * "SerialImeiHelpContent" list of the app config.
 */
public class DeviceSection {

    @SerializedName("ProductIDs")
    private ArrayList<Integer> productIds;
    @SerializedName("ProductSubcategoryIDs")
    private ArrayList<Integer> productSubcategoryIds;
    @SerializedName("Items")
    private ArrayList<SerialHelpItem> items;

    public DeviceSection() {
    }

    public ArrayList<Integer> getProductIds() {
        return productIds;
    }

    public ArrayList<Integer> getProductSubcategoryIds() {
        return productSubcategoryIds;
    }

    public ArrayList<SerialHelpItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<SerialHelpItem> items) {
        this.items = items;
    }
}
