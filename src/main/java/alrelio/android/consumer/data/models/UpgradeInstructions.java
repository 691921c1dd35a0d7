/*
 * Gson fills the title and the step list. Serializable here and on Instruction lets the block pass
 * in a Bundle, and the list is null when the key is absent.
 */
package alrelio.android.consumer.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * "UpgradeInstructions" block of UpgradeDetails.
 */
public class UpgradeInstructions implements Serializable {

    @SerializedName("Title")
    private String title;
    @SerializedName("Instructions")
    private List<Instruction> instructions;

    public UpgradeInstructions() {
    }

    public String getTitle() {
        return title;
    }

    public List<Instruction> getInstructions() {
        return instructions;
    }
}
