/*
 * Carries one insurance plan, either a plan on offer or one already sold, as a Gson-mapped bean
 * that can also be passed between Android components as a Parcelable. JSON keys map onto the
 * fields by name, except Answers and PlanPriceArray, which are renamed by annotation. The Parcel
 * constructor and writeToParcel must read and write every field in the same order and with
 * matching types, because a Parcel carries no field names. A few getters add fallbacks, replacing
 * a zero country, an empty alternate display name or a non-empty alternate description with
 * another value. Equality uses the sold-plan id when it is set and the plan id otherwise.
 */
package alrelio.android.consumer.insurance.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import alrelio.android.consumer.data.models.ClaimConfigurations;
import alrelio.android.consumer.data.models.QuestionAnswer;
import alrelio.android.consumer.data.models.SoldPlanCoverageDetails;
import alrelio.android.consumer.payment.models.Invoice;
import alrelio.android.consumer.service.models.claimFulfilment.ClaimIntroduction;
import alrelio.android.consumer.util.AppUtils;

public class PlanDetail implements Parcelable, PlanItem {
    /**
     * The four possible values of validationStatus, which starts at UNVALIDATED (0); this class
     * never changes that value itself, it only stores it, parcels it and returns it through the
     * getter and setter.
     */
    public static final int VALIDATED_SUCCESS = 2;
    public static final int VALIDATED_FAILED = 3;
    public static final int UNVALIDATED = 0;
    public static final int VALIDATING = 1;

    /**
     * Main identifier: returned by getID and hashCode, and compared in equals when SoldPlanID is
     * 0.
     */
    private int PlanID;
    /**
     * Zero when unset; a non-zero value makes equals compare this id instead of PlanID.
     */
    private int SoldPlanID;
    private int consumerProductID;
    private String PlanCode;
    private int PlanPriceID;
    private int Group;

    private int NoOfRepairsAllowed;
    private int NoOfRepairsUsed;

    private String PlanActivationCode;

    private String PlanName;

    private String PlanType;

    private boolean Active;

    private boolean Archived;

    private String CreatedDate;

    private String PlanDisplayName;

    private String PlanDisplayInformation;

    private String PlanHeader;

    private String PlanImage;

    private String GroupThumbNailImage;

    private String PlanDescription;

    private String PlanBenefits;

    private double PlanPrice;

    /**
     * Zero means unset, in which case getCountryID substitutes AppUtils.getDefaultCountryId().
     */
    private int CountryID;

    private int CurrencyID;

    private String CurrencyCode;

    private String PlanValidity;

    private String ValidityDate;

    private String TermsAndConditionsLink;

    private int Status;

    private String AboutLink;

    private String InsurerName;
    private String BrokerName;
    private String DistributorName;
    private String ResellerName;

    private String invoiceInstructions;

    /**
     * Read from the JSON key Answers as a nested list of QuestionAnswer entries; parcelled with
     * writeList and readArrayList rather than as a typed list.
     */
    @SerializedName("Answers")
    private List<List<QuestionAnswer>> customPlanAnswers;

    private Invoice InvoiceAmount;

    private int GroupIndex;
    private PlanConfig PlanConfig;
    private String DateOfPurchase;
    private boolean AllowPlanCreation;

    private boolean HideDialog;
    /**
     * Starts true, so when Gson builds the object through the no-arg constructor and the JSON
     * lacks this key, a claim is treated as needing an invoice; the Parcel constructor overwrites
     * it with the parcelled value.
     */
    private boolean RequiresInvoiceForClaim = true;

    /**
     * Backs the PlanItem selection accessors and starts at 0; it is parcelled with the other
     * fields, so the selection survives passing the object between components.
     */
    private int selectionStatus = 0;

    private int validationStatus = UNVALIDATED;
    private double PriceDifference = 0;
    private int ChangeStatus = 0;
    private int PlanReferenceID = 0;
    private String Title;
    private String DescriptionText;
    private String ButtonText;
    private String AlternatePlanHeader;
    private String AlternatePlanDisplayName;
    private String AlternatePlanDescription;
    private boolean SkipClaimApproval = false;
    private boolean RestrictInvoice;
    private ArrayList<ClaimIntroduction> claimIntro;
    private ClaimConfigurations ClaimForm;
    /**
     * Read from the JSON key PlanPriceArray.
     */
    @SerializedName("PlanPriceArray")
    private List<PlanPriceModel> planPriceArray;
    /**
     * Public as well as having accessors, so callers can change it without the setter; parcelled
     * as a typed list of SoldPlanCoverageDetails.
     */
    public List<SoldPlanCoverageDetails> soldPlanCoverages;

    public PlanDetail() {
    }

    /**
     * Rebuilds a plan from a Parcel produced by writeToParcel. Each read must match the write at
     * the same position in kind and order: reading an int where a string was written, or skipping
     * a field, shifts every later value and gives garbage or an exception. A new field therefore
     * has to go in at the same relative place in both methods.
     */
    protected PlanDetail(Parcel in) {
        PlanID = in.readInt();
        SoldPlanID = in.readInt();
        consumerProductID = in.readInt();
        PlanCode = in.readString();
        PlanPriceID = in.readInt();
        Group = in.readInt();
        NoOfRepairsAllowed = in.readInt();
        NoOfRepairsUsed = in.readInt();
        PlanActivationCode = in.readString();
        PlanName = in.readString();
        PlanType = in.readString();
        // Booleans travel as one byte each: writeToParcel stores 1 for true and 0 for false, and
        // any non-zero byte reads back as true.
        Active = in.readByte() != 0;
        Archived = in.readByte() != 0;
        CreatedDate = in.readString();
        PlanDisplayName = in.readString();
        PlanDisplayInformation = in.readString();
        PlanHeader = in.readString();
        PlanImage = in.readString();
        GroupThumbNailImage = in.readString();
        PlanDescription = in.readString();
        PlanBenefits = in.readString();
        PlanPrice = in.readDouble();
        CountryID = in.readInt();
        CurrencyID = in.readInt();
        CurrencyCode = in.readString();
        PlanValidity = in.readString();
        ValidityDate = in.readString();
        TermsAndConditionsLink = in.readString();
        Status = in.readInt();
        AboutLink = in.readString();
        InsurerName = in.readString();
        BrokerName = in.readString();
        DistributorName = in.readString();
        ResellerName = in.readString();
        invoiceInstructions = in.readString();
        // The outer list was written with writeList; readArrayList rebuilds it using
        // QuestionAnswer's class loader so the entries' classes can be found.
        customPlanAnswers = in.readArrayList(QuestionAnswer.class.getClassLoader());
        // A null written by writeParcelable reads back as null, so InvoiceAmount, PlanConfig and
        // ClaimForm may be null after unparcelling.
        InvoiceAmount = in.readParcelable(Invoice.class.getClassLoader());
        GroupIndex = in.readInt();
        PlanConfig = in.readParcelable(alrelio.android.consumer.insurance.models.PlanConfig.class.getClassLoader());
        DateOfPurchase = in.readString();
        AllowPlanCreation = in.readByte() != 0;
        HideDialog = in.readByte() != 0;
        RequiresInvoiceForClaim = in.readByte() != 0;
        selectionStatus = in.readInt();
        validationStatus = in.readInt();
        PriceDifference = in.readDouble();
        ChangeStatus = in.readInt();
        PlanReferenceID = in.readInt();
        Title = in.readString();
        DescriptionText = in.readString();
        ButtonText = in.readString();
        AlternatePlanHeader = in.readString();
        AlternatePlanDisplayName = in.readString();
        AlternatePlanDescription = in.readString();
        // createTypedArrayList returns null when writeTypedList was given a null list, so this
        // list, claimIntro and planPriceArray keep the difference between null and empty across
        // the round trip.
        soldPlanCoverages = in.createTypedArrayList(SoldPlanCoverageDetails.CREATOR);
        SkipClaimApproval = in.readByte() != 0;
        RestrictInvoice = in.readByte() != 0;
        claimIntro = in.createTypedArrayList(ClaimIntroduction.CREATOR);
        ClaimForm = in.readParcelable(alrelio.android.consumer.data.models.ClaimConfigurations.class.getClassLoader());
        planPriceArray = in.createTypedArrayList(PlanPriceModel.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes every field in exactly the order the Parcel constructor reads it; check that
        // constructor before reordering or adding fields.
        dest.writeInt(PlanID);
        dest.writeInt(SoldPlanID);
        dest.writeInt(consumerProductID);
        dest.writeString(PlanCode);
        dest.writeInt(PlanPriceID);
        dest.writeInt(Group);
        dest.writeInt(NoOfRepairsAllowed);
        dest.writeInt(NoOfRepairsUsed);
        dest.writeString(PlanActivationCode);
        dest.writeString(PlanName);
        dest.writeString(PlanType);
        dest.writeByte((byte) (Active ? 1 : 0));
        dest.writeByte((byte) (Archived ? 1 : 0));
        dest.writeString(CreatedDate);
        dest.writeString(PlanDisplayName);
        dest.writeString(PlanDisplayInformation);
        dest.writeString(PlanHeader);
        dest.writeString(PlanImage);
        dest.writeString(GroupThumbNailImage);
        dest.writeString(PlanDescription);
        dest.writeString(PlanBenefits);
        dest.writeDouble(PlanPrice);
        dest.writeInt(CountryID);
        dest.writeInt(CurrencyID);
        dest.writeString(CurrencyCode);
        dest.writeString(PlanValidity);
        dest.writeString(ValidityDate);
        dest.writeString(TermsAndConditionsLink);
        dest.writeInt(Status);
        dest.writeString(AboutLink);
        dest.writeString(InsurerName);
        dest.writeString(BrokerName);
        dest.writeString(DistributorName);
        dest.writeString(ResellerName);
        dest.writeString(invoiceInstructions);
        // writeList writes each element generically, matching readArrayList in the constructor;
        // unlike the typed lists further down, it does not use a CREATOR.
        dest.writeList(customPlanAnswers);
        dest.writeParcelable(InvoiceAmount, flags);
        dest.writeInt(GroupIndex);
        dest.writeParcelable(PlanConfig, flags);
        dest.writeString(DateOfPurchase);
        dest.writeByte((byte) (AllowPlanCreation ? 1 : 0));
        dest.writeByte((byte) (HideDialog ? 1 : 0));
        dest.writeByte((byte) (RequiresInvoiceForClaim ? 1 : 0));
        dest.writeInt(selectionStatus);
        dest.writeInt(validationStatus);
        dest.writeDouble(PriceDifference);
        dest.writeInt(ChangeStatus);
        dest.writeInt(PlanReferenceID);
        dest.writeString(Title);
        dest.writeString(DescriptionText);
        dest.writeString(ButtonText);
        dest.writeString(AlternatePlanHeader);
        dest.writeString(AlternatePlanDisplayName);
        dest.writeString(AlternatePlanDescription);
        // A typed list is written as a count followed by each element's own writeToParcel output,
        // and read back with the element type's CREATOR.
        dest.writeTypedList(soldPlanCoverages);
        dest.writeByte((byte) (SkipClaimApproval ? 1 : 0));
        dest.writeByte((byte) (RestrictInvoice ? 1 : 0));
        dest.writeTypedList(claimIntro);
        dest.writeParcelable(ClaimForm, flags);
        dest.writeTypedList(planPriceArray);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    /**
     * Required by the Parcelable contract: Android looks up this static field to recreate
     * PlanDetail objects and arrays, as PlanGroup does when it reads its plan list with
     * createTypedArrayList.
     */
    public static final Creator<PlanDetail> CREATOR = new Creator<PlanDetail>() {
        @Override
        public PlanDetail createFromParcel(Parcel in) {
            return new PlanDetail(in);
        }

        @Override
        public PlanDetail[] newArray(int size) {
            return new PlanDetail[size];
        }
    };

    public String getAlternatePlanDescription() {
        return AlternatePlanDescription;
    }

    public void setAlternatePlanDescription(String alternatePlanDescription) {
        AlternatePlanDescription = alternatePlanDescription;
    }

    public String getAlternatePlanHeader() {
        return AlternatePlanHeader;
    }

    public void setAlternatePlanHeader(String alternatePlanHeader) {
        AlternatePlanHeader = alternatePlanHeader;
    }

    public String getAlternatePlanDisplayName() {
        // Falls back to PlanName when no alternate name is set. Example: AlternatePlanDisplayName
        // null or "" with PlanName "Gold" returns "Gold"; any non-empty alternate value is
        // returned as is.
        return TextUtils.isEmpty(AlternatePlanDisplayName) ? PlanName : AlternatePlanDisplayName;
    }

    public void setAlternatePlanDisplayName(String alternatePlanDisplayName) {
        AlternatePlanDisplayName = alternatePlanDisplayName;
    }

    public int getCountryID() {
        // A stored 0 is replaced by the app default country on every read, while any non-zero id,
        // e.g. 91, is returned unchanged; the setter stores 0 without substitution.
        return CountryID == 0 ? AppUtils.getDefaultCountryId() : CountryID;
    }

    public void setCountryID(int countryID) {
        CountryID = countryID;
    }

    public int getPlanID() {
        return PlanID;
    }

    public void setPlanID(int planID) {
        PlanID = planID;
    }

    public int getSoldPlanID() {
        return SoldPlanID;
    }

    public void setSoldPlanID(int soldPlanID) {
        SoldPlanID = soldPlanID;
    }

    public int getConsumerProductID() {
        return consumerProductID;
    }

    public void setConsumerProductID(int consumerProductID) {
        this.consumerProductID = consumerProductID;
    }

    public String getPlanCode() {
        return PlanCode;
    }

    public void setPlanCode(String planCode) {
        PlanCode = planCode;
    }

    public int getPlanPriceID() {
        return PlanPriceID;
    }

    public void setPlanPriceID(int planPriceID) {
        PlanPriceID = planPriceID;
    }

    public int getGroup() {
        return Group;
    }

    public void setGroup(int group) {
        Group = group;
    }

    public String getPlanActivationCode() {
        return PlanActivationCode;
    }

    public void setPlanActivationCode(String planActivationCode) {
        PlanActivationCode = planActivationCode;
    }

    public String getPlanName() {
        return PlanName;
    }

    public void setPlanName(String planName) {
        PlanName = planName;
    }

    public boolean isActive() {
        return Active;
    }

    public void setActive(boolean active) {
        Active = active;
    }

    public boolean isArchived() {
        return Archived;
    }

    public void setArchived(boolean archived) {
        Archived = archived;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getPlanDisplayName() {
        return PlanDisplayName;
    }

    public void setPlanDisplayName(String planDisplayName) {
        PlanDisplayName = planDisplayName;
    }

    public String getPlanHeader() {
        return PlanHeader;
    }

    public void setPlanHeader(String planHeader) {
        PlanHeader = planHeader;
    }

    public String getPlanImage() {
        return PlanImage;
    }

    public void setPlanImage(String planImage) {
        PlanImage = planImage;
    }

    public String getPlanDescription() {

        // Prefers the alternate text: when AlternatePlanDescription is non-empty it is returned in
        // place of PlanDescription, so setPlanDescription has no visible effect in that case,
        // while getAlternatePlanDescription still returns the raw alternate value.
        return TextUtils.isEmpty(AlternatePlanDescription) ? PlanDescription : AlternatePlanDescription;
    }

    public void setPlanDescription(String planDescription) {
        PlanDescription = planDescription;
    }

    public String getPlanBenefits() {
        return PlanBenefits;
    }

    public void setPlanBenefits(String planBenefits) {
        PlanBenefits = planBenefits;
    }

    public double getPlanPrice() {
        return PlanPrice;
    }

    public void setPlanPrice(double planPrice) {
        PlanPrice = planPrice;
    }

    public String getPlanValidity() {
        return PlanValidity;
    }

    public void setPlanValidity(String planValidity) {
        PlanValidity = planValidity;
    }

    public String getValidityDate() {
        return ValidityDate;
    }

    public void setValidityDate(String validityDate) {
        ValidityDate = validityDate;
    }

    public String getTermsAndConditionsLink() {
        return TermsAndConditionsLink;
    }

    public void setTermsAndConditionsLink(String termsAndConditionsLink) {
        TermsAndConditionsLink = termsAndConditionsLink;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getAboutLink() {
        return AboutLink;
    }

    public void setAboutLink(String aboutLink) {
        AboutLink = aboutLink;
    }

    public Invoice getInvoiceAmount() {
        return InvoiceAmount;
    }

    public void setInvoiceAmount(Invoice invoiceAmount) {
        InvoiceAmount = invoiceAmount;
    }

    public int getGroupIndex() {
        return GroupIndex;
    }

    public void setGroupIndex(int groupIndex) {
        GroupIndex = groupIndex;
    }

    public PlanConfig getPlanConfig() {
        return PlanConfig;
    }

    public void setPlanConfig(PlanConfig getPlanType) {
        this.PlanConfig = getPlanType;
    }

    /**
     * Part of PlanItem; the value is only stored, with no range check.
     */
    @Override
    public int getSelectionStatus() {
        return selectionStatus;
    }

    @Override
    public void setSelectionStatus(int selectionStatus) {
        this.selectionStatus = selectionStatus;
    }

    public String getPlanType() {
        return PlanType;
    }

    public void setPlanType(String planType) {
        PlanType = planType;
    }

    public String getDateOfPurchase() {
        return DateOfPurchase;
    }

    public void setDateOfPurchase(String dateOfPurchase) {
        DateOfPurchase = dateOfPurchase;
    }

    public String getGroupThumbNailImage() {
        return GroupThumbNailImage;
    }

    public void setGroupThumbNailImage(String groupThumbNailImage) {
        GroupThumbNailImage = groupThumbNailImage;
    }

    public ArrayList<ClaimIntroduction> getClaimIntro() {
        return claimIntro;
    }

    public void setClaimIntro(ArrayList<ClaimIntroduction> modelIntro) {
        claimIntro = modelIntro;
    }

    /**
     * Expected to hold one of the four constants at the top of the class; the setter does not
     * check this.
     */
    public int getValidationStatus() {
        return validationStatus;
    }

    public void setValidationStatus(int validationStatus) {
        this.validationStatus = validationStatus;
    }

    public double getPriceDifference() {
        return PriceDifference;
    }

    public void setPriceDifference(double priceDifference) {
        PriceDifference = priceDifference;
    }

    public int getChangeStatus() {
        return ChangeStatus;
    }

    public void setChangeStatus(int changeStatus) {
        ChangeStatus = changeStatus;
    }

    public int getPlanReferenceID() {
        return PlanReferenceID;
    }

    public void setPlanReferenceID(int planReferenceID) {
        PlanReferenceID = planReferenceID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescriptionText() {
        return DescriptionText;
    }

    public void setDescriptionText(String descriptionText) {
        DescriptionText = descriptionText;
    }

    public String getButtonText() {
        return ButtonText;
    }

    public void setButtonText(String buttonText) {
        ButtonText = buttonText;
    }

    public boolean isAllowPlanCreation() {
        return AllowPlanCreation;
    }

    public void setAllowPlanCreation(boolean allowPlanCreation) {
        AllowPlanCreation = allowPlanCreation;
    }

    public String getPlanDisplayInformation() {
        return PlanDisplayInformation;
    }

    public void setPlanDisplayInformation(String planDisplayInformation) {
        PlanDisplayInformation = planDisplayInformation;
    }

    @Override
    public int getID() {
        // PlanItem identity is the plan id, even for a sold plan that has its own SoldPlanID.
        return PlanID;
    }

    public int getCurrencyID() {
        return CurrencyID;
    }

    public void setCurrencyID(int currencyID) {
        CurrencyID = currencyID;
    }

    public String getCurrencyCode() {
        return CurrencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        CurrencyCode = currencyCode;
    }

    @Override
    public int hashCode() {
        // Hash comes from PlanID alone, so plans sharing a PlanID fall into the same bucket of a
        // hash set or map.
        return PlanID;
    }

    public boolean isHideDevicePurchaseDate() {
        // Reads the flag from PlanConfig and answers false when no config is present, which avoids
        // a null dereference after parsing or unparcelling a plan without one.
        return getPlanConfig() == null ? false : getPlanConfig().isHideDevicePurchaseDate();
    }

    public int getNoOfRepairsAllowed() {
        return NoOfRepairsAllowed;
    }

    public void setNoOfRepairsAllowed(int noOfRepairsAllowed) {
        NoOfRepairsAllowed = noOfRepairsAllowed;
    }

    public int getNoOfRepairsUsed() {
        return NoOfRepairsUsed;
    }

    public void setNoOfRepairsUsed(int noOfRepairsUsed) {
        NoOfRepairsUsed = noOfRepairsUsed;
    }

    public String getInsurerName() {
        return InsurerName;
    }

    public void setInsurerName(String insurerName) {
        InsurerName = insurerName;
    }

    public String getBrokerName() {
        return BrokerName;
    }

    public void setBrokerName(String brokerName) {
        BrokerName = brokerName;
    }

    public String getDistributorName() {
        return DistributorName;
    }

    public void setDistributorName(String distributorName) {
        DistributorName = distributorName;
    }

    public String getResellerName() {
        return ResellerName;
    }

    public void setResellerName(String resellerName) {
        ResellerName = resellerName;
    }

    public String getInvoiceInstructions() {
        return invoiceInstructions;
    }

    public void setInvoiceInstructions(String invoiceInstructions) {
        this.invoiceInstructions = invoiceInstructions;
    }

    public boolean isRequiresInvoiceForClaim() {
        return RequiresInvoiceForClaim;
    }

    public void setRequiresInvoiceForClaim(boolean requiresInvoiceForClaim) {
        RequiresInvoiceForClaim = requiresInvoiceForClaim;
    }

    public boolean isHideDialog() {
        return HideDialog;
    }

    public void setHideDialog(boolean hideDialog) {
        HideDialog = hideDialog;
    }

    public boolean isSkipClaimApproval() {
        return SkipClaimApproval;
    }

    public void setSkipClaimApproval(boolean skipClaimApproval) {
        SkipClaimApproval = skipClaimApproval;
    }

    public ClaimConfigurations getClaimForm() {
        return ClaimForm;
    }

    public void setClaimForm(ClaimConfigurations claimFormData) {
        ClaimForm = claimFormData;
    }

    public List<List<QuestionAnswer>> getCustomPlanAnswers() {
        return customPlanAnswers;
    }

    public void setCustomPlanAnswers(List<List<QuestionAnswer>> customPlanAnswers) {
        this.customPlanAnswers = customPlanAnswers;
    }

    public List<SoldPlanCoverageDetails> getSoldPlanCoverages() {
        return soldPlanCoverages;
    }

    public void setSoldPlanCoverages(List<SoldPlanCoverageDetails> soldPlanCoverages) {
        this.soldPlanCoverages = soldPlanCoverages;
    }

    public List<PlanPriceModel> getPlanPriceArray() {
        return planPriceArray;
    }

    public void setPlanPriceArray(List<PlanPriceModel> planPriceArray) {
        this.planPriceArray = planPriceArray;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PlanDetail) {
            PlanDetail that = (PlanDetail) obj;

            // The receiver's SoldPlanID chooses the key. When it is non-zero, sold-plan ids are
            // compared, e.g. 40 against 40 is equal whatever the plan ids. When it is 0, plan ids
            // are compared instead, whatever the other object's SoldPlanID.
            return getSoldPlanID() != 0 ? getSoldPlanID() == that.getSoldPlanID() : getPlanID() == that.getPlanID();
        }
        // For anything that is not a PlanDetail, including null, Object.equals compares
        // references, so the result is always false.
        return super.equals(obj);
    }

    public boolean isRestrictInvoice() {
        return RestrictInvoice;
    }

    public void setRestrictInvoice(boolean restrictInvoice) {
        RestrictInvoice = restrictInvoice;
    }
}
