package alrelio.android.consumer.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One numbered step of the upgrade instructions; steps are shown sorted by Number.
 */
public class Instruction implements Serializable {

    /** Shown as the step's label (VH_UpgradeStepItem sets it as text). */
    @SerializedName("Number")
    private String number;
    @SerializedName("Text")
    private String text;

    public Instruction() {
    }

    public String getNumber() {
        return number;
    }

    public String getText() {
        return text;
    }
}
