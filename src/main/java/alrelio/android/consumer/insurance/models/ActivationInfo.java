/*
 * Gson model of a plan's activation settings that holds only the insurer disclaimer, which the
 * activation intro screen shows when it is non-empty.
 */
package alrelio.android.consumer.insurance.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * "Activation" block of a plan's config.
 */
public class ActivationInfo implements Serializable {

    @SerializedName("InsurerDisclaimer")
    private String insurerDisclaimer;

    public ActivationInfo() {
    }

    public String getInsurerDisclaimer() {
        return insurerDisclaimer;
    }
}
