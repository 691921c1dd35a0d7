/*
 * Gson fills the two names and the three string arrays from the reply, and Parcelable carries the
 * object between components. writeToParcel writes two strings, then three arrays, and the
 * protected constructor reads them back in that same order. The email and emailID fields are kept
 * apart, each filled from its own key.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Who to contact about a request: the brand's name, numbers and addresses.
 */
public class SupportInfo implements Parcelable {

    /**
     * Android looks this field up by name when it unparcels the class, so it must keep this exact
     * name and stay public and static.
     */
    public static final Creator<SupportInfo> CREATOR = new Creator<SupportInfo>() {
        @Override
        public SupportInfo createFromParcel(Parcel in) {
            return new SupportInfo(in);
        }

        @Override
        public SupportInfo[] newArray(int size) {
            return new SupportInfo[size];
        }
    };

    @SerializedName("Name")
    private String name;
    @SerializedName("ContactName")
    private String contactName;
    @SerializedName("ContactNumber")
    private String[] contactNumber;
    @SerializedName("EmailID")
    private String[] emailID;
    @SerializedName("Email")
    private String[] email;

    public SupportInfo() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected SupportInfo(Parcel in) {
        name = in.readString();
        contactName = in.readString();
        // createStringArray reads the length that writeStringArray wrote before the items. It
        // returns null when a null array was written, so a key missing from the JSON is still null
        // after the round trip.
        contactNumber = in.createStringArray();
        emailID = in.createStringArray();
        email = in.createStringArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor, because a parcel
        // has no field names to realign on.
        dest.writeString(name);
        dest.writeString(contactName);
        dest.writeStringArray(contactNumber);
        dest.writeStringArray(emailID);
        dest.writeStringArray(email);
    }

    public String getName() {
        return name;
    }

    public String getContactName() {
        return contactName;
    }

    public String[] getContactNumber() {
        return contactNumber;
    }

    public String[] getEmailID() {
        return emailID;
    }

    public String[] getEmail() {
        return email;
    }
}
