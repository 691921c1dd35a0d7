/*
 * Holds the result of a serial number validation as Gson reads it from JSON, with each field bound
 * to the key named in its @SerializedName. Keys missing from the JSON leave booleans false, ints 0
 * and Strings null. A sparse reply therefore reads as an unverified device with no ids. Only the
 * product id, the subcategory id and the error code have setters. A second constructor builds an
 * instance that holds just the failure texts.
 */
package alrelio.android.consumer.addDevice.gsx.models;

import com.google.gson.annotations.SerializedName;

/**
 * What the serial number check found out about a device, sent on when the product is saved.
 */
public class GsxValidationResponse {

    /**
     * An absent IsVerified and a false one both read as false, so this field cannot tell a missing
     * key from a failed check.
     */
    @SerializedName("IsVerified")
    private boolean verified;
    @SerializedName("IsUnderWarranty")
    private boolean underWarranty;
    @SerializedName("BrandID")
    private int brandId;
    @SerializedName("ProductUniqueID")
    private String productUniqueId;
    @SerializedName("AlternateUniqueKey")
    private String alternateUniqueKey;
    @SerializedName("ProductName")
    private String productName;
    @SerializedName("ProductSubCategoryID")
    private int productSubCategoryId;
    @SerializedName("ProductSubCategory")
    private String productSubCategory;
    /**
     * This is 0 both when the key is absent and when the JSON sends 0. setProductId can replace it
     * after parsing.
     */
    @SerializedName("ProductID")
    private int productId;
    /**
     * Kept as the raw JSON string, as are DateOfPurchase and RegistrationDate below. This class
     * does no date parsing, so the format is whatever the reply carries.
     */
    @SerializedName("WarrantyTill")
    private String warrantyTill;
    @SerializedName("WarrantyType")
    private String warrantyType;
    @SerializedName("VerificationStateID")
    private int verificationStateId;
    @SerializedName("ModelNo")
    private String modelNo;
    @SerializedName("DateOfPurchase")
    private String dateOfPurchase;
    @SerializedName("StorageCapacity")
    private String storageCapacity;
    @SerializedName("DownloadedDeviceUniqueKey")
    private String downloadedDeviceUniqueKey;
    @SerializedName("RegistrationDate")
    private String registrationDate;
    @SerializedName("PurchaseCountry")
    private String purchaseCountry;
    @SerializedName("FinishedGoodID")
    private String finishedGoodId;
    @SerializedName("RAM")
    private String ram;
    @SerializedName("Colour")
    private String colour;
    @SerializedName("IsModelPickRequired")
    private boolean modelPickRequired;
    @SerializedName("ErrorCode")
    private String errorCode;
    @SerializedName("HeaderText")
    private String headerText;
    @SerializedName("StatusMessage")
    private String statusMessage;
    /**
     * ShowContact and ShowMessage are independent flags. Both default to false when absent, and
     * the four-argument constructor sets both explicitly.
     */
    @SerializedName("ShowContact")
    private boolean showContact;
    @SerializedName("ShowMessage")
    private boolean showMessage;

    /**
     * Gson creates instances through this no-argument constructor and then assigns fields from the
     * JSON. Any value set before that step is kept only for keys the JSON lacks.
     */
    public GsxValidationResponse() {
    }

    /**
     * Carries only the texts of a failed check, as the product call returns them.
     */
    public GsxValidationResponse(String headerText, String statusMessage, boolean showContact, boolean showMessage) {
        // Every other field keeps its default: verified and underWarranty are false, and all ids
        // are 0. Such an instance reads as an unverified device.
        this.headerText = headerText;
        this.statusMessage = statusMessage;
        this.showContact = showContact;
        this.showMessage = showMessage;
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean isUnderWarranty() {
        return underWarranty;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getProductUniqueId() {
        return productUniqueId;
    }

    public String getAlternateUniqueKey() {
        return alternateUniqueKey;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductSubCategoryId() {
        return productSubCategoryId;
    }

    /**
     * This replaces only the numeric id. The productSubCategory text is not changed with it, so
     * the two can disagree afterwards.
     */
    public void setProductSubCategoryId(int productSubCategoryId) {
        this.productSubCategoryId = productSubCategoryId;
    }

    public String getProductSubCategory() {
        return productSubCategory;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getWarrantyTill() {
        return warrantyTill;
    }

    public String getWarrantyType() {
        return warrantyType;
    }

    public int getVerificationStateId() {
        return verificationStateId;
    }

    public String getModelNo() {
        return modelNo;
    }

    public String getDateOfPurchase() {
        return dateOfPurchase;
    }

    public String getStorageCapacity() {
        return storageCapacity;
    }

    public String getDownloadedDeviceUniqueKey() {
        return downloadedDeviceUniqueKey;
    }

    public String getRegistrationDate() {
        return registrationDate;
    }

    public String getPurchaseCountry() {
        return purchaseCountry;
    }

    public String getFinishedGoodId() {
        return finishedGoodId;
    }

    public String getRam() {
        return ram;
    }

    public String getColour() {
        return colour;
    }

    public boolean isModelPickRequired() {
        return modelPickRequired;
    }

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Overwrites the parsed ErrorCode. It can also set one on an instance made by the
     * four-argument constructor, which leaves the code null.
     */
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getHeaderText() {
        return headerText;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public boolean isShowContact() {
        return showContact;
    }

    public boolean isShowMessage() {
        return showMessage;
    }
}
