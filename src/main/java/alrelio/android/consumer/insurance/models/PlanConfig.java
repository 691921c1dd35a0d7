/*
 * Gson model of a plan's purchase and activation settings: fifteen boolean switches, the
 * diagnostics test names, two instruction texts, the activation block, the sheet texts and two
 * lists of required fields. It also moves between screens as a Parcelable, so the parcel
 * constructor and writeToParcel must handle the same fields in the same order. A change to one
 * without the other shifts every later value. Fields missing from the JSON keep their defaults:
 * false for the switches and null for the rest.
 */
package alrelio.android.consumer.insurance.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * "PlanConfig" block of a plan: what buying and activating the plan asks for.
 */
public class PlanConfig implements Parcelable {

    /**
     * Android uses this to rebuild a PlanConfig from a parcel through the protected constructor,
     * and to allocate typed arrays of it.
     */
    public static final Creator<PlanConfig> CREATOR = new Creator<PlanConfig>() {
        @Override
        public PlanConfig createFromParcel(Parcel in) {
            return new PlanConfig(in);
        }

        @Override
        public PlanConfig[] newArray(int size) {
            return new PlanConfig[size];
        }
    };

    /**
     * Each switch is filled from the JSON key in its annotation. Renaming the Java field is
     * harmless, but a changed key string no longer matches and the switch silently stays false.
     */
    @SerializedName("IsComplimentary")
    private boolean complimentary;
    @SerializedName("IsPlanCustomizable")
    private boolean planCustomizable;
    @SerializedName("IsPurchasedAllowed")
    private boolean purchasedAllowed;
    @SerializedName("SkipEligibilityCheck")
    private boolean skipEligibilityCheck;
    @SerializedName("AllowAutoActivation")
    private boolean allowAutoActivation;
    @SerializedName("RequiresActivationCode")
    private boolean requiresActivationCode;
    @SerializedName("RequiresDateOfPurchase")
    private boolean requiresDateOfPurchase;
    @SerializedName("RequiresInvoiceOfDevice")
    private boolean requiresInvoiceOfDevice;
    @SerializedName("RequiresAccountCreation")
    private boolean requiresAccountCreation;
    @SerializedName("RequiresInvoiceForActivation")
    private boolean requiresInvoiceForActivation;
    @SerializedName("RequiresMirrorTest")
    private boolean requiresMirrorTest;
    @SerializedName("RequiresProductPurchaseCost")
    private boolean requiresProductPurchaseCost;
    @SerializedName("RequiresSoldPlanDOP")
    private boolean requiresSoldPlanDOP;
    @SerializedName("RequiresVoucherValidation")
    private boolean requiresVoucherValidation;
    @SerializedName("HideDevicePurchaseDate")
    private boolean hideDevicePurchaseDate;
    /**
     * Names of diagnostics tests as plain strings; null when the key is absent.
     */
    @SerializedName("DiagnosticsTest")
    private ArrayList<String> diagnosticsTest;
    @SerializedName("ActivationCodeInstructions")
    private String activationCodeInstructions;
    @SerializedName("InvoiceInstructions")
    private String invoiceInstructions;
    @SerializedName("Activation")
    private ActivationInfo activation;
    @SerializedName("BottomSheetText")
    private ArrayList<BottomSheetText> bottomSheetText;
    @SerializedName("RequireFieldsForPurchasesList")
    private ArrayList<RequiredField> requireFieldsForPurchasesList;
    /**
     * Gson fills this list only when the JSON key matches this spelling exactly.
     */
    @SerializedName("RequiredFiledsForActivation")
    private ArrayList<RequiredField> requiredFiledsForActivation;

    public PlanConfig() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected PlanConfig(Parcel in) {
        // Each flag comes back from one byte, and any non-zero byte counts as true, matching the 1
        // or 0 that writeToParcel stores.
        complimentary = in.readByte() != 0;
        planCustomizable = in.readByte() != 0;
        purchasedAllowed = in.readByte() != 0;
        skipEligibilityCheck = in.readByte() != 0;
        allowAutoActivation = in.readByte() != 0;
        requiresActivationCode = in.readByte() != 0;
        requiresDateOfPurchase = in.readByte() != 0;
        requiresInvoiceOfDevice = in.readByte() != 0;
        requiresAccountCreation = in.readByte() != 0;
        requiresInvoiceForActivation = in.readByte() != 0;
        requiresMirrorTest = in.readByte() != 0;
        requiresProductPurchaseCost = in.readByte() != 0;
        requiresSoldPlanDOP = in.readByte() != 0;
        requiresVoucherValidation = in.readByte() != 0;
        hideDevicePurchaseDate = in.readByte() != 0;
        // Yields null when a null list was written, so a missing list survives the round trip as
        // null rather than empty.
        diagnosticsTest = in.createStringArrayList();
        activationCodeInstructions = in.readString();
        invoiceInstructions = in.readString();
        // These four come back through readValue, which rebuilds the Serializable activation block
        // and the lists of Serializable items, or returns null if null was written. The given
        // class loader lets it find the model classes.
        activation = (ActivationInfo) in.readValue(ActivationInfo.class.getClassLoader());
        // The unchecked cast relies on the matching writeValue call having written a list, which
        // readValue returns as an ArrayList.
        bottomSheetText = (ArrayList<BottomSheetText>) in.readValue(BottomSheetText.class.getClassLoader());
        requireFieldsForPurchasesList = (ArrayList<RequiredField>) in.readValue(RequiredField.class.getClassLoader());
        requiredFiledsForActivation = (ArrayList<RequiredField>) in.readValue(RequiredField.class.getClassLoader());
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Adding a field means writing it here and reading it in the parcel constructor at the same
     * position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (complimentary ? 1 : 0));
        dest.writeByte((byte) (planCustomizable ? 1 : 0));
        dest.writeByte((byte) (purchasedAllowed ? 1 : 0));
        dest.writeByte((byte) (skipEligibilityCheck ? 1 : 0));
        dest.writeByte((byte) (allowAutoActivation ? 1 : 0));
        dest.writeByte((byte) (requiresActivationCode ? 1 : 0));
        dest.writeByte((byte) (requiresDateOfPurchase ? 1 : 0));
        dest.writeByte((byte) (requiresInvoiceOfDevice ? 1 : 0));
        dest.writeByte((byte) (requiresAccountCreation ? 1 : 0));
        dest.writeByte((byte) (requiresInvoiceForActivation ? 1 : 0));
        dest.writeByte((byte) (requiresMirrorTest ? 1 : 0));
        dest.writeByte((byte) (requiresProductPurchaseCost ? 1 : 0));
        dest.writeByte((byte) (requiresSoldPlanDOP ? 1 : 0));
        dest.writeByte((byte) (requiresVoucherValidation ? 1 : 0));
        dest.writeByte((byte) (hideDevicePurchaseDate ? 1 : 0));
        // A null list is written so that createStringArrayList gives null back.
        dest.writeStringList(diagnosticsTest);
        dest.writeString(activationCodeInstructions);
        dest.writeString(invoiceInstructions);
        // writeValue accepts null and takes the Serializable path for the activation block and for
        // each element of the three lists. BottomSheetText and RequiredField must therefore stay
        // Serializable, or writing fails at run time.
        dest.writeValue(activation);
        dest.writeValue(bottomSheetText);
        dest.writeValue(requireFieldsForPurchasesList);
        dest.writeValue(requiredFiledsForActivation);
    }

    public boolean isComplimentary() {
        return complimentary;
    }

    public boolean isPlanCustomizable() {
        return planCustomizable;
    }

    public boolean isPurchasedAllowed() {
        return purchasedAllowed;
    }

    public boolean isSkipEligibilityCheck() {
        return skipEligibilityCheck;
    }

    public boolean isAllowAutoActivation() {
        return allowAutoActivation;
    }

    public boolean getRequiresActivationCode() {
        return requiresActivationCode;
    }

    public boolean getRequiresDateOfPurchase() {
        return requiresDateOfPurchase;
    }

    public boolean getRequiresInvoiceOfDevice() {
        return requiresInvoiceOfDevice;
    }

    public boolean isRequiresAccountCreation() {
        return requiresAccountCreation;
    }

    public boolean isRequiresInvoiceForActivation() {
        return requiresInvoiceForActivation;
    }

    public boolean isRequiresMirrorTest() {
        return requiresMirrorTest;
    }

    public boolean isRequiresProductPurchaseCost() {
        return requiresProductPurchaseCost;
    }

    public boolean isRequiresSoldPlanDOP() {
        return requiresSoldPlanDOP;
    }

    public boolean isRequiresVoucherValidation() {
        return requiresVoucherValidation;
    }

    public boolean isHideDevicePurchaseDate() {
        return hideDevicePurchaseDate;
    }

    public ArrayList<String> getDiagnosticsTest() {
        return diagnosticsTest;
    }

    public String getActivationCodeInstructions() {
        return activationCodeInstructions;
    }

    public String getInvoiceInstructions() {
        return invoiceInstructions;
    }

    public ActivationInfo getActivation() {
        return activation;
    }

    public ArrayList<BottomSheetText> getBottomSheetText() {
        return bottomSheetText;
    }

    public ArrayList<RequiredField> getRequireFieldsForPurchasesList() {
        return requireFieldsForPurchasesList;
    }

    public ArrayList<RequiredField> getRequiredFiledsForActivation() {
        return requiredFiledsForActivation;
    }

    /**
     * The same block as getActivation, under the name the plan helpers use.
     */
    public ActivationInfo getActivationInfo() {
        // Returns the same object as getActivation, so a change made through either accessor is
        // seen by both.
        return activation;
    }

    /**
     * A field the consumer must fill in, named by FieldName.
     */
    public static class RequiredField implements Serializable {

        /**
         * Gson fills this from FieldName. The class stays Serializable because PlanConfig parcels
         * lists of it through writeValue.
         */
        @SerializedName("FieldName")
        private String fieldName;

        public String getFieldName() {
            return fieldName;
        }
    }
}
