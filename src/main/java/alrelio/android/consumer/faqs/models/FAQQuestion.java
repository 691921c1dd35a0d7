/*
 * Holds one FAQ question as a name, URL and description, and can be sent through an Android
 * Parcel; writeToParcel and the private Parcel constructor must handle the three strings in the
 * same order.
 */
package alrelio.android.consumer.faqs.models;

import android.os.Parcel;
import android.os.Parcelable;

public class FAQQuestion implements Parcelable {

    public final static String TYPE = "FAQQuestion";

    private String Name;
    private String Url;
    private String Description;

    /**
     * Reads Name, Url and Description in the order writeToParcel writes them; changing one side
     * without the other would shift values into the wrong fields.
     */
    private FAQQuestion(Parcel in) {
        Name = in.readString();
        Url = in.readString();
        Description = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Name);
        dest.writeString(Url);
        dest.writeString(Description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<FAQQuestion> CREATOR = new Creator<FAQQuestion>() {
        @Override
        public FAQQuestion createFromParcel(Parcel in) {
            return new FAQQuestion(in);
        }

        @Override
        public FAQQuestion[] newArray(int size) {
            return new FAQQuestion[size];
        }
    };

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }
}
