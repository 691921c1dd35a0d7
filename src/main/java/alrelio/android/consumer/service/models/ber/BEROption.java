/*
 * Gson fills each option from its JSON keys; a missing AllowAction reads as false and a missing
 * string as null.
 */
package alrelio.android.consumer.service.models.ber;

import com.google.gson.annotations.SerializedName;

/**
 * One option offered when a device is beyond economical repair.
 */
public class BEROption {

    @SerializedName("SectionHeading")
    private String sectionHeading;

    /**
     * May be null or empty; VH_BEROption hides the description text in either case.
     */
    @SerializedName("SectionDescription")
    private String sectionDescription;

    @SerializedName("NextAction")
    private String nextAction;

    @SerializedName("AllowAction")
    private boolean allowAction;

    public BEROption() {
    }

    public String getSectionHeading() {
        return sectionHeading;
    }

    public String getSectionDescription() {
        return sectionDescription;
    }

    public String getNextAction() {
        return nextAction;
    }

    /**
     * VH_BEROption shows the proceed arrow only when this returns true.
     */
    public boolean isAllowAction() {
        return allowAction;
    }
}
