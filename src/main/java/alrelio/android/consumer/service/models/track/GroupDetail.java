/*
 * Describes one group of the track timeline as Gson reads it, plus a state value that callers set
 * and that also travels in the parcel. writeToParcel and the parcel constructor share one order:
 * groupId, name, estimated time, the optional flag as a byte, then state.
 */
package alrelio.android.consumer.service.models.track;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One group of the track timeline; logs point at it through their DisplayInfo GroupID.
 */
public class GroupDetail implements Parcelable {

    @SerializedName("GroupID")
    private int groupId;

    @SerializedName("GroupName")
    private String groupName;

    @SerializedName("EstimatedTime")
    private String estimatedTime;

    @SerializedName("OptionalGroup")
    private boolean optionalGroup;

    /**
     * Set through setState and carried in the parcel; it starts at 0, and this class gives its
     * values no meaning.
     */
    private int state;

    public static final Creator<GroupDetail> CREATOR = new Creator<GroupDetail>() {
        @Override
        public GroupDetail createFromParcel(Parcel in) {
            return new GroupDetail(in);
        }

        @Override
        public GroupDetail[] newArray(int size) {
            return new GroupDetail[size];
        }
    };

    public GroupDetail() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected GroupDetail(Parcel in) {
        groupId = in.readInt();
        groupName = in.readString();
        estimatedTime = in.readString();
        optionalGroup = in.readByte() != 0;
        // state is last on both sides, so a group rebuilt from a parcel keeps the state its sender
        // set.
        state = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(groupId);
        dest.writeString(groupName);
        dest.writeString(estimatedTime);
        dest.writeByte((byte) (optionalGroup ? 1 : 0));
        dest.writeInt(state);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getEstimatedTime() {
        return estimatedTime;
    }

    /**
     * True when the server marks the group optional; false when the key is absent.
     */
    public boolean isOptionalGroup() {
        return optionalGroup;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
