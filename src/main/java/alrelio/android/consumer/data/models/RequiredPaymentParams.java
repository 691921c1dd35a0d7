/*
 * Describes one payment parameter that a country requires, how to validate it and the states it
 * may list, as Gson reads it from JSON and as it travels between Android components in a Parcel.
 * The only constructor rebuilds an instance from a Parcel, and it must read fields in the order
 * writeToParcel writes them.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import alrelio.android.consumer.insurance.models.State;

public class RequiredPaymentParams implements Parcelable{

    @SerializedName("CountryID")
    private int countryID;
    @SerializedName("RequiredParameter")
    private String requiredParameter;
    @SerializedName("ParameterValidationType")
    private String parameterValidationType;
    @SerializedName("ParameterValidationValue")
    private String parameterValidationValue;
    /**
     * Explicitly null until Gson or setAllowedLength supplies a list, so callers must check for
     * null before reading lengths.
     */
    @SerializedName("allowedLength")
    private ArrayList<Integer> allowedLength = null;
    @SerializedName("StateList")
    private ArrayList<State> states;

    /**
     * Reads in the order writeToParcel writes: the country id, then the three strings, then the
     * State list rebuilt through State.CREATOR.
     */
    protected RequiredPaymentParams(Parcel in) {
        countryID = in.readInt();
        requiredParameter = in.readString();
        parameterValidationType = in.readString();
        parameterValidationValue = in.readString();
        states = in.createTypedArrayList(State.CREATOR);
    }

    /**
     * Lets Android rebuild instances and arrays of this type from a Parcel, for example when one
     * is placed in an Intent or Bundle.
     */
    public static final Creator<RequiredPaymentParams> CREATOR = new Creator<RequiredPaymentParams>() {
        @Override
        public RequiredPaymentParams createFromParcel(Parcel in) {
            return new RequiredPaymentParams(in);
        }

        @Override
        public RequiredPaymentParams[] newArray(int size) {
            return new RequiredPaymentParams[size];
        }
    };

    public int getCountryID() {
        return countryID;
    }

    public void setCountryID(int countryID) {
        this.countryID = countryID;
    }

    public String getRequiredParameter() {
        return requiredParameter;
    }

    public void setRequiredParameter(String requiredParameter) {
        this.requiredParameter = requiredParameter;
    }

    public String getParameterValidationType() {
        return parameterValidationType;
    }

    public void setParameterValidationType(String parameterValidationType) {
        this.parameterValidationType = parameterValidationType;
    }

    public String getParameterValidationValue() {
        return parameterValidationValue;
    }

    public void setParameterValidationValue(String parameterValidationValue) {
        this.parameterValidationValue = parameterValidationValue;
    }

    public ArrayList<Integer> getAllowedLength() {
        return allowedLength;
    }

    public void setAllowedLength(ArrayList<Integer> allowedLength) {
        this.allowedLength = allowedLength;
    }

    public ArrayList<State> getStates() {
        return states;
    }

    public void setStates(ArrayList<State> states) {
        this.states = states;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(countryID);
        dest.writeString(requiredParameter);
        dest.writeString(parameterValidationType);
        dest.writeString(parameterValidationValue);
        // The typed list goes last. A null states list round-trips as null, so readers of
        // getStates must still handle null.
        dest.writeTypedList(states);
    }
}
