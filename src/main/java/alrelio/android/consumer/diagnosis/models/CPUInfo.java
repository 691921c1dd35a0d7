/*
 * Carries the core count and the minimum and maximum clock values as a Parcelable. writeToParcel
 * writes an int, then two strings. The private Parcel constructor, called through CREATOR, reads
 * them back in that order.
 */
package alrelio.android.consumer.diagnosis.models;

import android.os.Parcel;
import android.os.Parcelable;

public class CPUInfo implements Parcelable {
    public static final Parcelable.Creator<CPUInfo> CREATOR =
            new Parcelable.Creator<CPUInfo>() {
                public CPUInfo createFromParcel(Parcel source) {
                    return new CPUInfo(source);
                }

                public CPUInfo[] newArray(int size) {
                    return new CPUInfo[size];
                }
            };
    private int noOfCores;
    private String minClock;
    private String maxClock;

    /**
     * Leaves noOfCores at 0 and both clocks null until the setters run.
     */
    public CPUInfo() {
    }

    public CPUInfo(int noOfCores, String minClock, String maxClock) {
        this.noOfCores = noOfCores;
        this.minClock = minClock;
        this.maxClock = maxClock;
    }

    /**
     * The int must be read first to match writeToParcel. Reading a string first would misalign
     * every later value.
     */
    private CPUInfo(Parcel in) {
        this.noOfCores = in.readInt();
        this.minClock = in.readString();
        this.maxClock = in.readString();
    }

    public int getNoOfCores() {
        return noOfCores;
    }

    public void setNoOfCores(int noOfCores) {
        this.noOfCores = noOfCores;
    }

    public String getMinClock() {
        return minClock;
    }

    public void setMinClock(String minClock) {
        this.minClock = minClock;
    }

    public String getMaxClock() {
        return maxClock;
    }

    public void setMaxClock(String maxClock) {
        this.maxClock = maxClock;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.noOfCores);
        dest.writeString(this.minClock);
        dest.writeString(this.maxClock);
    }
}
