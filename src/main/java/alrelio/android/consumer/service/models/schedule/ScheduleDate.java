package alrelio.android.consumer.service.models.schedule;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * One day of a schedule with its time slots.
 */
public class ScheduleDate implements Parcelable {

    @SerializedName("Date")
    private Date date;

    @SerializedName("Slots")
    private ArrayList<TimeSlot> slots;

    private boolean active;

    public static final Creator<ScheduleDate> CREATOR = new Creator<ScheduleDate>() {
        @Override
        public ScheduleDate createFromParcel(Parcel in) {
            return new ScheduleDate(in);
        }

        @Override
        public ScheduleDate[] newArray(int size) {
            return new ScheduleDate[size];
        }
    };

    public ScheduleDate() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected ScheduleDate(Parcel in) {
        long dateTime = in.readLong();
        date = dateTime == -1 ? null : new Date(dateTime);
        slots = in.createTypedArrayList(TimeSlot.CREATOR);
        active = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(date != null ? date.getTime() : -1);
        dest.writeTypedList(slots);
        dest.writeByte((byte) (active ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Date getDate() {
        return date;
    }

    public ArrayList<TimeSlot> getSlots() {
        return slots;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * True when any slot of the day is active.
     */
    public boolean isAtleastOnSlotActive() {
        if (slots != null) {
            for (TimeSlot slot : slots) {
                if (slot != null && slot.isActive()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The day of the week in English short form, such as "Mon"; "" without a date.
     */
    public String getDayString() {
        return date == null ? "" : new SimpleDateFormat("EEE", Locale.ENGLISH).format(date);
    }
}
