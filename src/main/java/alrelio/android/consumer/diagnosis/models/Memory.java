package alrelio.android.consumer.diagnosis.models;

import com.google.gson.annotations.SerializedName;

/**
 * Sizes of one memory (RAM or storage), as text with their unit.
 */
public class Memory {

    @SerializedName("Type")
    private String type;

    @SerializedName("Total")
    private String total;

    @SerializedName("Available")
    private String available;

    @SerializedName("Used")
    private String used;

    public Memory(String type, String total, String available, String used) {
        this.type = type;
        this.total = total;
        this.available = available;
        this.used = used;
    }
}
