/*
 * Holds one name and value row of a diagnosis event as two strings. They are filled by Gson from
 * Name and Value, by the setters, or from a parcel, and the screens read them through the getters.
 * HistoryData keeps a list of these rows and parcels it with this class's CREATOR.
 */
package alrelio.android.consumer.diagnosis.models.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One name and value row of a diagnosis event, as the result screens show it.
 */
public class EventInfo implements Parcelable {

    @SerializedName("Name")
    private String name;

    @SerializedName("Value")
    private String value;

    public static final Creator<EventInfo> CREATOR = new Creator<EventInfo>() {
        @Override
        public EventInfo createFromParcel(Parcel in) {
            return new EventInfo(in);
        }

        @Override
        public EventInfo[] newArray(int size) {
            return new EventInfo[size];
        }
    };

    public EventInfo() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected EventInfo(Parcel in) {
        // Either string may be null and comes back null, because Parcel keeps null strings
        // distinct from empty ones.
        name = in.readString();
        value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(value);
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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
