/*
 * Describes one guide sub category with its URL, a post count and its GuidePost articles. Gson
 * fills it from the SerializedName keys, and it is passed between components as a Parcelable.
 * Parcelling writes the post list with writeTypedList and reads it back through GuidePost.CREATOR,
 * so each article must keep its own write and read order in step.
 */
package alrelio.android.consumer.faqs.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A sub category of a guide topic with its articles.
 */
public class GuideCategory implements Parcelable {

    public static final Creator<GuideCategory> CREATOR = new Creator<GuideCategory>() {
        @Override
        public GuideCategory createFromParcel(Parcel in) {
            return new GuideCategory(in);
        }

        @Override
        public GuideCategory[] newArray(int size) {
            return new GuideCategory[size];
        }
    };

    @SerializedName("SubCategory")
    private String subCategory;
    @SerializedName("SubcategoryURL")
    private String subcategoryURL;
    /**
     * Stored as received; nothing here computes it from posts, so it can differ from posts.size().
     */
    @SerializedName("PostCount")
    private int postCount;
    @SerializedName("Posts")
    private ArrayList<GuidePost> posts;

    public GuideCategory() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected GuideCategory(Parcel in) {
        subCategory = in.readString();
        subcategoryURL = in.readString();
        postCount = in.readInt();
        // A null posts list is written as a marker and comes back as null rather than as an empty
        // list.
        posts = in.createTypedArrayList(GuidePost.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subCategory);
        dest.writeString(subcategoryURL);
        dest.writeInt(postCount);
        dest.writeTypedList(posts);
    }

    public String getSubCategory() {
        return subCategory;
    }

    public String getSubcategoryURL() {
        return subcategoryURL;
    }

    public int getPostCount() {
        return postCount;
    }

    public ArrayList<GuidePost> getPosts() {
        return posts;
    }
}
