/*
 * Gson model of the texts for one sheet: a header, a description and a button label, tied to a
 * plan status number. It has only getters.
 */
package alrelio.android.consumer.insurance.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Texts of the sheet shown for a plan whose Status matches.
 */
public class BottomSheetText implements Serializable {

    /**
     * A missing Status key leaves the int default of 0.
     */
    @SerializedName("Status")
    private int status;
    @SerializedName("Header")
    private String header;
    @SerializedName("Description")
    private String description;
    @SerializedName("Button")
    private String button;

    public BottomSheetText() {
    }

    public int getStatus() {
        return status;
    }

    public String getHeader() {
        return header;
    }

    public String getDescription() {
        return description;
    }

    public String getButton() {
        return button;
    }
}
