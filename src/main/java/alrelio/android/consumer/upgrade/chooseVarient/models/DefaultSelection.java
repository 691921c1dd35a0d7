/*
 * A Gson model of the first-chosen colour, material and power pack, each a plain string. It is
 * Serializable so it can travel with the other upgrade data, which works because String is
 * serializable too.
 */
package alrelio.android.consumer.upgrade.chooseVarient.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The variant selected first: its colour, material and power pack.
 */
public class DefaultSelection implements Serializable {

    @SerializedName("color")
    private String color;

    @SerializedName("material")
    private String material;

    @SerializedName("powerPack")
    private String powerPack;

    public DefaultSelection() {
    }

    public String getColor() {
        return color;
    }

    public String getMaterial() {
        return material;
    }

    public String getPowerPack() {
        return powerPack;
    }
}
