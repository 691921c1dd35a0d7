/*
 * Holds a purchased plan attached to a consumer product, covering pricing, repair counts, display
 * text and claim settings, and passes it between Android components as a Parcelable. An instance
 * is built empty, copied field by field from an insurance PlanDetail, or rebuilt from a parcel
 * that writeToParcel produced; the parcel constructor and writeToParcel must keep the same field
 * order. A few getters derive their result instead of returning a field as stored. The display
 * name and description prefer the alternate text when it is non-empty. The isRequires... methods
 * read the optional ClaimForm and fall back to fixed defaults when it is null.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.service.models.claimFulfilment.ClaimIntroduction;

public class ProductDetails implements Parcelable {

    private int ConsumerProductID;

    private int SoldPlanID;

    private int PlanID;

    private int CountryID;

    private int CurrencyID;

    private String CurrencyCode;

    private String DateOfPurchase;

    private String ValidityDate;

    private int Status;

    private int NoOfRepairsAllowed;

    private int NoOfRepairsUsed;

    private String PlanName;

    private String Provider;

    private String PlanHeader;

    private String PlanImage;

    private String PlanDescription;

    private String PlanBenefits;

    private String PlanValidity;

    private String TermsAndConditionsLink;


    private String InsurerName;

    private String BrokerName;

    private String DistributorName;

    private String ResellerName;

    private String AboutLink;

    /**
     * Filled from PlanDetail.getPlanPrice in the copying constructor and carried through the
     * parcel as a double.
     */
    private double planAmount;


    private boolean HideDialog;

    private String PlanType;

    private String invoiceInstructions;

    private String AlternatePlanHeader;

    private String AlternatePlanDescription;

    private String AlternatePlanDisplayName;

    /**
     * Written with writeTypedList and read with createTypedArrayList, so a null list comes back
     * from the parcel as null and an empty list as empty.
     */
    private ArrayList<ClaimIntroduction> claimIntro;

    /**
     * These initial values apply only to the no-arg constructor; the PlanDetail and parcel
     * constructors overwrite both flags.
     */
    private boolean RequiresInvoiceForClaim = true;

    private boolean SkipClaimApproval = false;

    /**
     * Optional. When null, each isRequires... method returns its own default instead of asking the
     * form.
     */
    private ClaimConfigurations ClaimForm;

    /**
     * Set only through its setter or the parcel; the PlanDetail constructor leaves it null.
     */
    private SoldPlanCoverageDetails selectedSoldPlanCoverage;

    public ProductDetails() {
    }

    /**
     * Copies each value from the PlanDetail. Provider, PlanValidity, the three Alternate fields
     * and selectedSoldPlanCoverage are not taken from it and stay null, so
     * getAlternatePlanDisplayName falls back to PlanName and getPlanDescription returns
     * PlanDescription. claimIntro and ClaimForm keep whatever object references the getters
     * return.
     */
    public ProductDetails(final PlanDetail planDetail) {
        this.ConsumerProductID = planDetail.getConsumerProductID();
        this.AboutLink = planDetail.getAboutLink();
        this.claimIntro = planDetail.getClaimIntro();
        this.CountryID = planDetail.getCountryID();
        this.CurrencyID = planDetail.getCurrencyID();
        this.CurrencyCode = planDetail.getCurrencyCode();
        this.DateOfPurchase = planDetail.getDateOfPurchase();
        this.TermsAndConditionsLink = planDetail.getTermsAndConditionsLink();
        this.PlanBenefits = planDetail.getPlanBenefits();
        this.PlanDescription = planDetail.getPlanDescription();
        this.PlanHeader = planDetail.getPlanHeader();
        this.PlanID = planDetail.getPlanID();
        this.SoldPlanID = planDetail.getSoldPlanID();
        this.PlanName = planDetail.getPlanName();
        this.PlanImage = planDetail.getPlanImage();
        this.AboutLink = planDetail.getAboutLink();
        this.invoiceInstructions = planDetail.getInvoiceInstructions();
        this.InsurerName = planDetail.getInsurerName();
        this.BrokerName = planDetail.getBrokerName();
        this.DistributorName = planDetail.getDistributorName();
        this.ResellerName = planDetail.getResellerName();
        // The source calls this value the plan price; here it is stored as planAmount and read
        // back through getPlanAmount.
        this.planAmount = planDetail.getPlanPrice();
        this.ValidityDate = planDetail.getValidityDate();
        this.Status = planDetail.getStatus();
        this.NoOfRepairsAllowed = planDetail.getNoOfRepairsAllowed();
        this.NoOfRepairsUsed = planDetail.getNoOfRepairsUsed();
        this.RequiresInvoiceForClaim = planDetail.isRequiresInvoiceForClaim();
        this.HideDialog = planDetail.isHideDialog();
        this.SkipClaimApproval = planDetail.isSkipClaimApproval();
        this.ClaimForm = planDetail.getClaimForm();
        this.PlanType = planDetail.getPlanType();
    }

    /**
     * Reads in exactly the writeToParcel order. This includes AlternatePlanDisplayName before
     * AlternatePlanDescription, which differs from the order the fields are declared in. A change
     * on one side must be copied to the other, or every later value lands in the wrong field.
     */
    protected ProductDetails(Parcel in) {
        ConsumerProductID = in.readInt();
        SoldPlanID = in.readInt();
        PlanID = in.readInt();
        CountryID = in.readInt();
        CurrencyID = in.readInt();
        CurrencyCode = in.readString();
        DateOfPurchase = in.readString();
        ValidityDate = in.readString();
        Status = in.readInt();
        NoOfRepairsAllowed = in.readInt();
        NoOfRepairsUsed = in.readInt();
        PlanName = in.readString();
        Provider = in.readString();
        PlanHeader = in.readString();
        PlanImage = in.readString();
        PlanDescription = in.readString();
        PlanBenefits = in.readString();
        PlanValidity = in.readString();
        TermsAndConditionsLink = in.readString();
        InsurerName = in.readString();
        BrokerName = in.readString();
        DistributorName = in.readString();
        ResellerName = in.readString();
        AboutLink = in.readString();
        planAmount = in.readDouble();
        HideDialog = in.readByte() != 0;
        PlanType = in.readString();
        invoiceInstructions = in.readString();
        AlternatePlanHeader = in.readString();
        AlternatePlanDisplayName = in.readString();
        AlternatePlanDescription = in.readString();
        RequiresInvoiceForClaim = in.readByte() != 0;
        SkipClaimApproval = in.readByte() != 0;
        // The nested objects come last and are rebuilt through their own CREATOR or class loader;
        // readParcelable returns null where writeParcelable was given null.
        claimIntro = in.createTypedArrayList(ClaimIntroduction.CREATOR);
        selectedSoldPlanCoverage = in.readParcelable(SoldPlanCoverageDetails.class.getClassLoader());
        ClaimForm = in.readParcelable(ClaimConfigurations.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence defines the parcel layout. Booleans go as single bytes, 1 for true and 0
        // for false, and are read back with readByte() != 0.
        dest.writeInt(ConsumerProductID);
        dest.writeInt(SoldPlanID);
        dest.writeInt(PlanID);
        dest.writeInt(CountryID);
        dest.writeInt(CurrencyID);
        dest.writeString(CurrencyCode);
        dest.writeString(DateOfPurchase);
        dest.writeString(ValidityDate);
        dest.writeInt(Status);
        dest.writeInt(NoOfRepairsAllowed);
        dest.writeInt(NoOfRepairsUsed);
        dest.writeString(PlanName);
        dest.writeString(Provider);
        dest.writeString(PlanHeader);
        dest.writeString(PlanImage);
        dest.writeString(PlanDescription);
        dest.writeString(PlanBenefits);
        dest.writeString(PlanValidity);
        dest.writeString(TermsAndConditionsLink);
        dest.writeString(InsurerName);
        dest.writeString(BrokerName);
        dest.writeString(DistributorName);
        dest.writeString(ResellerName);
        dest.writeString(AboutLink);
        dest.writeDouble(planAmount);
        dest.writeByte((byte) (HideDialog ? 1 : 0));
        dest.writeString(PlanType);
        dest.writeString(invoiceInstructions);
        dest.writeString(AlternatePlanHeader);
        dest.writeString(AlternatePlanDisplayName);
        dest.writeString(AlternatePlanDescription);
        dest.writeByte((byte) (RequiresInvoiceForClaim ? 1 : 0));
        dest.writeByte((byte) (SkipClaimApproval ? 1 : 0));
        dest.writeTypedList(claimIntro);
        dest.writeParcelable(selectedSoldPlanCoverage, flags);
        dest.writeParcelable(ClaimForm, flags);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework finds this under the exact name CREATOR to rebuild instances; newArray only
     * allocates an empty array.
     */
    public static final Creator<ProductDetails> CREATOR = new Creator<ProductDetails>() {
        @Override
        public ProductDetails createFromParcel(Parcel in) {
            return new ProductDetails(in);
        }

        @Override
        public ProductDetails[] newArray(int size) {
            return new ProductDetails[size];
        }
    };

    public String getAlternatePlanDescription() {
        return AlternatePlanDescription;
    }

    public void setAlternatePlanDescription(final String alternatePlanDescription) {
        AlternatePlanDescription = alternatePlanDescription;
    }

    public String getAlternatePlanHeader() {
        return AlternatePlanHeader;
    }

    public void setAlternatePlanHeader(final String alternatePlanHeader) {
        AlternatePlanHeader = alternatePlanHeader;
    }

    /**
     * Falls back to PlanName when the alternate name is null or empty. With PlanName "Basic" and
     * no alternate it returns "Basic"; with the alternate "Premium" it returns "Premium". Because
     * the setter stores only the alternate, setting "" makes this return PlanName again.
     */
    public String getAlternatePlanDisplayName() {
        return TextUtils.isEmpty(AlternatePlanDisplayName) ? PlanName : AlternatePlanDisplayName;
    }

    public void setAlternatePlanDisplayName(final String alternatePlanDisplayName) {
        AlternatePlanDisplayName = alternatePlanDisplayName;
    }

    public int getCountryID() {
        return CountryID;
    }

    public void setCountryID(final int countryID) {
        CountryID = countryID;
    }

    public int getCurrencyID() {
        return CurrencyID;
    }

    public void setCurrencyID(final int currencyID) {
        CurrencyID = currencyID;
    }

    public String getCurrencyCode() {
        return CurrencyCode;
    }

    public void setCurrencyCode(final String currencyCode) {
        CurrencyCode = currencyCode;
    }

    public int getConsumerProductID() {
        return ConsumerProductID;
    }

    public void setConsumerProductID(final int consumerProductID) {
        ConsumerProductID = consumerProductID;
    }

    public int getSoldPlanID() {
        return SoldPlanID;
    }

    public void setSoldPlanID(final int soldPlanID) {
        SoldPlanID = soldPlanID;
    }

    public int getPlanID() {
        return PlanID;
    }

    public void setPlanID(final int planID) {
        PlanID = planID;
    }

    public String getDateOfPurchase() {
        return DateOfPurchase;
    }

    public void setDateOfPurchase(final String dateOfPurchase) {
        DateOfPurchase = dateOfPurchase;
    }

    public String getValidityDate() {
        return ValidityDate;
    }

    public void setValidityDate(final String validityDate) {
        ValidityDate = validityDate;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(final int status) {
        Status = status;
    }

    public int getNoOfRepairsAllowed() {
        return NoOfRepairsAllowed;
    }

    public void setNoOfRepairsAllowed(final int noOfRepairsAllowed) {
        NoOfRepairsAllowed = noOfRepairsAllowed;
    }

    public int getNoOfRepairsUsed() {
        return NoOfRepairsUsed;
    }

    public void setNoOfRepairsUsed(final int noOfRepairsUsed) {
        NoOfRepairsUsed = noOfRepairsUsed;
    }

    public String getPlanName() {
        return PlanName;
    }

    public void setPlanName(final String planName) {
        PlanName = planName;
    }

    public String getProvider() {
        return Provider;
    }

    public void setProvider(final String provider) {
        Provider = provider;
    }

    public String getPlanHeader() {
        return PlanHeader;
    }

    public void setPlanHeader(final String planHeader) {
        PlanHeader = planHeader;
    }

    public String getPlanImage() {
        return PlanImage;
    }

    public void setPlanImage(final String planImage) {
        PlanImage = planImage;
    }

    /**
     * Returns AlternatePlanDescription whenever it is non-empty, so after setPlanDescription("A")
     * this can still return an earlier alternate text. Only when the alternate is null or empty
     * does it return the value the setter below stores.
     */
    public String getPlanDescription() {
        return TextUtils.isEmpty(AlternatePlanDescription) ? PlanDescription
                : AlternatePlanDescription;
    }

    public void setPlanDescription(final String planDescription) {
        PlanDescription = planDescription;
    }

    public String getPlanBenefits() {
        return PlanBenefits;
    }

    public void setPlanBenefits(final String planBenefits) {
        PlanBenefits = planBenefits;
    }

    public String getPlanValidity() {
        return PlanValidity;
    }

    public void setPlanValidity(final String planValidity) {
        PlanValidity = planValidity;
    }

    public String getTermsAndConditionsLink() {
        return TermsAndConditionsLink;
    }

    public void setTermsAndConditionsLink(final String termsAndConditionsLink) {
        TermsAndConditionsLink = termsAndConditionsLink;
    }

    public String getInsurerName() {
        return InsurerName;
    }

    public void setInsurerName(final String insurerName) {
        InsurerName = insurerName;
    }

    public String getBrokerName() {
        return BrokerName;
    }

    public void setBrokerName(final String brokerName) {
        BrokerName = brokerName;
    }

    public String getDistributorName() {
        return DistributorName;
    }

    public void setDistributorName(final String distributorName) {
        DistributorName = distributorName;
    }

    public String getResellerName() {
        return ResellerName;
    }

    public void setResellerName(final String resellerName) {
        ResellerName = resellerName;
    }

    public String getAboutLink() {
        return AboutLink;
    }

    public void setAboutLink(final String aboutLink) {
        AboutLink = aboutLink;
    }

    public double getPlanAmount() {
        return planAmount;
    }

    public void setPlanAmount(final double planAmount) {
        this.planAmount = planAmount;
    }

    public boolean isHideDialog() {
        return HideDialog;
    }

    public void setHideDialog(final boolean hideDialog) {
        HideDialog = hideDialog;
    }

    public ArrayList<ClaimIntroduction> getClaimIntro() {
        return claimIntro;
    }

    /**
     * Stores the given list itself, so later changes to that list show through getClaimIntro and
     * go into the next writeToParcel.
     */
    public void setClaimIntro(final ArrayList<ClaimIntroduction> claimIntro) {
        this.claimIntro = claimIntro;
    }

    public String getPlanType() {
        return PlanType;
    }

    public void setPlanType(final String planType) {
        PlanType = planType;
    }

    public String getInvoiceInstructions() {
        return invoiceInstructions;
    }

    public void setInvoiceInstructions(final String invoiceInstructions) {
        this.invoiceInstructions = invoiceInstructions;
    }

    public boolean isRequiresInvoiceForClaim() {
        return RequiresInvoiceForClaim;
    }

    public void setRequiresInvoiceForClaim(final boolean hasRequiresInvoiceForClaim) {
        this.RequiresInvoiceForClaim = hasRequiresInvoiceForClaim;
    }

    public boolean isSkipClaimApproval() {
        return SkipClaimApproval;
    }

    public void setSkipClaimApproval(final boolean skipClaimApproval) {
        SkipClaimApproval = skipClaimApproval;
    }

    /**
     * Like most checks below, a missing ClaimForm counts as requiring the item. With ClaimForm
     * null every isRequires... method returns true except the voice description check.
     */
    public boolean isRequiresDateOfDamage() {
        return ClaimForm == null || ClaimForm.isRequiresDateOfDamage();
    }

    public boolean isRequiresTimeOfDamage() {
        return ClaimForm == null || ClaimForm.isRequiresTimeOfDamage();
    }

    public boolean isRequiresTypeOfDamage() {
        return ClaimForm == null || ClaimForm.isRequiresTypeOfDamage();
    }

    public boolean isRequiresPlaceOfDamage() {
        return ClaimForm == null || ClaimForm.isRequiresPlaceOfDamage();
    }

    public boolean isRequiresDamageDescriptionText() {
        return ClaimForm == null || ClaimForm.isRequiresDamageDescriptionText();
    }

    /**
     * Has the opposite default from its neighbours: with ClaimForm null it returns false, so it is
     * true only when a form exists and enables voice description.
     */
    public boolean isRequiresDamageDescriptionVoice() {
        return ClaimForm != null && ClaimForm.isRequiresDamageDescriptionVoice();
    }

    public boolean isRequiresDeviceSwitchingOnStatus() {
        return ClaimForm == null || ClaimForm.isRequiresDeviceSwitchingOnStatus();
    }

    public boolean isRequiresAlternateNumber() {
        return ClaimForm == null || ClaimForm.isRequiresAlternateNumber();
    }

    public boolean isRequiresPlaceOfDevice() {
        return ClaimForm == null || ClaimForm.isRequiresPlaceOfDevice();
    }

    public ClaimConfigurations getClaimForm() {
        return ClaimForm;
    }

    /**
     * Setting null here switches every isRequires... method back to its default: true for all
     * checks except voice description, which becomes false.
     */
    public void setClaimForm(final ClaimConfigurations claimForm) {
        ClaimForm = claimForm;
    }

    public SoldPlanCoverageDetails getSelectedSoldPlanCoverage() {
        return selectedSoldPlanCoverage;
    }

    /**
     * Holds the reference as given; this field is written to and read from the parcel after
     * claimIntro and before ClaimForm.
     */
    public void setSelectedSoldPlanCoverage(final SoldPlanCoverageDetails selectedSoldPlanCoverage) {
        this.selectedSoldPlanCoverage = selectedSoldPlanCoverage;
    }
}
