package alrelio.android.consumer.data.models.simulation;

import com.google.gson.annotations.SerializedName;

/**
 * A storage capacity offered by the developer device simulation.
 */
public class StorageCapacity {

    @SerializedName("Capacity")
    private String capacity;

    public StorageCapacity() {
    }

    public String getCapacity() {
        return capacity;
    }
}
