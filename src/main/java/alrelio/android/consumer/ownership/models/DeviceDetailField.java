/*
 * A Parcelable model for one field of a device-detail form: its name, value, labels, a type drawn
 * from a fixed set of string constants, and validation data such as allowed prefixes, allowed
 * lengths, a regex, and mandatory, editable and hidden flags. Instances are filled through the
 * setters or the no-argument constructor, and are passed between Android components by flattening
 * them into a Parcel. The CREATOR rebuilds them through the protected Parcel constructor, which
 * reads back the same sequence that writeToParcel writes.
 */
package alrelio.android.consumer.ownership.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class DeviceDetailField implements Parcelable {


    /**
     * Each of these type names is listed in the DeviceDetailFieldTypes string definition below, so
     * lint accepts any of them where that annotation is applied.
     */
    public static final String REGEX = "Regex";
    public static final String DATE = "Date";
    public static final String NUMERIC = "Numeric";
    public static final String ALPHANUMERIC = "AlphaNumeric";
    public static final String BOOL = "Bool";
    public static final String AUTOCOMPLETE = "AutoComplete";
    public static final String NUMBER = "Number";
    public static final String DIVIDER = "Divider";
    public static final String CLICKABLE = "Clickable";
    public static final String TEXT = "Text";
    public static final String GSX = "GSX";
    /**
     * These two pattern strings are not in the type definition. They are plain constants for
     * callers that validate field input; neither is used in this class.
     */
    public static final String ADDRESS_REGEX = "[A-Za-z0-9-!@#$%^&*()',:;./ ]*$";
    public static final String TAG_NAME_REGEX = "[^<>]*$";
    /**
     * Android calls this to rebuild objects from a Parcel; it needs to be a public static field
     * named CREATOR.
     */
    public static final Parcelable.Creator<DeviceDetailField> CREATOR = new Parcelable.Creator<DeviceDetailField>() {
        @Override
        public DeviceDetailField createFromParcel(Parcel source) {
            return new DeviceDetailField(source);
        }

        @Override
        public DeviceDetailField[] newArray(int size) {
            return new DeviceDetailField[size];
        }
    };
    /**
     * The annotation has source retention, so only lint checks that a listed constant is assigned.
     * At runtime any string, including null, can be stored.
     */
    @DeviceDetailField.DeviceDetailFieldTypes
    private String Type;
    private String Field;
    private String Value;
    private String DisplayText;
    private String PlaceHolderText;
    private String FieldDescription;
    /**
     * Null is allowed here. writeStringList writes a null marker and createStringArrayList reads
     * it back as null.
     */
    private ArrayList<String> BeginsWith;
    private int[] ValidLength;
    private boolean Editable;
    private boolean Mandatory;
    private String ValidationErrorMsg;
    /**
     * This marker has no StringDef and source retention. It does not limit or change the boolean
     * at runtime.
     */
    @DeviceDetailField.DeviceDetailFieldVisibilities
    private boolean IsFutureDateAllowed;
    private boolean IsHidden;
    private String regexValue;

    public DeviceDetailField() {

    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them, since a Parcel holds no
     * field names. Moving or inserting a write without the matching read shifts every later value.
     */
    protected DeviceDetailField(Parcel in) {
        Field = in.readString();
        Value = in.readString();
        DisplayText = in.readString();
        PlaceHolderText = in.readString();
        FieldDescription = in.readString();
        Type = in.readString();
        BeginsWith = in.createStringArrayList();
        ValidLength = in.createIntArray();
        // A boolean travels as one byte, so any non-zero byte reads as true.
        Editable = in.readByte() != 0;
        Mandatory = in.readByte() != 0;
        ValidationErrorMsg = in.readString();
        IsFutureDateAllowed = in.readByte() != 0;
        IsHidden = in.readByte() != 0;
        regexValue = in.readString();

    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is Field, Value, DisplayText, PlaceHolderText, FieldDescription, Type,
        // BeginsWith, ValidLength, the two flags, ValidationErrorMsg, the other two flags, and
        // regexValue. The Parcel constructor depends on this order.
        dest.writeString(Field);
        dest.writeString(Value);
        dest.writeString(DisplayText);
        dest.writeString(PlaceHolderText);
        dest.writeString(FieldDescription);
        dest.writeString(Type);
        dest.writeStringList(BeginsWith);
        dest.writeIntArray(ValidLength);
        // Each flag is stored as 1 or 0. For example, Editable true and Mandatory false write 1
        // then 0.
        dest.writeByte((byte) (Editable ? 1 : 0));
        dest.writeByte((byte) (Mandatory ? 1 : 0));
        dest.writeString(ValidationErrorMsg);
        dest.writeByte((byte) (IsFutureDateAllowed ? 1 : 0));
        dest.writeByte((byte) (IsHidden ? 1 : 0));
        dest.writeString(regexValue);

    }

    public String getField() {
        return Field;
    }

    public void setField(String field) {
        Field = field;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public String getDisplayText() {
        return DisplayText;
    }

    public void setDisplayText(String displayText) {
        DisplayText = displayText;
    }

    public String getPlaceHolderText() {
        return PlaceHolderText;
    }

    public void setPlaceHolderText(String placeHolderText) {
        PlaceHolderText = placeHolderText;
    }

    public String getFieldDescription() {
        return FieldDescription;
    }

    public void setFieldDescription(String fieldDescription) {
        FieldDescription = fieldDescription;
    }

    @DeviceDetailField.DeviceDetailFieldTypes
    public String getType() {
        return Type;
    }

    public void setType(@DeviceDetailField.DeviceDetailFieldTypes String type) {
        Type = type;
    }

    /**
     * This returns the stored list itself, not a copy, so changes made through it alter this
     * field.
     */
    public ArrayList<String> getBeginsWith() {
        return BeginsWith;
    }

    public void setBeginsWith(ArrayList<String> beginsWith) {
        BeginsWith = beginsWith;
    }

    /**
     * The array is shared the same way as the prefix list, and its expected length is not checked
     * here.
     */
    public int[] getValidLength() {
        return ValidLength;
    }

    public void setValidLength(int[] validLength) {
        ValidLength = validLength;
    }

    public boolean isEditable() {
        return Editable;
    }

    public void setEditable(boolean editable) {
        Editable = editable;
    }

    public boolean isMandatory() {
        return Mandatory;
    }

    public void setMandatory(boolean mandatory) {
        Mandatory = mandatory;
    }

    public String getValidationErrorMsg() {
        return ValidationErrorMsg;
    }

    public void setValidationErrorMsg(String validationErrorMsg) {
        ValidationErrorMsg = validationErrorMsg;
    }

    @DeviceDetailField.DeviceDetailFieldVisibilities
    public boolean isFutureDateAllowed() {
        return IsFutureDateAllowed;
    }

    public void setFutureDateAllowed(@DeviceDetailField.DeviceDetailFieldVisibilities boolean futureDateAllowed) {
        IsFutureDateAllowed = futureDateAllowed;
    }

    public boolean isHidden() {
        return IsHidden;
    }

    public void setHidden(boolean hidden) {
        IsHidden = hidden;
    }


    public String getRegexValue() {
        return regexValue;
    }

    public void setRegexValue(String regexValue) {
        this.regexValue = regexValue;
    }


    /**
     * Lint limits annotated strings to these eleven constants. The source retention means nothing
     * is enforced once the code is compiled.
     */
    @StringDef({REGEX, DATE, DIVIDER, NUMBER, ALPHANUMERIC, BOOL, AUTOCOMPLETE, NUMERIC, TEXT, CLICKABLE, GSX})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DeviceDetailFieldTypes {
    }


    @Retention(RetentionPolicy.SOURCE)
    public @interface DeviceDetailFieldVisibilities {
    }


}
