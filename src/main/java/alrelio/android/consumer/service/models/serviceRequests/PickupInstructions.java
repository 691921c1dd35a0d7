/*
 * Wraps a brand's pickup instructions and their disclaimer; Gson reads both, and the parcel holds
 * them in the order list then disclaimer. getValidInstructions builds a new filtered list on each
 * call by asking each PickupInstruction's appliesTo. The class has no getter for the stored list
 * and never changes it.
 */
package alrelio.android.consumer.service.models.serviceRequests;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The pickup instructions of a brand, with the disclaimer shown under them.
 */
public class PickupInstructions implements Parcelable {

    @SerializedName("Instructions")
    private ArrayList<PickupInstruction> instructions;

    @SerializedName("PickupInstructionsDisclaimer")
    private String pickupInstructionsDisclaimer;

    public static final Creator<PickupInstructions> CREATOR = new Creator<PickupInstructions>() {
        @Override
        public PickupInstructions createFromParcel(Parcel in) {
            return new PickupInstructions(in);
        }

        @Override
        public PickupInstructions[] newArray(int size) {
            return new PickupInstructions[size];
        }
    };

    public PickupInstructions() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected PickupInstructions(Parcel in) {
        // The list comes first because writeToParcel writes it first; swapping the order on only
        // one side would misread the disclaimer.
        instructions = in.createTypedArrayList(PickupInstruction.CREATOR);
        pickupInstructionsDisclaimer = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(instructions);
        dest.writeString(pickupInstructionsDisclaimer);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPickupInstructionsDisclaimer() {
        return pickupInstructionsDisclaimer;
    }

    /**
     * The instructions that apply to serviceTypeID, in their order; empty, never null.
     */
    public ArrayList<PickupInstruction> getValidInstructions(int serviceTypeID) {
        ArrayList<PickupInstruction> valid = new ArrayList<>();
        // A null list, as when the Instructions key is missing, yields the empty result rather
        // than an exception.
        if (instructions != null) {
            for (PickupInstruction instruction : instructions) {
                // Null entries are skipped. For example, with entries limited to {1}, to {2} and
                // to nothing, filtering with 2 keeps the second and third in that order.
                if (instruction != null && instruction.appliesTo(serviceTypeID)) {
                    valid.add(instruction);
                }
            }
        }
        return valid;
    }
}
