/*
 * Holds one image reference and its text, filled by Gson from the "Image" and "Text" keys and
 * carried between Android components as a Parcelable. The parcel constructor and writeToParcel
 * must keep both strings in the same order.
 */
package alrelio.android.consumer.service.models.claimFulfilment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One step of a claim or drop-off introduction: an image with its text.
 */
public class ClaimIntroduction implements Parcelable {

    @SerializedName("Image")
    private String image;

    @SerializedName("Text")
    private String text;

    /**
     * Lets Android rebuild single instances and arrays when this object is read back from a Parcel
     * or Bundle.
     */
    public static final Creator<ClaimIntroduction> CREATOR = new Creator<ClaimIntroduction>() {
        @Override
        public ClaimIntroduction createFromParcel(Parcel in) {
            return new ClaimIntroduction(in);
        }

        @Override
        public ClaimIntroduction[] newArray(int size) {
            return new ClaimIntroduction[size];
        }
    };

    public ClaimIntroduction() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected ClaimIntroduction(Parcel in) {
        image = in.readString();
        text = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Either string may be null; writeString and readString carry a null through unchanged.
        dest.writeString(image);
        dest.writeString(text);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }
}
