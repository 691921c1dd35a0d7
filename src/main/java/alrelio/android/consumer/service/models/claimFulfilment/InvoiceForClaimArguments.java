/*
 * Carries a claim's arguments between Android components as a Parcelable. It holds the ids of the
 * consumer, product, service type, plan and coverages, the selected product details, the incident
 * and damage details, a voice description as an AttachFile, and several flags. writeToParcel and
 * the Parcel constructor must handle the same 22 fields in the same order, because a Parcel stores
 * values by position only. CREATOR is what the platform uses to rebuild instances. The rest is
 * plain getters and setters that do no checking.
 */
package alrelio.android.consumer.service.models.claimFulfilment;

import android.os.Parcel;
import android.os.Parcelable;

import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.ProductDetails;

public class InvoiceForClaimArguments implements Parcelable {


    private int consumerID;
    private int consumerProductID;
    private int serviceTypeID;
    private int soldPlanID;
    private int planID;
    private String serviceCategory;
    private ProductDetails selectedProductDetails;
    /**
     * Held and parcelled as a plain string; nothing here parses or checks it.
     */
    private String incidentDate;
    private int damageId;
    private String damage;
    private String placeOfDamage;
    private String descriptionOfDamage;
    private String placeOfDevice;
    private boolean isDeviceOn;
    /**
     * Parcelled separately from isDeviceOn, and nothing here keeps the two consistent.
     */
    private String deviceSwitchOn;
    private boolean isClaimApprovalRequired;
    /**
     * A nested Parcelable; it may be null.
     */
    private AttachFile descriptionVoice;
    private boolean isAdvanceAdminFeeApplicable;
    private int soldPlanCoverageID;
    private int planCoverageID;
    private boolean requiresClaimForm;
    private boolean requiresIssueSelection;

    /**
     * The platform finds this through a public static final field named CREATOR, so its name and
     * modifiers must stay as they are.
     */
    public static final Creator<InvoiceForClaimArguments> CREATOR = new Creator<InvoiceForClaimArguments>() {
        @Override
        public InvoiceForClaimArguments createFromParcel(Parcel in) {
            return new InvoiceForClaimArguments(in);
        }

        @Override
        public InvoiceForClaimArguments[] newArray(int size) {
            return new InvoiceForClaimArguments[size];
        }
    };

    /**
     * Leaves ints at 0, booleans false and references null, and these defaults are parcelled as
     * they stand.
     */
    public InvoiceForClaimArguments(){

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a new field must go in at the
     * same position in both methods, or every later value is read wrongly.
     */
    protected InvoiceForClaimArguments(Parcel in) {
        consumerID = in.readInt();
        consumerProductID = in.readInt();
        serviceTypeID = in.readInt();
        soldPlanID = in.readInt();
        planID = in.readInt();
        serviceCategory = in.readString();
        // A null written by writeParcelable reads back as null; the class loader lets the platform
        // find ProductDetails' creator.
        selectedProductDetails = in.readParcelable(ProductDetails.class.getClassLoader());
        incidentDate = in.readString();
        damageId = in.readInt();
        damage = in.readString();
        placeOfDamage = in.readString();
        descriptionOfDamage = in.readString();
        placeOfDevice = in.readString();
        // Booleans travel as one byte each; any non-zero byte reads as true.
        isDeviceOn = in.readByte() != 0;
        deviceSwitchOn = in.readString();
        isClaimApprovalRequired = in.readByte() != 0;
        // Uses AttachFile's class loader for the same reason as selectedProductDetails.
        descriptionVoice = in.readParcelable(AttachFile.class.getClassLoader());
        isAdvanceAdminFeeApplicable = in.readByte() != 0;
        soldPlanCoverageID = in.readInt();
        planCoverageID = in.readInt();
        requiresClaimForm = in.readByte() != 0;
        requiresIssueSelection = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order here is the read order in the Parcel constructor.
        dest.writeInt(consumerID);
        dest.writeInt(consumerProductID);
        dest.writeInt(serviceTypeID);
        dest.writeInt(soldPlanID);
        dest.writeInt(planID);
        dest.writeString(serviceCategory);
        // The flags are passed on, so nested objects get the same write flags as this one.
        dest.writeParcelable(selectedProductDetails, flags);
        dest.writeString(incidentDate);
        dest.writeInt(damageId);
        dest.writeString(damage);
        dest.writeString(placeOfDamage);
        dest.writeString(descriptionOfDamage);
        dest.writeString(placeOfDevice);
        // Written as 1 or 0 to match the non-zero test on read.
        dest.writeByte((byte) (isDeviceOn ? 1 : 0));
        dest.writeString(deviceSwitchOn);
        dest.writeByte((byte) (isClaimApprovalRequired ? 1 : 0));
        dest.writeParcelable(descriptionVoice, flags);
        dest.writeByte((byte) (isAdvanceAdminFeeApplicable ? 1 : 0));
        dest.writeInt(soldPlanCoverageID);
        dest.writeInt(planCoverageID);
        dest.writeByte((byte) (requiresClaimForm ? 1 : 0));
        dest.writeByte((byte) (requiresIssueSelection ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    public int getConsumerID() {
        return consumerID;
    }

    public void setConsumerID(int consumerID) {
        this.consumerID = consumerID;
    }

    public int getConsumerProductID() {
        return consumerProductID;
    }

    public void setConsumerProductID(int consumerProductID) {
        this.consumerProductID = consumerProductID;
    }

    public int getServiceTypeID() {
        return serviceTypeID;
    }

    public void setServiceTypeID(int serviceTypeID) {
        this.serviceTypeID = serviceTypeID;
    }

    public int getSoldPlanID() {
        return soldPlanID;
    }

    public void setSoldPlanID(int soldPlanID) {
        this.soldPlanID = soldPlanID;
    }

    public String getServiceCategory() {
        return serviceCategory;
    }

    public void setServiceCategory(String serviceCategory) {
        this.serviceCategory = serviceCategory;
    }

    public ProductDetails getSelectedProductDetails() {
        return selectedProductDetails;
    }

    public void setSelectedProductDetails(ProductDetails selectedProductDetails) {
        this.selectedProductDetails = selectedProductDetails;
    }

    public String getIncidentDate() {
        return incidentDate;
    }

    public void setIncidentDate(String incidentDate) {
        this.incidentDate = incidentDate;
    }

    public int getDamageId() {
        return damageId;
    }

    public void setDamageId(int damageId) {
        this.damageId = damageId;
    }

    public String getDamage() {
        return damage;
    }

    public void setDamage(String damage) {
        this.damage = damage;
    }

    public String getPlaceOfDamage() {
        return placeOfDamage;
    }

    public void setPlaceOfDamage(String placeOfDamage) {
        this.placeOfDamage = placeOfDamage;
    }

    public String getDescriptionOfDamage() {
        return descriptionOfDamage;
    }

    public void setDescriptionOfDamage(String descriptionOfDamage) {
        this.descriptionOfDamage = descriptionOfDamage;
    }

    public String getPlaceOfDevice() {
        return placeOfDevice;
    }

    public void setPlaceOfDevice(String placeOfDevice) {
        this.placeOfDevice = placeOfDevice;
    }

    /**
     * The getter reuses the field name, while the setter is named deviceOn without the "is".
     */
    public boolean isDeviceOn() {
        return isDeviceOn;
    }

    public void setDeviceOn(boolean deviceOn) {
        isDeviceOn = deviceOn;
    }

    public String getDeviceSwitchOn() {
        return deviceSwitchOn;
    }

    public void setDeviceSwitchOn(String deviceSwitchOn) {
        this.deviceSwitchOn = deviceSwitchOn;
    }

    public boolean isClaimApprovalRequired() {
        return isClaimApprovalRequired;
    }

    /**
     * Like the other boolean setters, it drops the "is" prefix of its field.
     */
    public void setClaimApprovalRequired(boolean claimApprovalRequired) {
        isClaimApprovalRequired = claimApprovalRequired;
    }

    public AttachFile getDescriptionVoice() {
        return descriptionVoice;
    }

    public void setDescriptionVoice(AttachFile descriptionVoice) {
        this.descriptionVoice = descriptionVoice;
    }

    public boolean isAdvanceAdminFeeApplicable() {
        return isAdvanceAdminFeeApplicable;
    }

    public void setAdvanceAdminFeeApplicable(boolean advanceAdminFeeApplicable) {
        isAdvanceAdminFeeApplicable = advanceAdminFeeApplicable;
    }

    /**
     * Listed after the other accessors, but the field is the fifth value in the parcel; accessor
     * order has no effect on parcelling.
     */
    public int getPlanID() {
        return planID;
    }

    public void setPlanID(int planID) {
        this.planID = planID;
    }

    /**
     * Parcelled after isAdvanceAdminFeeApplicable and before planCoverageID.
     */
    public int getSoldPlanCoverageID() {
        return soldPlanCoverageID;
    }

    public void setSoldPlanCoverageID(int soldPlanCoverageID) {
        this.soldPlanCoverageID = soldPlanCoverageID;
    }

    public int getPlanCoverageID() {
        return planCoverageID;
    }

    public void setPlanCoverageID(int planCoverageID) {
        this.planCoverageID = planCoverageID;
    }

    /**
     * Read and written as the second-to-last byte of the parcel.
     */
    public boolean isRequiresClaimForm() {
        return requiresClaimForm;
    }

    public void setRequiresClaimForm(boolean requiresClaimForm) {
        this.requiresClaimForm = requiresClaimForm;
    }

    /**
     * Read and written as the last value of the parcel.
     */
    public boolean isRequiresIssueSelection() {
        return requiresIssueSelection;
    }

    public void setRequiresIssueSelection(boolean requiresIssueSelection) {
        this.requiresIssueSelection = requiresIssueSelection;
    }
}
