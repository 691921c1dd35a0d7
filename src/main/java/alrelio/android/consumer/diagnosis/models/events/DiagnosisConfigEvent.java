/*
 * Describes how one group of diagnosis results is configured for display: group and display names,
 * a model type, a code, a flag, and three string-to-string maps keyed per event, all read by Gson
 * from the JSON keys in the SerializedName annotations. As a Parcelable it writes groupName,
 * displayName, modelType, the flag as one byte, then irisCode, and the Parcel constructor reads
 * them back in that same order. The three maps are touched only by Gson and by their getters and
 * setters.
 */
package alrelio.android.consumer.diagnosis.models.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class DiagnosisConfigEvent implements Parcelable {
    /**
     * The JSON key is "imageObject" while the field and its accessors say eventImages. The same
     * split between key and name applies to unitObject/eventUnits and displayObject/eventNames
     * below.
     */
    @SerializedName("imageObject")
    private HashMap<String, String> eventImages;
    @SerializedName("GroupName")
    private String groupName;
    @SerializedName("DisplayName")
    private String displayName;
    @SerializedName("unitObject")
    private HashMap<String, String> eventUnits;
    @SerializedName("displayObject")
    private HashMap<String, String> eventNames;
    @SerializedName("ModelType")
    private String modelType;
    /**
     * Defaults to true. Gson builds this class through its no-argument constructor, so the
     * initializer runs first and the flag stays true when the JSON has no "ShowNotAvailable" key.
     */
    @SerializedName(value = "ShowNotAvailable")
    private boolean showNotAvailable = true;
    @SerializedName(value = "IRISCode")
    private String irisCode;

    public DiagnosisConfigEvent() {
    }

    protected DiagnosisConfigEvent(Parcel in) {
        groupName = in.readString();
        displayName = in.readString();
        modelType = in.readString();
        // A boolean crosses the parcel as one byte, 1 for true and 0 for false. Any non-zero byte
        // reads back as true.
        showNotAvailable = in.readByte() != 0;
        irisCode = in.readString();
    }

    public static final Creator<DiagnosisConfigEvent> CREATOR = new Creator<DiagnosisConfigEvent>() {
        @Override
        public DiagnosisConfigEvent createFromParcel(Parcel in) {
            return new DiagnosisConfigEvent(in);
        }

        @Override
        public DiagnosisConfigEvent[] newArray(int size) {
            return new DiagnosisConfigEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupName);
        dest.writeString(displayName);
        dest.writeString(modelType);
        dest.writeByte((byte) (showNotAvailable ? 1 : 0));
        dest.writeString(irisCode);
    }

    public HashMap<String, String> getEventImages() {
        return eventImages;
    }

    public void setEventImages(HashMap<String, String> eventImages) {
        this.eventImages = eventImages;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public HashMap<String, String> getEventUnits() {
        return eventUnits;
    }

    public void setEventUnits(HashMap<String, String> eventUnits) {
        this.eventUnits = eventUnits;
    }

    public HashMap<String, String> getEventNames() {
        return eventNames;
    }

    public void setEventNames(HashMap<String, String> eventNames) {
        this.eventNames = eventNames;
    }

    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public boolean isShowNotAvailable() {
        return showNotAvailable;
    }

    public void setShowNotAvailable(boolean showNotAvailable) {
        this.showNotAvailable = showNotAvailable;
    }

    public String getIRISCode() {
        return irisCode;
    }

    public void setIRISCode(String irisCode) {
        this.irisCode = irisCode;
    }
}
