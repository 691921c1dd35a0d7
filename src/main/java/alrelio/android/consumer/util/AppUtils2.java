/*
 * Gives the current country's values and the server config's values behind static getters. The
 * current country comes from two Hawk entries, a region code and a country id, which
 * updateCurrentCountry writes and the getters read on every call. Dial code, example number length
 * and currency are worked out from the region through libphonenumber and java.util. Postal code
 * rules, distance units, links, brands and feature flags come from the config that ConfigUtils
 * reads. Many public methods only forward to another getter here, so callers with either name get
 * the same answer.
 */
package alrelio.android.consumer.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Currency;
import java.util.Locale;

import oppo.consumer.android.R;

import alrelio.android.consumer.addDevice.gsx.models.DeviceSection;
import alrelio.android.consumer.common.config.ManufacturerChecks;
import alrelio.android.consumer.data.models.AboutUsInfoItem;
import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.data.models.Distance;
import alrelio.android.consumer.data.models.ProductSubCategory;
import alrelio.android.consumer.user.models.CountryData;

/**
 * Country and config values. The current country is the one stored under "currentCountryCode"
 * (region, e.g. "IN") and "currentCountryData" (its id); dial code, example numbers and currency
 * follow from the region, postal code rules from the country's entry in the config.
 */
public final class AppUtils2 {

    /**
     * Used when Hawk is not built yet or the stored code is empty, and so also drives the "INR"
     * and 6-digit defaults further down.
     */
    private static final String DEFAULT_REGION = "IN";

    private AppUtils2() {
    }

    private static Config config() {
        return ConfigUtils.getConfig();
    }

    /* ---------------- current country ---------------- */

    public static String getCountryCode() {
        // Hawk is read only after it has been built, so an early caller still gets a region
        // instead of a failure.
        String code = Hawk.isBuilt() ? Hawk.get("currentCountryCode", DEFAULT_REGION) : DEFAULT_REGION;
        // Upper-casing with Locale.ENGLISH turns a stored "in" into "IN" for every device locale,
        // which the case-sensitive libphonenumber and Currency lookups below need.
        return TextUtils.isEmpty(code) ? DEFAULT_REGION : code.toUpperCase(Locale.ENGLISH);
    }

    public static String getCurrentCountryCode() {
        return getCountryCode();
    }

    public static String getRegionCode() {
        return getCountryCode();
    }

    public static String getDefaultRegion() {
        return getCountryCode();
    }

    public static String getRegionIsoCode() {
        return getCountryCode();
    }

    public static int getCountryId() {
        // A stored 0 or no entry means no country was chosen, and the id falls back to
        // AppUtils.getDefaultCountryId().
        Integer id = Hawk.isBuilt() ? Hawk.get("currentCountryData", 0) : 0;
        return id == null || id == 0 ? AppUtils.getDefaultCountryId() : id;
    }

    public static int getCountryID() {
        return getCountryId();
    }

    /** Display name of the current country. */
    public static String getCurrentCountry() {
        // The name is in the device's default locale, so "IN" may read "India" or a translated
        // name.
        return new Locale("", getCountryCode()).getDisplayCountry();
    }

    /** The config's entry for the current country; with fallbackToFirst, the first entry when none matches. */
    public static CountryData getCurrentCountry(boolean fallbackToFirst) {
        ArrayList<CountryData> countries = getCountries();
        for (CountryData country : countries) {
            // The match ignores case, and getCountryCode() re-reads Hawk on each pass.
            if (getCountryCode().equalsIgnoreCase(country.getCountryCode())) return country;
        }
        // Without fallbackToFirst, or with an empty list, the result is null, and the postal code
        // getters below treat that as no rules.
        return fallbackToFirst && !countries.isEmpty() ? countries.get(0) : null;
    }

    /** Stores the country as the current one. */
    public static void updateCurrentCountry(CountryData country, boolean keepId) {
        if (country == null) return;
        // The code is stored as given and only upper-cased when read back.
        Hawk.put("currentCountryCode", country.getCountryCode());
        // With keepId the old id stays, so the stored code and id can then name different
        // countries.
        if (!keepId) Hawk.put("currentCountryData", country.getCountryID());
    }

    public static ArrayList<CountryData> getCountries() {
        Config config = config();
        // An empty list stands in when no config is loaded, so callers can loop without null
        // checks.
        return config == null || config.getCountryDatalist() == null ? new ArrayList<>() : config.getCountryDatalist();
    }

    /* ---------------- phone ---------------- */

    /** Calling code of the current country, e.g. 91 for "IN". */
    public static String getPhoneCode() {
        // For a region libphonenumber does not know, the calling code is 0, which gives "0" here
        // and "+0" from getDialCode.
        return String.valueOf(PhoneNumberUtil.getInstance().getCountryCodeForRegion(getCountryCode()));
    }

    /** "+91" for India. */
    public static String getDialCode() {
        return "+" + getPhoneCode();
    }

    public static String getCountryCallingCode() {
        return getDialCode();
    }

    public static String getCountryCodePrefix() {
        return getDialCode();
    }

    /** Digits of an example mobile number of the current country. */
    public static int getMobileNumberLength() {
        Phonenumber.PhoneNumber example = PhoneNumberUtil.getInstance()
                .getExampleNumberForType(getCountryCode(), PhoneNumberUtil.PhoneNumberType.MOBILE);
        // The national number is a long, so its digit count is the length, e.g. a 10-digit example
        // gives 10. With no example for the region, 10 is assumed.
        return example == null ? 10 : String.valueOf(example.getNationalNumber()).length();
    }

    public static int getMaxMobileLength() {
        return getMobileNumberLength();
    }

    public static int getMaxNationalLength() {
        return getMobileNumberLength();
    }

    public static boolean isValidMobileLength(int length) {
        // The length must equal the example length exactly, not merely stay within it.
        return length == getMobileNumberLength();
    }

    public static boolean isValidLength(int length) {
        return isValidMobileLength(length);
    }

    public static boolean isValidPhoneLength(int length) {
        return isValidMobileLength(length);
    }

    /* ---------------- postal codes ---------------- */

    /** Pattern a postal code being typed must match, "" for none. */
    public static String getPinCodeInputPattern() {
        // No fallback to the first country, so a country missing from the config gets no pattern
        // at all rather than another country's.
        CountryData country = getCurrentCountry(false);
        return country == null || country.getZipcodeInputRegex() == null ? "" : country.getZipcodeInputRegex();
    }

    public static String getPinCodeInputRegex() {
        return getPinCodeInputPattern();
    }

    /** Pattern a whole postal code must match, "" for none. */
    public static String getPinCodeValidationPattern() {
        CountryData country = getCurrentCountry(false);
        return country == null || country.getZipcodeRegex() == null ? "" : country.getZipcodeRegex();
    }

    public static String getPinCodeValidationRegex() {
        return getPinCodeValidationPattern();
    }

    public static String getZipcodeRegex() {
        return getPinCodeValidationPattern();
    }

    /** 6 (Indian PIN) when the country sets no length. */
    public static int getMaxPinCodeLength() {
        CountryData country = getCurrentCountry(false);
        // A length of 0 or below counts as unset.
        return country == null || country.getZipcodeLength() <= 0 ? 6 : country.getZipcodeLength();
    }

    public static int getPinCodeMaxLength() {
        return getMaxPinCodeLength();
    }

    public static boolean isValidPinCodeLength(int length) {
        // Gives true for 1 to the maximum, e.g. 1–6 under the default, and false for 0.
        return length > 0 && length <= getMaxPinCodeLength();
    }

    /* ---------------- currency ---------------- */

    public static String getDefaultCurrency() {
        try {
            // Currency.getInstance throws for a region that is not an ISO country and can return
            // null for a region without a currency. The getCurrencyCode call then fails too, so
            // both cases end in the catch.
            return Currency.getInstance(new Locale("", getCountryCode())).getCurrencyCode();
        } catch (RuntimeException e) {
            return "INR";
        }
    }

    public static String getCurrencyCode() {
        return getDefaultCurrency();
    }

    public static String getCurrencySymbol() {
        return AppUtils.getCurrencySymbol(getDefaultCurrency());
    }

    public static int getMinimumInvoiceValue() {
        // 500 applies only while no config is loaded; a loaded config's value is used as it is.
        return config() == null ? 500 : config().getMinimumInvoiceValue();
    }

    public static int getMinimumPurchaseCost() {
        return getMinimumInvoiceValue();
    }

    /* ---------------- links ---------------- */

    public static String getUrl(int id) {
        return ConfigUtils.getActionLink(id);
    }

    public static String getConfigUrl(int id) {
        return ConfigUtils.getActionLink(id);
    }

    public static String getTermsUrl() {
        return config() == null || config().getTerms() == null ? "" : config().getTerms();
    }

    public static String getPrivacyPolicyUrl() {
        return config() == null || config().getPrivacy() == null ? "" : config().getPrivacy();
    }

    public static String getPrivacyUrl() {
        return getPrivacyPolicyUrl();
    }

    public static String getImageBaseUrl() {
        return config() == null || config().getS3baseUrl() == null ? "" : config().getS3baseUrl();
    }

    public static String getBrandImagePath() {
        return config() == null || config().getBrandBucket() == null ? "" : config().getBrandBucket();
    }

    /* ---------------- contact ---------------- */

    public static String getSupportEmail() {
        // ConfigUtils.getSupportEmail does not use its context, so passing null is fine there.
        return ConfigUtils.getSupportEmail(null);
    }

    public static String getEmailId(Context context) {
        return ConfigUtils.getSupportEmail(context);
    }

    public static ArrayList<String> getEmailIds() {
        return ConfigUtils.getEmailAddresses();
    }

    public static boolean hasMultipleEmails() {
        return ConfigUtils.hasEmailList();
    }

    public static ArrayList<String> getPhoneNumbers() {
        return ConfigUtils.getPhoneNumbers();
    }

    public static String getPhoneNumber() {
        return ConfigUtils.getPhoneNumber();
    }

    public static boolean hasMultiplePhones() {
        return ConfigUtils.hasPhoneNumberList();
    }

    public static String getHelpTitle(Context context) {
        return ConfigUtils.getHelpTitle(context);
    }

    /* ---------------- app and brand ---------------- */

    public static String getAppName(Context context) {
        return context.getString(R.string.app_name);
    }

    public static String getBrandName() {
        return config() == null || config().getBrandConnect() == null ? "" : config().getBrandConnect().getBrandName();
    }

    public static String getBrandContactName() {
        return getBrandName();
    }

    public static ArrayList<Integer> getAllowedIds() {
        return config() == null || config().getBrands() == null ? new ArrayList<>() : config().getBrands();
    }

    /** Brands whose devices get assisted service: the config's brand list. */
    public static ArrayList<Integer> getAssistBrandIds() {
        return getAllowedIds();
    }

    public static boolean isSpecialBrand(int brandId) {
        // The int is boxed, so contains compares by Integer value.
        return getAllowedIds().contains(brandId);
    }

    /** A brand outside the config's brand list may not raise service requests. */
    public static boolean isRestrictedBrand(int brandId) {
        // An empty brand list restricts nothing, so every brand passes until the config names
        // some.
        return !getAllowedIds().isEmpty() && !getAllowedIds().contains(brandId);
    }

    public static String[] getSharedDataPackages() {
        return config() == null || config().getApplicationIDs() == null ? new String[0] : config().getApplicationIDs();
    }

    public static ArrayList<ProductSubCategory> getProductSubCategories() {
        return config() == null || config().getProducts() == null ? new ArrayList<>() : config().getProducts();
    }

    public static ArrayList<DeviceSection> getDeviceSections() {
        return config() == null || config().getSerialImeiHelpContent() == null ? new ArrayList<>() : config().getSerialImeiHelpContent();
    }

    public static ArrayList<AboutUsInfoItem> getDefaultAboutUsItems() {
        return config() == null || config().getInfo() == null ? new ArrayList<>() : config().getInfo();
    }

    public static String getDefaultAboutDescription() {
        return config() == null || config().getAboutAlrelio() == null ? "" : config().getAboutAlrelio();
    }

    public static ArrayList<Integer> getDocumentIds() {
        return config() == null || config().getBerDocuments() == null ? new ArrayList<>() : config().getBerDocuments();
    }

    public static String getWarrantyStatusTitle() {
        // The "" default covers only a missing config; the header itself is returned unchecked.
        return config() == null ? "" : config().getWarrantyDisclaimerHeader();
    }

    public static String getWarrantyStatusAnswer() {
        return config() == null ? "" : config().getWarrantyDisclaimerDescription();
    }

    public static String getPreferredLanguageCode() {
        return AppUtils.getSavedLanguage(null);
    }

    /* ---------------- distance ---------------- */

    private static Distance currentDistance() {
        if (config() == null || config().getDistances() == null) return null;
        for (Distance distance : config().getDistances()) {
            // The first entry whose country code matches, ignoring case, wins; with no match the
            // two getters below fall back to 1 and "km".
            if (getCountryCode().equalsIgnoreCase(distance.getCountryCode())) return distance;
        }
        return null;
    }

    /** Factor from kilometres to the country's unit. */
    public static float getDistanceFactor() {
        Distance distance = currentDistance();
        return distance == null ? 1f : (float) distance.getFactor();
    }

    public static String getDistanceUnit() {
        Distance distance = currentDistance();
        return distance == null ? "km" : distance.getUnit();
    }

    /* ---------------- features ---------------- */

    public static boolean isRepairEligible() {
        return ConfigUtils.isRepairEnabled();
    }

    public static boolean isNormalRepairAllowed() {
        // Unlike trade-in below, normal repair counts as allowed while no config is loaded.
        return config() == null || config().isShowNormalRepairOptions();
    }

    public static boolean isTradeInEnabled() {
        return config() != null && config().isShowTradeIn();
    }

    public static boolean isPlanSupported() {
        // Plans are supported exactly when ManufacturerChecks does not restrict repair.
        return !ManufacturerChecks.isRepairRestricted;
    }

    /** Claims skip the coverage gate only where a plan is not required for a request. */
    public static boolean shouldSkipClaimGate() {
        return !ManufacturerChecks.isPlanMandatoryForRequest;
    }

    /* ---------------- settings ---------------- */

    /** The stored config, or a fresh default one when none is stored and create is set. */
    public static Config loadSettings(boolean create) {
        Config config = config();
        // The new Config is not stored; a caller that wants it kept must pass it to applySettings.
        return config == null && create ? new Config() : config;
    }

    public static void applySettings(Config config, boolean overwrite) {
        // Without overwrite, a config is written only when none is stored yet. A null config never
        // replaces a stored one.
        if (config != null && (overwrite || config() == null)) Hawk.put("appConfig", config);
    }
}
