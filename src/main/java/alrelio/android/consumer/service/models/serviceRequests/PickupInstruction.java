/*
 * Describes one pickup instruction that is read from JSON and passed around as a Parcelable, with
 * a checked flag that callers toggle. appliesTo decides whether the instruction belongs to a
 * service type, and PickupInstructions calls it to filter its list. The parcel constructor reads
 * the six values in the order writeToParcel writes them, and the int array travels through
 * writeIntArray and createIntArray.
 */
package alrelio.android.consumer.service.models.serviceRequests;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One instruction shown before a pickup. ServiceTypeIDs names the service types it applies
 * to; none means all. checked is screen state only.
 */
public class PickupInstruction implements Parcelable {

    @SerializedName("Title")
    private String title;

    @SerializedName("Description")
    private String description;

    @SerializedName("Image")
    private String image;

    @SerializedName("Link")
    private String link;

    @SerializedName("ServiceTypeIDs")
    private int[] serviceTypeIDs;

    private boolean checked;

    public static final Creator<PickupInstruction> CREATOR = new Creator<PickupInstruction>() {
        @Override
        public PickupInstruction createFromParcel(Parcel in) {
            return new PickupInstruction(in);
        }

        @Override
        public PickupInstruction[] newArray(int size) {
            return new PickupInstruction[size];
        }
    };

    public PickupInstruction() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected PickupInstruction(Parcel in) {
        title = in.readString();
        description = in.readString();
        image = in.readString();
        link = in.readString();
        // createIntArray returns null when writeIntArray was given null, so a missing
        // ServiceTypeIDs stays null after a round trip and appliesTo still treats it as every
        // type.
        serviceTypeIDs = in.createIntArray();
        checked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(image);
        dest.writeString(link);
        dest.writeIntArray(serviceTypeIDs);
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * True when ServiceTypeIDs is empty or holds serviceTypeID.
     */
    public boolean appliesTo(int serviceTypeID) {
        // Null counts as empty, so an instruction whose JSON has no ServiceTypeIDs key applies to
        // every service type.
        if (serviceTypeIDs == null || serviceTypeIDs.length == 0) {
            return true;
        }
        // Scans the array in order; with ids {1, 3}, serviceTypeID 3 returns true on the second
        // element, while 2 falls through to false.
        for (int id : serviceTypeIDs) {
            if (id == serviceTypeID) {
                return true;
            }
        }
        return false;
    }
}
