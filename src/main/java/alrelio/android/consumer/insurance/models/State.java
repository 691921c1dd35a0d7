package alrelio.android.consumer.insurance.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A state of the country, offered when the buyer's location is picked. StateCode -1 marks the
 * "select" placeholder at the top of the list.
 */
public class State implements Parcelable {

    public static final Creator<State> CREATOR = new Creator<State>() {
        @Override
        public State createFromParcel(Parcel in) {
            return new State(in);
        }

        @Override
        public State[] newArray(int size) {
            return new State[size];
        }
    };

    @SerializedName("StateID")
    private int stateID;
    @SerializedName("State")
    private String state;
    @SerializedName("StateCode")
    private int stateCode;

    public State() {
    }

    public State(String state, int stateCode) {
        this.state = state;
        this.stateCode = stateCode;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected State(Parcel in) {
        stateID = in.readInt();
        state = in.readString();
        stateCode = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(stateID);
        dest.writeString(state);
        dest.writeInt(stateCode);
    }

    public int getStateID() {
        return stateID;
    }

    public String getState() {
        return state;
    }

    public int getStateCode() {
        return stateCode;
    }
}
