/*
 * Holds nine yes/no switches that Gson parses from a plan's claim form block and that tell the
 * claim screen which inputs it asks for, and carries them between screens as a Parcelable. Each
 * switch is a primitive boolean, so one the server leaves out reads as false, the same as an
 * explicit false. The parcel form is nine bytes, one per switch, written and read in the same
 * field order.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * "ClaimForm" block of a plan: which inputs the claim form asks for.
 */
public class ClaimConfigurations implements Parcelable {

    /**
     * Android calls createFromParcel when unpacking; it delegates to the Parcel constructor, which
     * must stay in step with writeToParcel.
     */
    public static final Creator<ClaimConfigurations> CREATOR = new Creator<ClaimConfigurations>() {
        @Override
        public ClaimConfigurations createFromParcel(Parcel in) {
            return new ClaimConfigurations(in);
        }

        @Override
        public ClaimConfigurations[] newArray(int size) {
            return new ClaimConfigurations[size];
        }
    };

    @SerializedName("RequiresDateOfDamage")
    private boolean requiresDateOfDamage;
    @SerializedName("RequiresTimeOfDamage")
    private boolean requiresTimeOfDamage;
    @SerializedName("RequiresTypeOfDamage")
    private boolean requiresTypeOfDamage;
    @SerializedName("RequiresPlaceOfDamage")
    private boolean requiresPlaceOfDamage;
    @SerializedName("RequiresDamageDescriptionText")
    private boolean requiresDamageDescriptionText;
    /**
     * Text and voice descriptions are separate switches, so a plan may ask for either, both or
     * neither.
     */
    @SerializedName("RequiresDamageDescriptionVoice")
    private boolean requiresDamageDescriptionVoice;
    @SerializedName("RequiresDeviceSwitchingOnStatus")
    private boolean requiresDeviceSwitchingOnStatus;
    @SerializedName("RequiresAlternateNumber")
    private boolean requiresAlternateNumber;
    @SerializedName("RequiresPlaceOfDevice")
    private boolean requiresPlaceOfDevice;

    public ClaimConfigurations() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected ClaimConfigurations(Parcel in) {
        // Each byte becomes true when non-zero. All nine bytes look alike, so swapping two reads
        // here would silently swap two switches rather than fail.
        requiresDateOfDamage = in.readByte() != 0;
        requiresTimeOfDamage = in.readByte() != 0;
        requiresTypeOfDamage = in.readByte() != 0;
        requiresPlaceOfDamage = in.readByte() != 0;
        requiresDamageDescriptionText = in.readByte() != 0;
        requiresDamageDescriptionVoice = in.readByte() != 0;
        requiresDeviceSwitchingOnStatus = in.readByte() != 0;
        requiresAlternateNumber = in.readByte() != 0;
        requiresPlaceOfDevice = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each switch is written as 1 or 0, and the order must match the Parcel constructor
        // exactly; for example the fifth byte is always the text description switch.
        dest.writeByte((byte) (requiresDateOfDamage ? 1 : 0));
        dest.writeByte((byte) (requiresTimeOfDamage ? 1 : 0));
        dest.writeByte((byte) (requiresTypeOfDamage ? 1 : 0));
        dest.writeByte((byte) (requiresPlaceOfDamage ? 1 : 0));
        dest.writeByte((byte) (requiresDamageDescriptionText ? 1 : 0));
        dest.writeByte((byte) (requiresDamageDescriptionVoice ? 1 : 0));
        dest.writeByte((byte) (requiresDeviceSwitchingOnStatus ? 1 : 0));
        dest.writeByte((byte) (requiresAlternateNumber ? 1 : 0));
        dest.writeByte((byte) (requiresPlaceOfDevice ? 1 : 0));
    }

    public boolean isRequiresDateOfDamage() {
        return requiresDateOfDamage;
    }

    public boolean isRequiresTimeOfDamage() {
        return requiresTimeOfDamage;
    }

    public boolean isRequiresTypeOfDamage() {
        return requiresTypeOfDamage;
    }

    public boolean isRequiresPlaceOfDamage() {
        return requiresPlaceOfDamage;
    }

    public boolean isRequiresDamageDescriptionText() {
        return requiresDamageDescriptionText;
    }

    public boolean isRequiresDamageDescriptionVoice() {
        return requiresDamageDescriptionVoice;
    }

    public boolean isRequiresDeviceSwitchingOnStatus() {
        return requiresDeviceSwitchingOnStatus;
    }

    public boolean isRequiresAlternateNumber() {
        return requiresAlternateNumber;
    }

    public boolean isRequiresPlaceOfDevice() {
        return requiresPlaceOfDevice;
    }
}
