/*
 * Holds a guide topic's name and image URL, filled by Gson from the Name and ImageUrl keys and
 * parcelled as two strings so it can be passed between components.
 */
package alrelio.android.consumer.faqs.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A topic of the guide, opened to list its categories.
 */
public class GuideTopic implements Parcelable {

    public static final Creator<GuideTopic> CREATOR = new Creator<GuideTopic>() {
        @Override
        public GuideTopic createFromParcel(Parcel in) {
            return new GuideTopic(in);
        }

        @Override
        public GuideTopic[] newArray(int size) {
            return new GuideTopic[size];
        }
    };

    @SerializedName("Name")
    private String name;
    @SerializedName("ImageUrl")
    private String imageUrl;

    public GuideTopic() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected GuideTopic(Parcel in) {
        // Reads the name, then the image URL; a null URL reads back as null, so code that loads
        // the image must handle that case.
        name = in.readString();
        imageUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(imageUrl);
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
