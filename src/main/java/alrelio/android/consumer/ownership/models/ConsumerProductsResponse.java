/*
 * Gson fills this from a device list response; either list stays null when its key is missing from
 * the JSON.
 */
package alrelio.android.consumer.ownership.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import alrelio.android.consumer.data.models.ConsumerProduct;

/**
 * The consumer's devices, split into those the app supports and the rest.
 */
public class ConsumerProductsResponse {

    @SerializedName("SupportedDevices")
    private ArrayList<ConsumerProduct> supportedDevices;
    @SerializedName("UnSupportedDevices")
    private ArrayList<ConsumerProduct> unSupportedDevices;

    public ConsumerProductsResponse() {
    }

    /**
     * Returns the stored list itself, not a copy, and null if the JSON had no SupportedDevices.
     */
    public ArrayList<ConsumerProduct> getSupportedDevices() {
        return supportedDevices;
    }

    public ArrayList<ConsumerProduct> getUnSupportedDevices() {
        return unSupportedDevices;
    }
}
