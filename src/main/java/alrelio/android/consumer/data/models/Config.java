/*
 * Holds the app-wide configuration that Gson fills from a JSON document, each serialized name
 * mapping a JSON key to a field, and exposes it through plain getters and setters. Fields without
 * a SerializedName are matched by their own Java name. Flags that have an initializer keep that
 * default whenever the JSON omits them, because Gson builds the object through the no-argument
 * constructor. No method checks or derives anything; getters hand back the stored collections and
 * arrays themselves, so changes made through them alter this config.
 */
package alrelio.android.consumer.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.addDevice.gsx.models.DeviceSection;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.diagnosis.models.events.DiagnosisConfigEvent;
import alrelio.android.consumer.service.models.track.ServiceFeedback;
import alrelio.android.consumer.user.models.CountryData;

public class Config {

    @SerializedName("AboutAlrelio")
    private String AboutAlrelio;

    @SerializedName("BrandBucket")
    private String BrandBucket;

    /**
     * JSON keys are case-sensitive and must match the server's spelling exactly, including the
     * lower-case b in ProductSubCategorybucket.
     */
    @SerializedName("ProductSubCategorybucket")
    private String ProductSubCategorybucket;

    /**
     * No SerializedName, so Gson maps the JSON key android; values arrive as Gson's generic types,
     * such as nested maps, lists, strings and doubles for numbers.
     */
    private HashMap<String, Object> android;

    @SerializedName("BrandIconExt")
    private String BrandIconExt;

    @SerializedName("CallCenterNumber")
    private long CallCenterNumber;
    @SerializedName("TenorWarranty")
    private String TenorWarranty;

    @SerializedName("S3baseUrl")
    private String S3baseUrl;

    @SerializedName("Terms")
    private String Terms;

    @SerializedName("Privacy")
    private String Privacy;

    /**
     * These warranty-registration texts come from keys separate from Terms and Privacy and are
     * read independently of them.
     */
    @SerializedName("PrivacyPolicyForWarrantyRegistration")
    private String privacyPolicyForWarrantyRegistration;

    @SerializedName("TermsForWarrantyRegistration")
    private String termsForWarrantyRegistration;

    /**
     * Kept as free text; no accepted values are checked here.
     */
    @SerializedName("LoginType")
    private String loginType;

    @SerializedName("ChallengeType")
    private String challengeType;


    @SerializedName("Info")
    private ArrayList<AboutUsInfoItem> Info;

    /**
     * Each entry is a string array, so the JSON holds a list of lists of strings.
     */
    @SerializedName("feedbackOptions")
    private ArrayList<String[]> feedbackOptions;

    @SerializedName("Version")
    private int Version;

    /**
     * androidVersion and androidMinVersion are ints, so they read as 0 when the JSON omits them;
     * Version is a separate key.
     */
    @SerializedName("androidVersion")
    private int androidVersion;

    @SerializedName("androidMinVersion")
    private int androidMinVersion;

    @SerializedName("Products")
    private ArrayList<ProductSubCategory> Products;
    /**
     * Holds brand ids only; no Brand details are stored here.
     */
    @SerializedName("brands")
    private ArrayList<Integer> brands;

    /**
     * Gson converts each JSON object key to an Integer, so keys must be numeric strings or parsing
     * fails.
     */
    @SerializedName("Feedbacks")
    private HashMap<Integer, ArrayList<ServiceFeedback>> serviceFeedbackList;

    @SerializedName("BrandConnect")
    private BrandConnect brandConnect;

    //AddDevice
    @SerializedName("SerialImeiHelpContent")
    private ArrayList<DeviceSection> serialImeiHelpContent;


    @SerializedName("AssetsInfo")
    private ArrayList<AssetsInfo> assetsInfoInfo;

    @SerializedName("BERDocuments")
    private ArrayList<Integer> berDocuments;


    /**
     * showFAQs and showAlrelioGuide come from annotated keys and default to false when absent,
     * unlike showCallOTP below.
     */
    @SerializedName("ShowFAQs")
    private boolean showFAQs;

    @SerializedName("ShowAlrelioGuide")
    private boolean showAlrelioGuide;

    @SerializedName("uploadBucket")
    private String uploadBucket;

    @SerializedName("SupportEmail")
    private String supportEmail;

    @SerializedName("isSSOEnabled")
    private boolean isSSOEnabled;

    /**
     * The flags from here down have no SerializedName, so Gson fills them only from JSON keys
     * spelled exactly like the field and otherwise leaves these initial values: call OTP and
     * normal repair options shown, the other services hidden.
     */
    private boolean showCallOTP = true;
    private boolean showNormalRepairOptions = true;

    /**
     * Decided once, when the Config is constructed, from the static
     * ManufacturerChecks.isRepairRestricted; a later change to that flag does not alter an
     * existing instance, though a showRepairOptions JSON key or setShowRepairOptions can override
     * it.
     */
    private boolean showRepairOptions = ManufacturerChecks.isRepairRestricted ? false : true;

    private boolean showInstallAndDemo = false;
    private boolean showServicing = false;
    private boolean showServiceEstimator = false;
    private boolean showFindServiceCenter = false;
    /**
     * Capitalised field name, so the matching JSON key is ShowRaiseClaim, unlike the camel-case
     * keys of the neighbouring flags.
     */
    private boolean ShowRaiseClaim = false;

    /**
     * Likewise keyed as ShowTradeIn.
     */
    private boolean ShowTradeIn = false;
    
    /**
     * Has a getter but no setter, so apart from the JSON it keeps its default false.
     */
    private boolean requireProductForFindServiceCenter = false;
    /**
     * The default of 500 stays when the JSON omits minimumInvoiceValue; any int is accepted with
     * no range check.
     */
    private int minimumInvoiceValue = 500;

    @SerializedName("WarrantyDisclaimerHeader")
    private String warrantyDisclaimerHeader;

    @SerializedName("WarrantyDisclaimerDescription")
    private String warrantyDisclaimerDescription;

    @SerializedName("DiagnosisConfig")
    private HashMap<String, DiagnosisConfigEvent> diagnosisConfig;

    @SerializedName("KotakPlanModels")
    private String[] kotakPlanModels;

    /**
     * Keyed by string; keys come straight from the JSON object's names.
     */
    @SerializedName("RatingDisclaimers")
    private HashMap<String, RatingDisclaimer> ratingDisclaimers;

    @SerializedName("ApplicationIDs")
    private String[] applicationIDs;

    /**
     * Same loose typing as android: values are Gson's generic maps, lists and primitives, and
     * callers must cast them.
     */
    @SerializedName("ActionLinks")
    private HashMap<String, Object> actionLinks;

    /**
     * The field name differs from its JSON key Countries, so only the annotation ties the two.
     */
    @SerializedName("Countries")
    private ArrayList<CountryData> countryDatalist;

    @SerializedName("ssoEnabledCountries")
    private ArrayList<String> ssoEnabledCountries;

    /**
     * No SerializedName, so the JSON key is distances.
     */
    private ArrayList<Distance> distances;

    @SerializedName("configLegalParams")
    private ConfigLegalParams configLegalParams;

    /**
     * Defaults to false; like the other unannotated flags it is read from a JSON key of the same
     * name.
     */
    private boolean sendCaptcha = false;

    /**
     * Gson uses this no-argument constructor, which is what runs the field initializers above;
     * without it Gson could allocate the object without running them and every default would fall
     * to false, 0 or null.
     */
    public Config() {
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getChallengeType() {
        return challengeType;
    }

    public void setChallengeType(String challengeType) {
        this.challengeType = challengeType;
    }

    public boolean isSendCaptcha() {
        return sendCaptcha;
    }

    public void setSendCaptcha(boolean sendCaptcha) {
        this.sendCaptcha = sendCaptcha;
    }

    /**
     * Returns the stored list itself, or null when the JSON had no Products key.
     */
    public ArrayList<ProductSubCategory> getProducts() {
        return Products;
    }

    public void setProducts(ArrayList<ProductSubCategory> products) {
        Products = products;
    }

    public String getS3baseUrl() {
        return S3baseUrl;

    }

    public void setS3baseUrl(String s3baseUrl) {
        S3baseUrl = s3baseUrl;
    }

    public String getProductSubCategorybucket() {
        return ProductSubCategorybucket;
    }

    public void setProductSubCategorybucket(String productSubCategorybucket) {
        ProductSubCategorybucket = productSubCategorybucket;
    }

    public String getBrandBucket() {
        return BrandBucket;
    }

    public void setBrandBucket(String brandBucket) {
        BrandBucket = brandBucket;
    }

    public String getBrandIconExt() {
        return BrandIconExt;
    }

    public void setBrandIconExt(String brandIconExt) {
        BrandIconExt = brandIconExt;
    }

    public int getAndroidVersion() {
        return androidVersion;
    }

    public void setAndroidVersion(int androidVersion) {
        this.androidVersion = androidVersion;
    }

    public int getAndroidMinVersion() {
        return androidMinVersion;
    }

    public void setAndroidMinVersion(int androidMinVersion) {
        this.androidMinVersion = androidMinVersion;
    }

    public String getAboutAlrelio() {
        return AboutAlrelio;
    }

    public void setAboutAlrelio(String aboutAlrelio) {
        AboutAlrelio = aboutAlrelio;
    }

    public String getTerms() {
        return Terms;
    }

    public void setTerms(String terms) {
        Terms = terms;
    }

    public String getPrivacy() {
        return Privacy;
    }

    public void setPrivacy(String privacy) {
        Privacy = privacy;
    }

    public ArrayList<AboutUsInfoItem> getInfo() {
        return Info;
    }

    public void setInfo(ArrayList<AboutUsInfoItem> info) {
        Info = info;
    }

    public ArrayList<String[]> getFeedbackOptions() {
        return feedbackOptions;
    }

    public void setFeedbackOptions(ArrayList<String[]> feedbackOptions) {
        this.feedbackOptions = feedbackOptions;
    }

    public ArrayList<Integer> getBrands() {
        return brands;
    }

    public void setBrands(ArrayList<Integer> brands) {
        this.brands = brands;
    }

    /**
     * Reads 0 when the key is absent, since a long cannot be null.
     */
    public long getCallCenterNumber() {
        return CallCenterNumber;
    }

    public void setCallCenterNumber(long callCenterNumber) {
        CallCenterNumber = callCenterNumber;
    }

    public String getTenorWarranty() {
        return TenorWarranty;
    }

    public void setTenorWarranty(String tenorWarranty) {
        TenorWarranty = tenorWarranty;
    }

    public BrandConnect getBrandConnect() {
        return brandConnect;
    }

    public void setBrandConnect(BrandConnect brandConnect) {
        this.brandConnect = brandConnect;
    }

    public ArrayList<DeviceSection> getSerialImeiHelpContent() {
        return serialImeiHelpContent;
    }

    public void setSerialImeiHelpContent(ArrayList<DeviceSection> serialImeiHelpContent) {
        this.serialImeiHelpContent = serialImeiHelpContent;
    }

    /**
     * Keys are Integers parsed from the JSON object's keys; a lookup with another numeric type,
     * such as a Long, finds nothing.
     */
    public HashMap<Integer, ArrayList<ServiceFeedback>> getServiceFeedbackList() {
        return serviceFeedbackList;
    }

    public void setServiceFeedbackList(HashMap<Integer, ArrayList<ServiceFeedback>> serviceFeedbackList) {
        this.serviceFeedbackList = serviceFeedbackList;
    }

    public boolean isShowFAQs() {
        return showFAQs;
    }

    public void setShowFAQs(boolean showFAQs) {
        this.showFAQs = showFAQs;
    }

    public ArrayList<AssetsInfo> getAssetsInfoInfo() {
        return assetsInfoInfo;
    }

    public void setAssetsInfoInfo(ArrayList<AssetsInfo> assetsInfoInfo) {
        this.assetsInfoInfo = assetsInfoInfo;
    }

    public ArrayList<Integer> getBerDocuments() {
        return berDocuments;
    }

    public void setBerDocuments(ArrayList<Integer> berDocuments) {
        this.berDocuments = berDocuments;
    }


    public String getWarrantyDisclaimerHeader() {
        return warrantyDisclaimerHeader;
    }

    public void setWarrantyDisclaimerHeader(String warrantyDisclaimerHeader) {
        this.warrantyDisclaimerHeader = warrantyDisclaimerHeader;
    }

    public String getWarrantyDisclaimerDescription() {
        return warrantyDisclaimerDescription;
    }

    public void setWarrantyDisclaimerDescription(String warrantyDisclaimerDescription) {
        this.warrantyDisclaimerDescription = warrantyDisclaimerDescription;
    }

    public HashMap<String, DiagnosisConfigEvent> getDiagnosisConfig() {
        return diagnosisConfig;
    }

    public void setDiagnosisConfig(HashMap<String, DiagnosisConfigEvent> diagnosisConfig) {
        this.diagnosisConfig = diagnosisConfig;
    }

    public String getTermsForWarrantyRegistration() {
        return termsForWarrantyRegistration;
    }

    public void setTermsForWarrantyRegistration(String termsForWarrantyRegistration) {
        this.termsForWarrantyRegistration = termsForWarrantyRegistration;
    }

    public String getPrivacyPolicyForWarrantyRegistration() {
        return privacyPolicyForWarrantyRegistration;
    }

    public void setPrivacyPolicyForWarrantyRegistration(String privacyPolicyForWarrantyRegistration) {
        this.privacyPolicyForWarrantyRegistration = privacyPolicyForWarrantyRegistration;
    }

    /**
     * Returns the array itself, so writes into it change this config.
     */
    public String[] getApplicationIDs() {
        return applicationIDs;
    }

    public void setApplicationIDs(String[] applicationIDs) {
        this.applicationIDs = applicationIDs;
    }

    /**
     * Also the stored array, not a copy.
     */
    public String[] getKotakPlanModels() {
        return kotakPlanModels;
    }

    public void setKotakPlanModels(String[] kotakPlanModels) {
        this.kotakPlanModels = kotakPlanModels;
    }

    public boolean isShowNormalRepairOptions() {
        return showNormalRepairOptions;
    }

    public void setShowNormalRepairOptions(boolean showNormalRepairOptions) {
        this.showNormalRepairOptions = showNormalRepairOptions;
    }

    public boolean isShowAlrelioGuide() {
        return showAlrelioGuide;
    }

    public void setShowAlrelioGuide(boolean showAlrelioGuide) {
        this.showAlrelioGuide = showAlrelioGuide;
    }

    /**
     * Returns the value set at construction from ManufacturerChecks unless the JSON or the setter
     * replaced it.
     */
    public boolean isShowRepairOptions() {
        return showRepairOptions;
    }

    public void setShowRepairOptions(boolean showRespairOptions) {
        this.showRepairOptions = showRespairOptions;
    }

    public boolean isShowFindServiceCenter() {
        return showFindServiceCenter;
    }

    public void setShowFindServiceCenter(boolean showFindServiceCenter) {
        this.showFindServiceCenter = showFindServiceCenter;
    }

    public boolean isShowRaiseClaim() {
        return ShowRaiseClaim;
    }

    public void setShowRaiseClaim(boolean showRaiseClaim) {
        ShowRaiseClaim = showRaiseClaim;
    }
    
    public ArrayList<CountryData> getCountryDatalist() {
        return countryDatalist;
    }
    
    public void setCountryDatalist(ArrayList<CountryData> countryDatalist) {
        this.countryDatalist = countryDatalist;
    }
    
    public int getMinimumInvoiceValue() {
        return minimumInvoiceValue;
    }
    
    public void setMinimumInvoiceValue(int minimumInvoiceValue) {
        this.minimumInvoiceValue = minimumInvoiceValue;
    }

    public boolean isShowInstallAndDemo() {
        return showInstallAndDemo;
    }

    public void setShowInstallAndDemo(boolean showInstallAndDemo) {
        this.showInstallAndDemo = showInstallAndDemo;
    }

    public boolean isShowServicing() {
        return showServicing;
    }

    public void setShowServicing(boolean showServicing) {
        this.showServicing = showServicing;
    }

    public boolean isShowServiceEstimator() {
        return showServiceEstimator;
    }

    public void setShowServiceEstimator(boolean showServiceEstimator) {
        this.showServiceEstimator = showServiceEstimator;
    }

    public HashMap<String, RatingDisclaimer> getRatingDisclaimers() {
        return ratingDisclaimers;
    }

    public void setRatingDisclaimers(HashMap<String, RatingDisclaimer> ratingDisclaimers) {
        this.ratingDisclaimers = ratingDisclaimers;
    }

    /**
     * true unless the JSON or setShowCallOTP turns it off.
     */
    public boolean isShowCallOTP() {
        return showCallOTP;
    }

    public void setShowCallOTP(boolean show) {
        showCallOTP = show;
    }

    /**
     * Only the JSON key requireProductForFindServiceCenter can make this true, since no setter
     * exists.
     */
    public boolean isRequireProductForFindServiceCenter() {
        return requireProductForFindServiceCenter;
    }

    /**
     * Values are untyped; a number comes back from Gson as a Double even when written as an
     * integer.
     */
    public HashMap<String, Object> getActionLinks() {
        return actionLinks;
    }

    public void setActionLinks(HashMap<String, Object> actionLinks) {
        this.actionLinks = actionLinks;
    }

    public String getSupportEmail() {
        return supportEmail;
    }

    public void setSupportEmail(String supportEmail) {
        this.supportEmail = supportEmail;
    }

    public ArrayList<Distance> getDistances() {
        return distances;
    }

    public void setDistances(ArrayList<Distance> distances) {
        this.distances = distances;
    }

    /**
     * As with getActionLinks, nested objects come back as maps and numbers as Double.
     */
    public HashMap<String, Object> getAndroid() {
        return android;
    }

    public void setAndroid(HashMap<String, Object> android) {
        this.android = android;
    }

    /**
     * No setter, so only the JSON key uploadBucket fills it.
     */
    public String getUploadBucket() {
        return uploadBucket;
    }

    /**
     * Returns false when the JSON lacks isSSOEnabled; ssoEnabledCountries is kept separately and
     * not consulted here.
     */
    public boolean isSSOEnabled() {
        return isSSOEnabled;
    }

    public void setSSOEnabled(boolean SSOEnabled) {
        isSSOEnabled = SSOEnabled;
    }

    public ArrayList<String> getSsoEnabledCountries() {
        return ssoEnabledCountries;
    }

    public void setSsoEnabledCountries(ArrayList<String> ssoEnabledCountries) {
        this.ssoEnabledCountries = ssoEnabledCountries;
    }

    public ConfigLegalParams getConfigLegalParams() {
        return configLegalParams;
    }

    public void setConfigLegalParams(ConfigLegalParams configLegalParams) {
        this.configLegalParams = configLegalParams;
    }

    /**
     * Reads the capitalised ShowTradeIn field, false unless the JSON key ShowTradeIn or the setter
     * sets it.
     */
    public boolean isShowTradeIn() {
        return ShowTradeIn;
    }

    public void setShowTradeIn(boolean showTradeIn) {
        ShowTradeIn = showTradeIn;
    }
}
