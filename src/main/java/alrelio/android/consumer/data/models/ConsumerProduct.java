/*
 * Models a consumer's device as Gson reads it from the server, and answers the checks the screens
 * ask of it: whether IMEI and serial inputs are valid, whether a purchase date, unique id or
 * request states are present, and which storage size to display. Most members expose server
 * fields; a few setters let screens fill in brand, product, sub category, purchase date and cost.
 * It plugs into the home list through ItemTypeResolver, so HomeItemFactory chooses its layout.
 * Across screens it moves as a parcel carrying one JSON string, written by writeToParcel and
 * parsed back by CREATOR.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import alrelio.android.consumer.home.HomeItemFactory;
import alrelio.android.consumer.home.ItemTypeResolver;
import alrelio.android.consumer.ownership.models.Product;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.util.DeviceIdentifiers;
import alrelio.android.consumer.util.DiagnosisUtils;

/**
 * A device the consumer has added, with what the app may offer for it. The Show and Is flags come
 * from the server and stay false when it leaves them out.
 *
 * It travels in intents and bundles as a parcel that holds its JSON form, so every field, the nested
 * brand, product, sub category and service request included, comes back as it was sent.
 */
public class ConsumerProduct implements Parcelable, ItemTypeResolver {

    /**
     * Length of a valid IMEI.
     */
    public static final int MAX_VALID_IMEI_LENGTH = 15;

    /**
     * Parses the one JSON string that writeToParcel wrote back into a new instance, building a
     * fresh Gson on each call; nested objects are restored through their own SerializedName keys.
     */
    public static final Creator<ConsumerProduct> CREATOR = new Creator<ConsumerProduct>() {
        @Override
        public ConsumerProduct createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), ConsumerProduct.class);
        }

        @Override
        public ConsumerProduct[] newArray(int size) {
            return new ConsumerProduct[size];
        }
    };

    /**
     * The primitive ids come back as 0 when the server omits them; a product built with the
     * Product constructor also has ConsumerProductID 0.
     */
    @SerializedName("ConsumerProductID")
    private int consumerProductID;
    @SerializedName("ConsumerID")
    private int consumerID;
    @SerializedName("ConsumerUnregisteredProductID")
    private int consumerUnregisteredProductID;
    @SerializedName("ConsumerServiceRequestID")
    private int consumerServiceRequestID;
    /**
     * The id above and this nested request are kept separately; setConsumerServiceRequestID
     * changes only the id and leaves this object as it was.
     */
    @SerializedName("ConsumerServiceRequest")
    private ConsumerServiceRequest consumerServiceRequest;
    @SerializedName("ConsumerProductName")
    private String consumerProductName;
    @SerializedName("ConsumerProductImageUrl")
    private String consumerProductImageUrl;
    @SerializedName("TagName")
    private String tagName;
    /**
     * brandID and the nested brand are set by separate setters; setBrand does not touch brandID or
     * brandName.
     */
    @SerializedName("BrandID")
    private int brandID;
    @SerializedName("BrandName")
    private String brandName;
    @SerializedName("Brand")
    private Brand brand;
    /**
     * A long, unlike most other ids here; the Product constructor copies it from the model.
     */
    @SerializedName("ProductID")
    private long productID;
    @SerializedName("ProductName")
    private String productName;
    /**
     * setProduct replaces only the nested model; productID and productName keep their values,
     * whereas the Product constructor copies both.
     */
    @SerializedName("Product")
    private Product product;
    @SerializedName("ProductSubCategoryID")
    private int productSubCategoryID;
    @SerializedName("ProductSubcategoryName")
    private String productSubcategoryName;
    @SerializedName("ProductSubCategory")
    private ProductSubCategory productSubCategory;
    /**
     * hasValidUniqueID only checks that this is not null or empty, not its format; the format
     * checks are isValidIMEI and isValidSerial on input.
     */
    @SerializedName("ProductUniqueID")
    private String productUniqueID;
    @SerializedName("AlternateUniqueKey")
    private String alternateUniqueKey;
    @SerializedName("DownloadedDeviceUniqueKey")
    private String downloadedDeviceUniqueKey;
    @SerializedName("ModelNo")
    private String modelNo;
    @SerializedName("FinishedGoodID")
    private String finishedGoodID;
    @SerializedName("RAM")
    private String ram;
    /**
     * Displayed through getStorageCapacity(DeviceIdentifiers), which falls back to the device's
     * own size when this is null or empty.
     */
    @SerializedName("StorageCapacity")
    private String storageCapacity;
    @SerializedName("PurchaseCountry")
    private String purchaseCountry;
    /**
     * Any non-empty string here makes hasDopExists true; no date format is checked.
     */
    @SerializedName("DateOfPurchase")
    private String dateOfPurchase;
    @SerializedName("ProductPurchaseCost")
    private int productPurchaseCost;
    @SerializedName("WarrantyType")
    private String warrantyType;
    @SerializedName("IsUnderWarranty")
    private boolean underWarranty;
    @SerializedName("WarrantyTill")
    private String warrantyTill;
    @SerializedName("DeviceState")
    private String deviceState;
    @SerializedName("DeviceStateName")
    private String deviceStateName;
    @SerializedName("ProductOfflineID")
    private long productOfflineID;
    /**
     * ProductConfig is a nested type of the ownership Product model, not of this class.
     */
    @SerializedName("ProductConfig")
    private Product.ProductConfig productConfig;
    @SerializedName("ProductDetails")
    private ArrayList<ProductDetails> productDetails;
    @SerializedName("VerificationStateMeta")
    private VerificationStateMeta verificationStateMeta;
    @SerializedName("AllowedValues")
    private ArrayList<AllowedValue> allowedValues;
    /**
     * May be null or empty; isAllowedRequestStatesValid treats both as no states, so an empty
     * array from the server gives false.
     */
    @SerializedName("AllowedRequestStates")
    private ArrayList<Integer> allowedRequestStates;
    @SerializedName("ShowAlrelioGuide")
    private boolean showAlrelioGuide;
    @SerializedName("ShowFindServiceCenter")
    private boolean showFindServiceCenter;
    @SerializedName("ShowGetInTouch")
    private boolean showGetInTouch;
    @SerializedName("ShowInstallAndDemo")
    private boolean showInstallAndDemo;
    @SerializedName("ShowModelNumber")
    private boolean showModelNumber;
    @SerializedName("ShowRaiseClaim")
    private boolean showRaiseClaim;
    @SerializedName("ShowRepair")
    private boolean showRepair;
    @SerializedName("ShowService")
    private boolean showService;
    @SerializedName("ShowServiceEstimator")
    private boolean showServiceEstimator;
    @SerializedName("ShowTrackRequest")
    private boolean showTrackRequest;
    @SerializedName("IsServiceable")
    private boolean serviceable;
    @SerializedName("IsDeletable")
    private boolean deletable;
    @SerializedName("IsDopExists")
    private boolean dopExists;
    @SerializedName("IsAllowBillAddition")
    private boolean allowBillAddition;
    @SerializedName("IsInvoiceRequired")
    private boolean invoiceRequired;
    @SerializedName("IsInvoiceRequiredForActivation")
    private boolean invoiceRequiredForActivation;
    @SerializedName("IsRepairAllowed")
    private boolean repairAllowed;
    @SerializedName("IsRequestStateSelectionAllowed")
    private boolean requestStateSelectionAllowed;
    @SerializedName("IsUniqueIDRequiredForRepair")
    private boolean uniqueIDRequiredForRepair;
    @SerializedName("IsWarrantyCheckValid")
    private boolean warrantyCheckValid;
    @SerializedName("HeaderText")
    private String headerText;
    @SerializedName("StatusMessage")
    private String statusMessage;
    @SerializedName("ShowContact")
    private boolean showContact;
    @SerializedName("ShowMessage")
    private boolean showMessage;

    /**
     * Gson uses this no-arg constructor when parsing, so every field starts at its Java default
     * and keeps it unless the JSON names it.
     */
    public ConsumerProduct() {
    }

    /**
     * A product not added yet, of the given model.
     */
    public ConsumerProduct(Product product) {
        // The given model is stored as is, null included. A null model leaves productID at 0 and
        // productName null, because the copying step is skipped.
        this.product = product;
        if (product != null) {
            this.productID = product.getProductID();
            this.productName = product.getProductName();
        }
    }

    public int getConsumerProductID() {
        return consumerProductID;
    }

    public void setConsumerProductID(int consumerProductID) {
        this.consumerProductID = consumerProductID;
    }

    public int getConsumerID() {
        return consumerID;
    }

    public int getConsumerUnregisteredProductID() {
        return consumerUnregisteredProductID;
    }

    public int getConsumerServiceRequestID() {
        return consumerServiceRequestID;
    }

    public void setConsumerServiceRequestID(int consumerServiceRequestID) {
        this.consumerServiceRequestID = consumerServiceRequestID;
    }

    public ConsumerServiceRequest getConsumerServiceRequest() {
        return consumerServiceRequest;
    }

    public String getConsumerProductName() {
        return consumerProductName;
    }

    public String getConsumerProductImageUrl() {
        return consumerProductImageUrl;
    }

    public String getTagName() {
        return tagName;
    }

    public int getBrandID() {
        return brandID;
    }

    public void setBrandID(int brandID) {
        this.brandID = brandID;
    }

    public String getBrandName() {
        return brandName;
    }

    public Brand getBrand() {
        return brand;
    }

    public void setBrand(Brand brand) {
        this.brand = brand;
    }

    public long getProductID() {
        return productID;
    }

    public void setProductID(long productID) {
        this.productID = productID;
    }

    public String getProductName() {
        return productName;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public int getProductSubCategoryID() {
        return productSubCategoryID;
    }

    public void setProductSubCategoryID(int productSubCategoryID) {
        this.productSubCategoryID = productSubCategoryID;
    }

    public String getProductSubcategoryName() {
        return productSubcategoryName;
    }

    public ProductSubCategory getProductSubCategory() {
        return productSubCategory;
    }

    public void setProductSubCategory(ProductSubCategory productSubCategory) {
        this.productSubCategory = productSubCategory;
    }

    public String getProductUniqueID() {
        return productUniqueID;
    }

    public String getAlternateUniqueKey() {
        return alternateUniqueKey;
    }

    public String getDownloadedDeviceUniqueKey() {
        return downloadedDeviceUniqueKey;
    }

    public String getModelNo() {
        return modelNo;
    }

    public String getFinishedGoodID() {
        return finishedGoodID;
    }

    public String getRAM() {
        return ram;
    }

    public String getStorageCapacity() {
        return storageCapacity;
    }

    public String getPurchaseCountry() {
        return purchaseCountry;
    }

    public String getDateOfPurchase() {
        return dateOfPurchase;
    }

    public void setDateOfPurchase(String dateOfPurchase) {
        this.dateOfPurchase = dateOfPurchase;
    }

    public int getProductPurchaseCost() {
        return productPurchaseCost;
    }

    public void setProductPurchaseCost(int productPurchaseCost) {
        this.productPurchaseCost = productPurchaseCost;
    }

    public String getWarrantyType() {
        return warrantyType;
    }

    public boolean IsUnderWarranty() {
        return underWarranty;
    }

    public void setIsUnderWarranty(boolean underWarranty) {
        this.underWarranty = underWarranty;
    }

    public String getWarrantyTill() {
        return warrantyTill;
    }

    public String getDeviceState() {
        return deviceState;
    }

    public void setDeviceState(String deviceState) {
        this.deviceState = deviceState;
    }

    public String getDeviceStateName() {
        return deviceStateName;
    }

    public long getProductOfflineID() {
        return productOfflineID;
    }

    public Product.ProductConfig getProductConfig() {
        return productConfig;
    }

    public void setProductConfig(Product.ProductConfig productConfig) {
        this.productConfig = productConfig;
    }

    public ArrayList<ProductDetails> getProductDetails() {
        return productDetails;
    }

    public void setProductDetails(ArrayList<ProductDetails> productDetails) {
        this.productDetails = productDetails;
    }

    public VerificationStateMeta getVerificationStateMeta() {
        return verificationStateMeta;
    }

    public ArrayList<AllowedValue> getAllowedValues() {
        return allowedValues;
    }

    public boolean isShowAlrelioGuide() {
        return showAlrelioGuide;
    }

    public boolean isShowFindServiceCenter() {
        return showFindServiceCenter;
    }

    public boolean isShowGetInTouch() {
        return showGetInTouch;
    }

    public boolean isShowInstallAndDemo() {
        return showInstallAndDemo;
    }

    public boolean isShowModelNumber() {
        return showModelNumber;
    }

    public boolean isShowRaiseClaim() {
        return showRaiseClaim;
    }

    public boolean isShowRepair() {
        return showRepair;
    }

    public boolean isShowService() {
        return showService;
    }

    public boolean isShowServiceEstimator() {
        return showServiceEstimator;
    }

    public boolean isShowTrackRequest() {
        return showTrackRequest;
    }

    public boolean isServiceable() {
        return serviceable;
    }

    public boolean isDeletable() {
        return deletable;
    }

    public boolean isDopExists() {
        return dopExists;
    }

    public boolean isAllowBillAddition() {
        return allowBillAddition;
    }

    public boolean isInvoiceRequired() {
        return invoiceRequired;
    }

    public boolean isInvoiceRequiredForActivation() {
        return invoiceRequiredForActivation;
    }

    public boolean isRepairAllowed() {
        return repairAllowed;
    }

    public boolean isRequestStateSelectionAllowed() {
        return requestStateSelectionAllowed;
    }

    public boolean isUniqueIDRequiredForRepair() {
        return uniqueIDRequiredForRepair;
    }

    public boolean isWarrantyCheckValid() {
        return warrantyCheckValid;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes everything reachable through the fields into one JSON string under the
        // SerializedName keys, and flags are not used. The parcel therefore grows with the nested
        // lists, such as productDetails and allowedValues.
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public int type(HomeItemFactory factory) {
        // Double dispatch: the factory receives this product and returns the layout id for it, so
        // the layout choice lives in HomeItemFactory.
        return factory.getConsumerProductLayout(this);
    }

    /**
     * The same id as getBrandID.
     */
    public int getBrandId() {
        return brandID;
    }

    /**
     * The stored capacity, or the device's own storage size when none is stored.
     */
    public String getStorageCapacity(DeviceIdentifiers deviceIdentifiers) {
        // With a stored value such as "128", that value is returned as is; with null or "" the
        // result is deviceIdentifiers.getMemorySize().
        return TextUtils.isEmpty(storageCapacity) ? deviceIdentifiers.getMemorySize() : storageCapacity;
    }

    /**
     * True when a date of purchase is known for the product, whether or not the server holds it as
     * confirmed (isDopExists).
     */
    public boolean hasDopExists() {
        // null or "" gives false; any other string, even one that is not a date, gives true.
        return !TextUtils.isEmpty(dateOfPurchase);
    }

    public boolean hasValidUniqueID() {
        // Checks presence only: any non-empty unique id counts, whatever its length or characters.
        return !TextUtils.isEmpty(productUniqueID);
    }

    /**
     * True when the server names at least one request state the product can be in.
     */
    public boolean isAllowedRequestStatesValid() {
        // The null check runs first, so a reply without AllowedRequestStates gives false instead
        // of throwing.
        return allowedRequestStates != null && !allowedRequestStates.isEmpty();
    }

    public int getMaxValidIMEILength() {
        // Returns the constant, 15, whatever the product.
        return MAX_VALID_IMEI_LENGTH;
    }

    public boolean isExceedValidIMEILength(int length) {
        // Strictly greater: length 15 gives false, 16 gives true.
        return length > MAX_VALID_IMEI_LENGTH;
    }

    public boolean isEqualToMaxValidIMEILength(int length) {
        // Exact match: 14 and 16 give false, only 15 gives true.
        return length == MAX_VALID_IMEI_LENGTH;
    }

    /**
     * An IMEI is valid when it has exactly MAX_VALID_IMEI_LENGTH digits and passes the Luhn check.
     * An empty value passes only when it is not mandatory.
     */
    public boolean isValidIMEI(String imei, boolean mandatory) {
        // isEmpty also covers null, so a null IMEI is accepted exactly when mandatory is false.
        if (TextUtils.isEmpty(imei)) {
            return !mandatory;
        }
        // The checks stop at the first failure: length, then digits only, then the Luhn checksum.
        // For example a 14-digit value fails on length, and a 15-character value containing a
        // letter fails before the checksum is computed.
        return imei.length() == MAX_VALID_IMEI_LENGTH && TextUtils.isDigitsOnly(imei) && DiagnosisUtils.isValidLuhn(imei);
    }

    /**
     * A serial number is valid when it is made of letters and digits only; an empty one is not.
     */
    public boolean isValidSerial(String serial) {
        // matches requires the whole string to fit the pattern, so "AB12" passes while "AB-12" and
        // "AB 12" fail. Only ASCII letters and digits count, so accented letters fail too.
        return !TextUtils.isEmpty(serial) && serial.matches("[A-Za-z0-9]+");
    }

    /**
     * How far the product's identity has been verified.
     */
    public static class VerificationStateMeta {

        /**
         * Starts as true, and Gson keeps that when the key is missing because it builds this class
         * through its implicit no-arg constructor; only an explicit false in the reply turns
         * editing off.
         */
        @SerializedName("IsUniqueIdEditable")
        private boolean isUniqueIdEditable = true;

        public boolean IsUniqueIdEditable() {
            return isUniqueIdEditable;
        }
    }
}
