/*
 * Stores one feature's diagnosis result: its name, a status code, an icon value and a list of
 * EventInfo rows, along with an expanded flag that the screens toggle. DiagnosisGroup holds a list
 * of these and parcels it with this class's CREATOR, which in turn parcels each row with
 * EventInfo.CREATOR. The expanded flag travels through the parcel, so a list passed to another
 * component keeps its open and closed rows.
 */
package alrelio.android.consumer.diagnosis.models.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The result of one diagnosis feature with its event rows. expanded is screen state only.
 */
public class HistoryData implements Parcelable {

    @SerializedName("Name")
    private String name;

    @SerializedName("Status")
    private int status;

    @SerializedName("DisplayIcon")
    private int displayIcon;

    @SerializedName("EventData")
    private ArrayList<EventInfo> eventData;

    /**
     * Has no SerializedName, so Gson maps it under its field name, and it stays false when the
     * JSON lacks that key.
     */
    private boolean expanded;

    public static final Creator<HistoryData> CREATOR = new Creator<HistoryData>() {
        @Override
        public HistoryData createFromParcel(Parcel in) {
            return new HistoryData(in);
        }

        @Override
        public HistoryData[] newArray(int size) {
            return new HistoryData[size];
        }
    };

    public HistoryData() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected HistoryData(Parcel in) {
        name = in.readString();
        status = in.readInt();
        displayIcon = in.readInt();
        eventData = in.createTypedArrayList(EventInfo.CREATOR);
        // The flag is stored as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        expanded = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(status);
        dest.writeInt(displayIcon);
        dest.writeTypedList(eventData);
        dest.writeByte((byte) (expanded ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDisplayIcon() {
        return displayIcon;
    }

    public ArrayList<EventInfo> getEventData() {
        return eventData;
    }

    public void setEventData(ArrayList<EventInfo> eventData) {
        this.eventData = eventData;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
