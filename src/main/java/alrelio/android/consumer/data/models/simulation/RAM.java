package alrelio.android.consumer.data.models.simulation;

import com.google.gson.annotations.SerializedName;

/**
 * A RAM size offered by the developer device simulation.
 */
public class RAM {

    @SerializedName("RAM")
    private String ram;

    public RAM() {
    }

    public String getRAM() {
        return ram;
    }
}
