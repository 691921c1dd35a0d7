/*
 * Gson fills the list from the "ServiceCenter" key. The field has no initializer, so the getter
 * returns null when the reply lacks that key; callers must check before iterating.
 */
package alrelio.android.consumer.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;

/**
 * Service centres that serve a product at a location.
 */
public class ServiceRetailLocationResponse {

    @SerializedName("ServiceCenter")
    private ArrayList<ServiceCenter> serviceCenter;

    public ServiceRetailLocationResponse() {
    }

    public ArrayList<ServiceCenter> getServiceCenter() {
        return serviceCenter;
    }
}
