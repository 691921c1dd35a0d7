/*
 * Holds a titled list of drop-off steps. Gson fills it from the server's JSON, and it can be
 * passed between Android components as a Parcelable. The parcel constructor and writeToParcel
 * share one field order: the title first, then the typed list of ClaimIntroduction steps, which
 * ClaimIntroduction's own CREATOR rebuilds one by one.
 */
package alrelio.android.consumer.service.models.serviceRequests;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import alrelio.android.consumer.service.models.claimFulfilment.ClaimIntroduction;

/**
 * Steps a consumer follows to drop a device off, under one title.
 */
public class DropOffInstructions implements Parcelable {

    @SerializedName("InstructionTitle")
    private String instructionTitle;

    @SerializedName("Instructions")
    private ArrayList<ClaimIntroduction> instructions;

    public static final Creator<DropOffInstructions> CREATOR = new Creator<DropOffInstructions>() {
        @Override
        public DropOffInstructions createFromParcel(Parcel in) {
            return new DropOffInstructions(in);
        }

        @Override
        public DropOffInstructions[] newArray(int size) {
            return new DropOffInstructions[size];
        }
    };

    public DropOffInstructions() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected DropOffInstructions(Parcel in) {
        instructionTitle = in.readString();
        // A null list written by writeTypedList comes back null here, not empty, so callers of
        // getInstructions must still check for null.
        instructions = in.createTypedArrayList(ClaimIntroduction.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(instructionTitle);
        dest.writeTypedList(instructions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getInstructionTitle() {
        return instructionTitle;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this object too.
     */
    public ArrayList<ClaimIntroduction> getInstructions() {
        return instructions;
    }
}
