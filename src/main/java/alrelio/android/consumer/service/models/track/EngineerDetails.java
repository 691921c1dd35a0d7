/*
 * Holds the name, mobile number and profile image of the engineer on a tracked request, read by
 * Gson and parceled as three strings in a fixed order.
 */
package alrelio.android.consumer.service.models.track;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The engineer assigned to a tracked request.
 */
public class EngineerDetails implements Parcelable {

    @SerializedName("Name")
    private String name;

    @SerializedName("MobileNo")
    private String mobileNo;

    @SerializedName("ProfileImage")
    private String profileImage;

    public static final Creator<EngineerDetails> CREATOR = new Creator<EngineerDetails>() {
        @Override
        public EngineerDetails createFromParcel(Parcel in) {
            return new EngineerDetails(in);
        }

        @Override
        public EngineerDetails[] newArray(int size) {
            return new EngineerDetails[size];
        }
    };

    public EngineerDetails() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected EngineerDetails(Parcel in) {
        // The three reads mirror the three writes in writeToParcel. All three values are strings,
        // so swapping two lines on only one side would silently exchange, say, the name and the
        // mobile number, with no error raised.
        name = in.readString();
        mobileNo = in.readString();
        profileImage = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(mobileNo);
        dest.writeString(profileImage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getProfileImage() {
        return profileImage;
    }
}
