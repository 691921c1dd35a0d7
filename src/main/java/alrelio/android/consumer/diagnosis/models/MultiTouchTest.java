/*
 * Parcelable record of a multi-touch check: a circle count and a completion flag. The Parcel
 * constructor reads the int and then the byte in the same order that writeToParcel writes them.
 * Both fields keep their Java defaults, 0 and false, when the no-arg constructor is used.
 */
package alrelio.android.consumer.diagnosis.models;

import android.os.Parcel;
import android.os.Parcelable;

public class MultiTouchTest implements Parcelable {

    public MultiTouchTest() {
    }

    public MultiTouchTest(int circleCount, boolean complete) {
        this.circleCount = circleCount;
        this.complete = complete;
    }

    private int circleCount;
    private boolean complete;

    protected MultiTouchTest(Parcel in) {
        circleCount = in.readInt();
        // The flag is stored as one byte; any non-zero value reads back as true.
        complete = in.readByte() != 0;
    }

    public static final Creator<MultiTouchTest> CREATOR = new Creator<MultiTouchTest>() {
        @Override
        public MultiTouchTest createFromParcel(Parcel in) {
            return new MultiTouchTest(in);
        }

        @Override
        public MultiTouchTest[] newArray(int size) {
            return new MultiTouchTest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(circleCount);
        dest.writeByte((byte) (complete ? 1 : 0));
    }

    public int getCircleCount() {
        return circleCount;
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public static Creator<MultiTouchTest> getCREATOR() {
        return CREATOR;
    }
}
