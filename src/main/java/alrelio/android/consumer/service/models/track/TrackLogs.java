/*
 * Holds one status log entry that Gson fills and screens pass to each other as a Parcelable. The
 * Parcel constructor reads the same six fields in the order writeToParcel writes them, including
 * the nested DisplayInfo parcelable. The setters let the client change the date, display info,
 * state and rating after parsing.
 */
package alrelio.android.consumer.service.models.track;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One status log of a tracked request. State is set on the client: 1 is done, 2 is the
 * current status and 3 a step still to come.
 */
public class TrackLogs implements Parcelable {

    @SerializedName("Status")
    private String status;

    @SerializedName("Remarks")
    private String remarks;

    @SerializedName("CreatedDate")
    private String createdDate;

    @SerializedName("DisplayInfo")
    private DisplayInfo displayInfo;

    private int state;

    @SerializedName("Rating")
    private int rating;

    public static final Creator<TrackLogs> CREATOR = new Creator<TrackLogs>() {
        @Override
        public TrackLogs createFromParcel(Parcel in) {
            return new TrackLogs(in);
        }

        @Override
        public TrackLogs[] newArray(int size) {
            return new TrackLogs[size];
        }
    };

    public TrackLogs() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected TrackLogs(Parcel in) {
        status = in.readString();
        remarks = in.readString();
        createdDate = in.readString();
        // The class loader of DisplayInfo is passed so the nested parcelable's class can be found
        // while reading.
        displayInfo = in.readParcelable(DisplayInfo.class.getClassLoader());
        state = in.readInt();
        rating = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(remarks);
        dest.writeString(createdDate);
        // Writing the nested object with its class name lets readParcelable above rebuild it, and
        // a null written here reads back as null.
        dest.writeParcelable(displayInfo, flags);
        dest.writeInt(state);
        dest.writeInt(rating);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getStatus() {
        return status;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public DisplayInfo getDisplayInfo() {
        return displayInfo;
    }

    public void setDisplayInfo(DisplayInfo displayInfo) {
        this.displayInfo = displayInfo;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }
}
