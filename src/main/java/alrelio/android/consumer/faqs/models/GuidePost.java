/*
 * Holds one guide article's id, title and link, filled by Gson from the ID, PostTitle and Link
 * keys and parcelled as an element of GuideCategory's post list. VH_GuidePost shows its title in
 * the FAQ question layout.
 */
package alrelio.android.consumer.faqs.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One article of a guide category.
 */
public class GuidePost implements Parcelable {

    public static final Creator<GuidePost> CREATOR = new Creator<GuidePost>() {
        @Override
        public GuidePost createFromParcel(Parcel in) {
            return new GuidePost(in);
        }

        @Override
        public GuidePost[] newArray(int size) {
            return new GuidePost[size];
        }
    };

    @SerializedName("ID")
    private int id;
    @SerializedName("PostTitle")
    private String postTitle;
    @SerializedName("Link")
    private String link;

    public GuidePost() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected GuidePost(Parcel in) {
        // The int comes first and the two strings follow it, matching writeToParcel; a null title
        // or link reads back as null.
        id = in.readInt();
        postTitle = in.readString();
        link = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(postTitle);
        dest.writeString(link);
    }

    /**
     * Returns 0 when the JSON lacks the ID key.
     */
    public int getID() {
        return id;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public String getLink() {
        return link;
    }
}
