/*
 * Holds one About-screen entry that Gson parses from the app config, and lets it travel between
 * screens as a Parcelable. Gson fills the private fields through their SerializedName keys. The
 * Parcel constructor and writeToParcel copy the same seven fields in one fixed order, and the
 * getters only read them.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One entry of the "Info" list in the app config, shown on the About screen. Type is "link",
 * "email" or "phone"; GroupType "connect" or "follow" picks the section, any other value the
 * general one.
 */
public class AboutUsInfoItem implements Parcelable {

    /**
     * Android calls createFromParcel when unpacking a parcel of this type; it delegates to the
     * Parcel constructor, so the CREATOR, that constructor and writeToParcel must change together.
     */
    public static final Creator<AboutUsInfoItem> CREATOR = new Creator<AboutUsInfoItem>() {
        @Override
        public AboutUsInfoItem createFromParcel(Parcel in) {
            return new AboutUsInfoItem(in);
        }

        @Override
        public AboutUsInfoItem[] newArray(int size) {
            return new AboutUsInfoItem[size];
        }
    };

    @SerializedName("Type")
    private String type;
    @SerializedName("GroupType")
    private String groupType;
    @SerializedName("Title")
    private String title;
    @SerializedName("Link")
    private String link;
    @SerializedName("ImageURL")
    private String imageURL;
    @SerializedName("Email")
    private ArrayList<String> email;
    @SerializedName("Phone")
    private ArrayList<Long> phone;

    public AboutUsInfoItem() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected AboutUsInfoItem(Parcel in) {
        type = in.readString();
        groupType = in.readString();
        title = in.readString();
        link = in.readString();
        imageURL = in.readString();
        // The e-mail list is read with createStringArrayList to match writeStringList on the
        // writing side; a null list comes back as null.
        email = in.createStringArrayList();
        // The phone numbers travel through Java serialization as one ArrayList object, which is
        // why the result is cast back to ArrayList<Long> without a check.
        phone = (ArrayList<Long>) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(groupType);
        dest.writeString(title);
        dest.writeString(link);
        dest.writeString(imageURL);
        dest.writeStringList(email);
        dest.writeSerializable(phone);
    }

    public String getType() {
        return type;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getImageURL() {
        return imageURL;
    }

    public ArrayList<String> getEmail() {
        return email;
    }

    public ArrayList<Long> getPhone() {
        return phone;
    }
}
