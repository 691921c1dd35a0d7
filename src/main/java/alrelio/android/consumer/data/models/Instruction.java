package alrelio.android.consumer.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One numbered step of the upgrade instructions; steps are shown sorted by Number.
 */
public class Instruction implements Serializable {

    @SerializedName("Number")
    private Integer number;
    @SerializedName("Text")
    private String text;

    public Instruction() {
    }

    public Integer getNumber() {
        return number;
    }

    public String getText() {
        return text;
    }
}
