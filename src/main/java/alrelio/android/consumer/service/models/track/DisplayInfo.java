/*
 * Carries what the server tells the screens to show for a request or a track log: two texts, a
 * status, a timeline GroupID and twenty boolean flags. Gson fills the fields from their annotated
 * keys, and the object can cross component boundaries as a Parcelable. The parcel constructor and
 * writeToParcel list the three strings, the group id and then the twenty flags in one fixed order,
 * one byte per flag. The two lists must change together, because Parcel stores values by position
 * and not by name. Only displayText and status can be changed after parsing.
 */
package alrelio.android.consumer.service.models.track;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Display flags and texts the server sends with a request or with one of its track logs; each
 * flag says whether the matching section or button is shown.
 */
public class DisplayInfo implements Parcelable {

    @SerializedName("DisplayText")
    private String displayText;

    @SerializedName("AlternateDisplayText")
    private String alternateDisplayText;

    @SerializedName("Status")
    private String status;

    /**
     * Holds the GroupDetail id of the timeline group this entry belongs to; it stays 0 when the
     * key is absent.
     */
    @SerializedName("GroupID")
    private int groupId;

    /**
     * Every boolean from here down stays false when its key is missing from the JSON.
     */
    @SerializedName("Hidden")
    private boolean hidden;

    @SerializedName("ActiveOnCompletion")
    private boolean activeOnCompletion;

    @SerializedName("IsNormalRequest")
    private boolean isNormalRequest;

    @SerializedName("RaiseRequest")
    private boolean raiseRequest;

    @SerializedName("RaiseRequestAgain")
    private boolean raiseRequestAgain;

    @SerializedName("ShowAccessoriesOption")
    private boolean showAccessoriesOption;

    @SerializedName("ShowAmountBreakdown")
    private boolean showAmountBreakdown;

    @SerializedName("ShowBER")
    private boolean showBER;

    @SerializedName("ShowDocument")
    private boolean showDocument;

    @SerializedName("ShowEstimation")
    private boolean showEstimation;

    @SerializedName("ShowLogisticsInstruction")
    private boolean showLogisticsInstruction;

    @SerializedName("ShowPay")
    private boolean showPay;

    @SerializedName("ShowReachedCenter")
    private boolean showReachedCenter;

    @SerializedName("ShowSchedulePickup")
    private boolean showSchedulePickup;

    @SerializedName("UpdateCourierDetails")
    private boolean updateCourierDetails;

    @SerializedName("ShowRating")
    private boolean showRating;

    @SerializedName("ShowEngineerDetail")
    private boolean showEngineerDetail;

    @SerializedName("ShowServiceCentreDetail")
    private boolean showServiceCentreDetail;

    @SerializedName("ShowDropOffCenterDetail")
    private boolean showDropOffCenterDetail;

    @SerializedName("ShowMap")
    private boolean showMap;

    /**
     * Android looks up this static CREATOR field to rebuild the object from a Parcel;
     * createFromParcel hands the parcel to the protected constructor.
     */
    public static final Creator<DisplayInfo> CREATOR = new Creator<DisplayInfo>() {
        @Override
        public DisplayInfo createFromParcel(Parcel in) {
            return new DisplayInfo(in);
        }

        @Override
        public DisplayInfo[] newArray(int size) {
            return new DisplayInfo[size];
        }
    };

    public DisplayInfo() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected DisplayInfo(Parcel in) {
        // A string that was null when written comes back null, so the getters can still return
        // null after a parcel round trip.
        displayText = in.readString();
        alternateDisplayText = in.readString();
        status = in.readString();
        groupId = in.readInt();
        // Each flag is one byte, and any nonzero byte reads as true. For example, the fourth byte
        // after groupId is raiseRequest.
        hidden = in.readByte() != 0;
        activeOnCompletion = in.readByte() != 0;
        isNormalRequest = in.readByte() != 0;
        raiseRequest = in.readByte() != 0;
        raiseRequestAgain = in.readByte() != 0;
        showAccessoriesOption = in.readByte() != 0;
        showAmountBreakdown = in.readByte() != 0;
        showBER = in.readByte() != 0;
        showDocument = in.readByte() != 0;
        showEstimation = in.readByte() != 0;
        showLogisticsInstruction = in.readByte() != 0;
        showPay = in.readByte() != 0;
        showReachedCenter = in.readByte() != 0;
        showSchedulePickup = in.readByte() != 0;
        updateCourierDetails = in.readByte() != 0;
        showRating = in.readByte() != 0;
        showEngineerDetail = in.readByte() != 0;
        showServiceCentreDetail = in.readByte() != 0;
        showDropOffCenterDetail = in.readByte() != 0;
        // showMap is the last value read, matching the last byte written; a field added after it
        // on both sides keeps every earlier position unchanged.
        showMap = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in exactly the order the parcel constructor reads: three strings, groupId, then
        // twenty flag bytes from hidden to showMap.
        dest.writeString(displayText);
        dest.writeString(alternateDisplayText);
        dest.writeString(status);
        dest.writeInt(groupId);
        dest.writeByte((byte) (hidden ? 1 : 0));
        dest.writeByte((byte) (activeOnCompletion ? 1 : 0));
        dest.writeByte((byte) (isNormalRequest ? 1 : 0));
        dest.writeByte((byte) (raiseRequest ? 1 : 0));
        dest.writeByte((byte) (raiseRequestAgain ? 1 : 0));
        dest.writeByte((byte) (showAccessoriesOption ? 1 : 0));
        dest.writeByte((byte) (showAmountBreakdown ? 1 : 0));
        dest.writeByte((byte) (showBER ? 1 : 0));
        dest.writeByte((byte) (showDocument ? 1 : 0));
        dest.writeByte((byte) (showEstimation ? 1 : 0));
        dest.writeByte((byte) (showLogisticsInstruction ? 1 : 0));
        dest.writeByte((byte) (showPay ? 1 : 0));
        dest.writeByte((byte) (showReachedCenter ? 1 : 0));
        dest.writeByte((byte) (showSchedulePickup ? 1 : 0));
        dest.writeByte((byte) (updateCourierDetails ? 1 : 0));
        dest.writeByte((byte) (showRating ? 1 : 0));
        dest.writeByte((byte) (showEngineerDetail ? 1 : 0));
        dest.writeByte((byte) (showServiceCentreDetail ? 1 : 0));
        dest.writeByte((byte) (showDropOffCenterDetail ? 1 : 0));
        dest.writeByte((byte) (showMap ? 1 : 0));
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getDisplayText() {
        return displayText;
    }

    /**
     * Lets callers replace the parsed text; the new value is the one written the next time the
     * object goes into a parcel.
     */
    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public String getAlternateDisplayText() {
        return alternateDisplayText;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getGroupId() {
        return groupId;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isActiveOnCompletion() {
        return activeOnCompletion;
    }

    /**
     * The getter repeats the "is" prefix because the field itself is named isNormalRequest;
     * renaming either one does not touch the JSON key, which comes from the annotation.
     */
    public boolean isIsNormalRequest() {
        return isNormalRequest;
    }

    public boolean isRaiseRequest() {
        return raiseRequest;
    }

    public boolean isRaiseRequestAgain() {
        return raiseRequestAgain;
    }

    public boolean isShowAccessoriesOption() {
        return showAccessoriesOption;
    }

    public boolean isShowAmountBreakdown() {
        return showAmountBreakdown;
    }

    public boolean isShowBER() {
        return showBER;
    }

    public boolean isShowDocument() {
        return showDocument;
    }

    public boolean isShowEstimation() {
        return showEstimation;
    }

    public boolean isShowLogisticsInstruction() {
        return showLogisticsInstruction;
    }

    public boolean isShowPay() {
        return showPay;
    }

    public boolean isShowReachedCenter() {
        return showReachedCenter;
    }

    public boolean isShowSchedulePickup() {
        return showSchedulePickup;
    }

    public boolean isUpdateCourierDetails() {
        return updateCourierDetails;
    }

    public boolean isShowRating() {
        return showRating;
    }

    public boolean isShowEngineerDetail() {
        return showEngineerDetail;
    }

    public boolean isShowServiceCentreDetail() {
        return showServiceCentreDetail;
    }

    public boolean isShowDropOffCenterDetail() {
        return showDropOffCenterDetail;
    }

    public boolean isShowMap() {
        return showMap;
    }
}
