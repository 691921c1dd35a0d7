/*
 * Describes one bookable time slot, read from JSON by Gson and carried as a Parcelable inside a
 * ScheduleDate's slot list. ScheduleDate.isAtleastOnSlotActive scans these slots through isActive,
 * so the IsActive flag decides whether a day counts as offering any slot.
 */
package alrelio.android.consumer.service.models.schedule;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One time slot of a day. StartTime and EndTime are for display, the Val forms are sent back.
 */
public class TimeSlot implements Parcelable {

    @SerializedName("StartTime")
    private String startTime;

    @SerializedName("EndTime")
    private String endTime;

    @SerializedName("StartTimeVal")
    private String startTimeVal;

    @SerializedName("EndTimeVal")
    private String endTimeVal;

    /**
     * A missing "IsActive" key leaves the slot inactive, because Gson keeps the boolean default of
     * false.
     */
    @SerializedName("IsActive")
    private boolean active;

    /**
     * ScheduleDate's parcel constructor passes this creator to createTypedArrayList to rebuild its
     * slot list.
     */
    public static final Creator<TimeSlot> CREATOR = new Creator<TimeSlot>() {
        @Override
        public TimeSlot createFromParcel(Parcel in) {
            return new TimeSlot(in);
        }

        @Override
        public TimeSlot[] newArray(int size) {
            return new TimeSlot[size];
        }
    };

    public TimeSlot() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected TimeSlot(Parcel in) {
        startTime = in.readString();
        endTime = in.readString();
        startTimeVal = in.readString();
        endTimeVal = in.readString();
        active = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(startTimeVal);
        dest.writeString(endTimeVal);
        // The flag goes out as one byte, 1 for true and 0 for false; the parcel constructor reads
        // any nonzero byte as true.
        dest.writeByte((byte) (active ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTimeVal() {
        return startTimeVal;
    }

    public String getEndTimeVal() {
        return endTimeVal;
    }

    public boolean isActive() {
        return active;
    }
}
