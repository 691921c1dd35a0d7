/*
 * Holds one named group of diagnosis results and its HistoryData entries. Gson can fill it from
 * the SerializedName keys, and it can be passed between Android components as a Parcelable. The
 * public constructor sets only id and name, so the history list stays null until setHistoryData is
 * called or a parcel or JSON supplies it.
 */
package alrelio.android.consumer.diagnosis.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import alrelio.android.consumer.diagnosis.models.events.HistoryData;

/**
 * One group of diagnosis results, as the result screens list them.
 */
public class DiagnosisGroup implements Parcelable {

    @SerializedName("Id")
    private int id;

    @SerializedName("GroupName")
    private String groupName;

    @SerializedName("HistoryData")
    private ArrayList<HistoryData> historyData;

    public static final Creator<DiagnosisGroup> CREATOR = new Creator<DiagnosisGroup>() {
        @Override
        public DiagnosisGroup createFromParcel(Parcel in) {
            return new DiagnosisGroup(in);
        }

        @Override
        public DiagnosisGroup[] newArray(int size) {
            return new DiagnosisGroup[size];
        }
    };

    public DiagnosisGroup(int id, String groupName) {
        this.id = id;
        this.groupName = groupName;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected DiagnosisGroup(Parcel in) {
        id = in.readInt();
        groupName = in.readString();
        historyData = in.createTypedArrayList(HistoryData.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(groupName);
        // A null list is written as a marker, and createTypedArrayList reads that marker back as
        // null, so a group without history still has a null list after a round trip.
        dest.writeTypedList(historyData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getGroupName() {
        return groupName;
    }

    public ArrayList<HistoryData> getHistoryData() {
        return historyData;
    }

    public void setHistoryData(ArrayList<HistoryData> historyData) {
        this.historyData = historyData;
    }
}
