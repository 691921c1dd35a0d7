/*
 * Carries one upgrade option that Gson parses from the server and passes between screens as a
 * Parcelable. The Parcel constructor reads the three strings, then the sold plan, then the
 * disclaimer, in the order writeToParcel writes them, and the getters only read.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import alrelio.android.consumer.insurance.models.SoldPlan;

/**
 * One option of UpgradeDetails; Text "Upgrade" marks the upgrade option, which may name the
 * sold plan it is offered under.
 */
public class AvailableOption implements Parcelable {

    public static final Creator<AvailableOption> CREATOR = new Creator<AvailableOption>() {
        @Override
        public AvailableOption createFromParcel(Parcel in) {
            return new AvailableOption(in);
        }

        @Override
        public AvailableOption[] newArray(int size) {
            return new AvailableOption[size];
        }
    };

    @SerializedName("Text")
    private String text;
    @SerializedName("DisplayText")
    private String displayText;
    @SerializedName("Image")
    private String image;
    @SerializedName("SoldPlan")
    private SoldPlan soldPlan;
    @SerializedName("Disclaimer")
    private Disclaimer disclaimer;

    public AvailableOption() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected AvailableOption(Parcel in) {
        text = in.readString();
        displayText = in.readString();
        image = in.readString();
        // writeParcelable records the plan's class name, so it is read back with SoldPlan's class
        // loader; a null plan round-trips as null.
        soldPlan = in.readParcelable(SoldPlan.class.getClassLoader());
        // writeValue tags the value with its kind and readValue decodes by that tag, so Disclaimer
        // has to be a kind writeValue accepts; null comes back as null.
        disclaimer = (Disclaimer) in.readValue(Disclaimer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(displayText);
        dest.writeString(image);
        dest.writeParcelable(soldPlan, flags);
        dest.writeValue(disclaimer);
    }

    public String getText() {
        return text;
    }

    public String getDisplayText() {
        return displayText;
    }

    public String getImage() {
        return image;
    }

    public SoldPlan getSoldPlan() {
        return soldPlan;
    }

    public Disclaimer getDisclaimer() {
        return disclaimer;
    }
}
