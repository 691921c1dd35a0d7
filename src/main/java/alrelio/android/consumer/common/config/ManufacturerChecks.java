/*
 * Holds one public static boolean per build flag. Each flag is read once, when the class is first
 * used, and is true only when its exact name appears in the flavour resource. Class initialisation
 * first runs readFlavour to fill FLAVOUR, then evaluates every flag field in source order through
 * isOn; BuildConfig, in the same package, reads its own flags through isOn as well. After that the
 * fields are plain statics that nothing re-reads. A changed resource therefore takes effect only
 * in a new process, and an assignment to a field changes what every later reader sees.
 */
package alrelio.android.consumer.common.config;

import android.os.Build;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

/**
 * The brand and flavour checks the screens branch on. Which brand or flavour the app is gets
 * picked at build time: the Maven property "flavour" (a comma-separated list of these flag names)
 * is filtered into flavour.properties beside this class, and each listed flag answers true. The
 * default build, the plain consumer app, lists none, so every check answers false.
 */
public final class ManufacturerChecks {

    /** The flag names the build's flavour turns on. */
    private static final Set<String> FLAVOUR = readFlavour();

    /**
     * Static fields initialise in textual order, so FLAVOUR, declared above, is already filled
     * when this first flag calls isOn. A flag declared above FLAVOUR would call contains on null
     * and fail class initialisation with a NullPointerException.
     */
    public static boolean blockPlanInvoice = isOn("blockPlanInvoice");
    public static boolean checkPurchaseEligibility = isOn("checkPurchaseEligibility");
    public static boolean checkSimOnTablets = isOn("checkSimOnTablets");
    public static boolean compactLayout = isOn("compactLayout");
    /**
     * Keys are matched exactly and case-sensitively by the HashSet. A flavour that lists "Enabled"
     * or "isEnabled" leaves this flag false.
     */
    public static boolean enabled = isOn("enabled");
    public static boolean fixedWidthDialog = isOn("fixedWidthDialog");
    public static boolean hideCancelButton = isOn("hideCancelButton");
    public static boolean hideFeatureSkip = isOn("hideFeatureSkip");
    public static boolean hideForwardArrow = isOn("hideForwardArrow");
    public static boolean hideOtherSellerOptions = isOn("hideOtherSellerOptions");
    public static boolean hideRepairRequests = isOn("hideRepairRequests");
    public static boolean hideRetailOptions = isOn("hideRetailOptions");
    public static boolean hideSellerDetails = isOn("hideSellerDetails");
    public static boolean hideSellerInfo = isOn("hideSellerInfo");
    public static boolean hideSellerOptions = isOn("hideSellerOptions");
    public static boolean hideServiceHistory = isOn("hideServiceHistory");
    public static boolean hideStoreInfo = isOn("hideStoreInfo");
    public static boolean hideStoreOptions = isOn("hideStoreOptions");
    public static boolean hideWhereToFindInfo = isOn("hideWhereToFindInfo");
    public static boolean isAddDeviceBrand = isOn("isAddDeviceBrand");
    /**
     * isAlphaBuild, isBrandAlpha and isFlavorAlpha are three separate keys. Listing one of them in
     * the flavour sets only that field, and the same holds for the other Greek-letter and
     * phonetic-alphabet names below.
     */
    public static boolean isAlphaBuild = isOn("isAlphaBuild");
    public static boolean isAlrelio = isOn("isAlrelio");
    public static boolean isAltSpanishVariant = isOn("isAltSpanishVariant");
    public static boolean isApplianceBrand = isOn("isApplianceBrand");
    public static boolean isAsg = isOn("isAsg");
    public static boolean isBetaBuild = isOn("isBetaBuild");
    public static boolean isBrand28Build = isOn("isBrand28Build");
    public static boolean isBrand30Build = isOn("isBrand30Build");
    public static boolean isBrand98Build = isOn("isBrand98Build");
    public static boolean isBrandAlpha = isOn("isBrandAlpha");
    public static boolean isBrandApp = isOn("isBrandApp");
    public static boolean isBrandBeta = isOn("isBrandBeta");
    public static boolean isBrandDelta = isOn("isBrandDelta");
    public static boolean isBrandEpsilon = isOn("isBrandEpsilon");
    public static boolean isBrandEta = isOn("isBrandEta");
    public static boolean isBrandFlavor = isOn("isBrandFlavor");
    public static boolean isBrandGamma = isOn("isBrandGamma");
    public static boolean isBrandIota = isOn("isBrandIota");
    public static boolean isBrandKappa = isOn("isBrandKappa");
    public static boolean isBrandTheta = isOn("isBrandTheta");
    public static boolean isBrandVariant = isOn("isBrandVariant");
    public static boolean isBrandZeta = isOn("isBrandZeta");
    public static boolean isBrandedBuild = isOn("isBrandedBuild");
    public static boolean isBrevon = isOn("isBrevon");
    public static boolean isBrokerPartner = isOn("isBrokerPartner");
    public static boolean isCoBrandFlavor = isOn("isCoBrandFlavor");
    public static boolean isCoBrandedBuild = isOn("isCoBrandedBuild");
    /**
     * isCompactBuild, isCompactLayout, isCompactMode, compactLayout and useCompactLayout are five
     * separate keys. A flavour turns on only the ones it names, so check which field a screen
     * reads before adding a name to the build.
     */
    public static boolean isCompactBuild = isOn("isCompactBuild");
    public static boolean isCompactLayout = isOn("isCompactLayout");
    public static boolean isCompactMode = isOn("isCompactMode");
    public static boolean isComputerBrand = isOn("isComputerBrand");
    public static boolean isContactBrand = isOn("isContactBrand");
    public static boolean isCoveragePartner = isOn("isCoveragePartner");
    public static boolean isCustomFontBrand = isOn("isCustomFontBrand");
    public static boolean isCustomFontPartner = isOn("isCustomFontPartner");
    public static boolean isDefaultBrand = isOn("isDefaultBrand");
    public static boolean isDeltaBuild = isOn("isDeltaBuild");
    public static boolean isDeviceWarrantyFlavor = isOn("isDeviceWarrantyFlavor");
    public static boolean isDiagnosis = isOn("isDiagnosis");
    public static boolean isDiagnosisHidden = isOn("isDiagnosisHidden");
    public static boolean isElectronicsBrand = isOn("isElectronicsBrand");
    /**
     * isEmailOptionalBrand and isOptionalEmailBrand, like the two matching Partner flags, are
     * different keys despite the swapped words. Each answers only to its own spelling.
     */
    public static boolean isEmailOptionalBrand = isOn("isEmailOptionalBrand");
    public static boolean isEmailOptionalPartner = isOn("isEmailOptionalPartner");
    public static boolean isEpsilonBuild = isOn("isEpsilonBuild");
    public static boolean isEtaBuild = isOn("isEtaBuild");
    public static boolean isFlavorAlpha = isOn("isFlavorAlpha");
    public static boolean isFlavorBravo = isOn("isFlavorBravo");
    public static boolean isFlavorCharlie = isOn("isFlavorCharlie");
    public static boolean isFlavorDelta = isOn("isFlavorDelta");
    public static boolean isFlavorGolf = isOn("isFlavorGolf");
    public static boolean isFlavorHotel = isOn("isFlavorHotel");
    public static boolean isFlavorIndia = isOn("isFlavorIndia");
    public static boolean isFlavorJuliett = isOn("isFlavorJuliett");
    public static boolean isFlavorKilo = isOn("isFlavorKilo");
    public static boolean isFlavorMike = isOn("isFlavorMike");
    public static boolean isFlavorNovember = isOn("isFlavorNovember");
    public static boolean isFlavorOscar = isOn("isFlavorOscar");
    public static boolean isFlavorPapa = isOn("isFlavorPapa");
    public static boolean isFlavorQuebec = isOn("isFlavorQuebec");
    public static boolean isFlavorRomeo = isOn("isFlavorRomeo");
    public static boolean isFlavorSierra = isOn("isFlavorSierra");
    public static boolean isFlavorVictor = isOn("isFlavorVictor");
    public static boolean isFlavorWhiskey = isOn("isFlavorWhiskey");
    public static boolean isFlavorXray = isOn("isFlavorXray");
    public static boolean isGammaBuild = isOn("isGammaBuild");
    public static boolean isGarnet = isOn("isGarnet");
    public static boolean isGermanVariant = isOn("isGermanVariant");
    public static boolean isGuideFlavor = isOn("isGuideFlavor");
    public static boolean isHandsetBrand = isOn("isHandsetBrand");
    public static boolean isHtmlTitleBrand = isOn("isHtmlTitleBrand");
    public static boolean isInsuranceBuild = isOn("isInsuranceBuild");
    /**
     * isInsuranceBuild and isInsurancePartner, like the other Build and Partner pairs in this
     * list, are read independently. Turning one on has no effect on the other.
     */
    public static boolean isInsurancePartner = isOn("isInsurancePartner");
    public static boolean isIntroFlavor = isOn("isIntroFlavor");
    public static boolean isIotaBuild = isOn("isIotaBuild");
    public static boolean isJobsheetDiagnosis = isOn("isJobsheetDiagnosis");
    public static boolean isKangaroo = isOn("isKangaroo");
    public static boolean isKappaBuild = isOn("isKappaBuild");
    public static boolean isKestrel = isOn("isKestrel");
    public static boolean isLightToolbar = isOn("isLightToolbar");
    public static boolean isLiteVariant = isOn("isLiteVariant");
    public static boolean isMeldor = isOn("isMeldor");
    public static boolean isMiravo = isOn("isMiravo");
    public static boolean isMobileBrand = isOn("isMobileBrand");
    public static boolean isMotorola = isOn("isMotorola");
    public static boolean isNarrowBuild = isOn("isNarrowBuild");
    public static boolean isNoPlansBrand = isOn("isNoPlansBrand");
    public static boolean isNoPlansPartner = isOn("isNoPlansPartner");
    public static boolean isOneplus = isOn("isOneplus");
    public static boolean isOptionalEmailBrand = isOn("isOptionalEmailBrand");
    public static boolean isOptionalEmailPartner = isOn("isOptionalEmailPartner");
    public static boolean isOrvilo = isOn("isOrvilo");
    public static boolean isOstrin = isOn("isOstrin");
    public static boolean isOwnBrand = isOn("isOwnBrand");
    public static boolean isPagerIntroFlavor = isOn("isPagerIntroFlavor");
    public static boolean isPagerOnboardingFlavor = isOn("isPagerOnboardingFlavor");
    public static boolean isPagerStartFlavor = isOn("isPagerStartFlavor");
    public static boolean isPagerTourFlavor = isOn("isPagerTourFlavor");
    public static boolean isPagerWelcomeFlavor = isOn("isPagerWelcomeFlavor");
    public static boolean isPartnerApp = isOn("isPartnerApp");
    public static boolean isPlanMandatoryForRequest = isOn("isPlanMandatoryForRequest");
    public static boolean isPlanPurchaseFlavor = isOn("isPlanPurchaseFlavor");
    public static boolean isPolaris = isOn("isPolaris");
    public static boolean isPoweredByBrand = isOn("isPoweredByBrand");
    public static boolean isProfileMailFlavor = isOn("isProfileMailFlavor");
    public static boolean isProtectionPartner = isOn("isProtectionPartner");
    public static boolean isQrDiagnosisFlavor = isOn("isQrDiagnosisFlavor");
    public static boolean isQuenta = isOn("isQuenta");
    public static boolean isQuorra = isOn("isQuorra");
    public static boolean isRefreshDisabled = isOn("isRefreshDisabled");
    public static boolean isRellan = isOn("isRellan");
    public static boolean isRepairRestricted = isOn("isRepairRestricted");
    public static boolean isResaleBuild = isOn("isResaleBuild");
    public static boolean isResalePartner = isOn("isResalePartner");
    public static boolean isRestrictedDevice = isOn("isRestrictedDevice");
    public static boolean isRetailPartner = isOn("isRetailPartner");
    public static boolean isScreenCrackProtect = isOn("isScreenCrackProtect");
    public static boolean isScreenProtectionBuild = isOn("isScreenProtectionBuild");
    public static boolean isScreenProtectionPartner = isOn("isScreenProtectionPartner");
    public static boolean isSharedApp = isOn("isSharedApp");
    public static boolean isSingleDeviceBrand = isOn("isSingleDeviceBrand");
    public static boolean isSmartphoneBrand = isOn("isSmartphoneBrand");
    public static boolean isSpanishVariant = isOn("isSpanishVariant");
    public static boolean isStackedBuild = isOn("isStackedBuild");
    public static boolean isStandardBuild = isOn("isStandardBuild");
    public static boolean isStandardOnboardingFlavor = isOn("isStandardOnboardingFlavor");
    public static boolean isSubBrandApp = isOn("isSubBrandApp");
    public static boolean isSupportContactOnly = isOn("isSupportContactOnly");
    public static boolean isSupportFlavor = isOn("isSupportFlavor");
    public static boolean isSystemWarrantyBrand = isOn("isSystemWarrantyBrand");
    public static boolean isTallis = isOn("isTallis");
    public static boolean isThetaBuild = isOn("isThetaBuild");
    public static boolean isTncDialogFlavor = isOn("isTncDialogFlavor");
    public static boolean isTourFlavor = isOn("isTourFlavor");
    public static boolean isVantera = isOn("isVantera");
    public static boolean isWalkthroughFlavor = isOn("isWalkthroughFlavor");
    public static boolean isWarrantyBrand = isOn("isWarrantyBrand");
    public static boolean isWarrantyFlavor = isOn("isWarrantyFlavor");
    public static boolean isWarrantyPartner = isOn("isWarrantyPartner");
    /**
     * This key is spelled with "Flavour", unlike the "Flavor" names around it. The flavour list
     * has to use this exact spelling for the flag to turn on.
     */
    public static boolean isWebActionFlavour = isOn("isWebActionFlavour");
    public static boolean isWebPlanLinkBrand = isOn("isWebPlanLinkBrand");
    public static boolean isWebPortalBrand = isOn("isWebPortalBrand");
    public static boolean isWebRegistration = isOn("isWebRegistration");
    public static boolean isWelcomeFlavor = isOn("isWelcomeFlavor");
    public static boolean isZephra = isOn("isZephra");
    public static boolean isZetaBuild = isOn("isZetaBuild");
    public static boolean keepTitlesOnOneLine = isOn("keepTitlesOnOneLine");
    public static boolean lockInputsOnPlanSelection = isOn("lockInputsOnPlanSelection");
    public static boolean longActivationCode = isOn("longActivationCode");
    public static boolean partnerPlansEnabled = isOn("partnerPlansEnabled");
    public static boolean plansEnabled = isOn("plansEnabled");
    public static boolean relaunchHomeOnBack = isOn("relaunchHomeOnBack");
    public static boolean requireEmail = isOn("requireEmail");
    public static boolean showHelpDescription = isOn("showHelpDescription");
    public static boolean showMessageInDescription = isOn("showMessageInDescription");
    /**
     * showRetryLabel and showTryAgainLabel are separate keys and can be on together or apart.
     */
    public static boolean showRetryLabel = isOn("showRetryLabel");
    public static boolean showTerms = isOn("showTerms");
    public static boolean showTryAgainLabel = isOn("showTryAgainLabel");
    public static boolean showsActivatedPlanBanner = isOn("showsActivatedPlanBanner");
    public static boolean skipAnalytics = isOn("skipAnalytics");
    public static boolean skipEmailCheck = isOn("skipEmailCheck");
    public static boolean skipEmailPrompt = isOn("skipEmailPrompt");
    public static boolean skipPlanInvoice = isOn("skipPlanInvoice");
    public static boolean termsAcceptanceEnabled = isOn("termsAcceptanceEnabled");
    public static boolean tintsFeatureIcons = isOn("tintsFeatureIcons");
    public static boolean useAlternateDeviceLabel = isOn("useAlternateDeviceLabel");
    public static boolean useAlternateStyle = isOn("useAlternateStyle");
    public static boolean useAlternateTheme = isOn("useAlternateTheme");
    public static boolean useBrandTheme = isOn("useBrandTheme");
    public static boolean useCompactLayout = isOn("useCompactLayout");
    /**
     * useDateDialog, useDialogDatePicker and useDialogPickers are three separate keys, each read
     * on its own.
     */
    public static boolean useDateDialog = isOn("useDateDialog");
    public static boolean useDialogDatePicker = isOn("useDialogDatePicker");
    public static boolean useDialogPickers = isOn("useDialogPickers");
    public static boolean useDisplayVersion = isOn("useDisplayVersion");
    public static boolean useDisplayVersionInDiagnosis = isOn("useDisplayVersionInDiagnosis");
    public static boolean useFixedSheetWidth = isOn("useFixedSheetWidth");
    public static boolean useIconResults = isOn("useIconResults");
    public static boolean usePlanName = isOn("usePlanName");

    /**
     * Only static members are used, so the class is never instantiated.
     */
    private ManufacturerChecks() {
    }

    /**
     * Whether the app may not act on requests of the given brand. Every brand is valid in the
     * plain consumer app.
     */
    public static boolean isBrandInvalid(int brandId) {
        // Answers false whatever the id, without consulting any flag, so no brand id is turned
        // away.
        return false;
    }

    /**
     * Whether the build asks for the warranty registration (the splash, the first-boot work): the
     * warranty flavour alone, the device-warranty flavour on a NUU or Q626 device.
     */
    public static boolean asksWarrantyRegistration() {
        // && binds tighter than ||, so this reads as isWarrantyFlavor || (isDeviceWarrantyFlavor
        // && (either manufacturer name)). With only isDeviceWarrantyFlavor on and
        // Build.MANUFACTURER "nuu", the case-insensitive compare matches and the result is true.
        // With the warranty flavour on, the device is not checked at all.
        return isWarrantyFlavor ||
                isDeviceWarrantyFlavor && (Build.MANUFACTURER.equalsIgnoreCase("NUU") || Build.MANUFACTURER.equalsIgnoreCase("Q626"));
    }

    /** Whether the build's flavour turns the named flag on. */
    static boolean isOn(String flag) {
        // Package-private so that BuildConfig can read its own flags from the same set. A null
        // name is simply not found and gives false.
        return FLAVOUR.contains(flag);
    }

    private static Set<String> readFlavour() {
        // Properties.load accepts "flavour=..." as well as "flavour: ..." lines and backslash
        // continuations. A long list may therefore span several lines of the resource.
        Properties properties = new Properties();
        // The relative name resolves in this class's package directory. A missing resource yields
        // null, which leaves the properties empty, and try-with-resources skips closing a null
        // stream.
        try (InputStream in = ManufacturerChecks.class.getResourceAsStream("flavour.properties")) {
            if (in != null) {
                properties.load(in);
            }
        } catch (IOException e) {
            // Thrown during static initialisation, this surfaces as ExceptionInInitializerError on
            // first use of the class and as NoClassDefFoundError on any later use.
            throw new IllegalStateException("flavour.properties can't be read", e);
        }
        // A missing key defaults to "". Commas and whitespace both separate names, so "isAsg,
        // isAlphaBuild\tisBetaBuild" gives the three names isAsg, isAlphaBuild and isBetaBuild.
        // Repeated names collapse into one entry.
        Set<String> flags = new HashSet<>(Arrays.asList(properties.getProperty("flavour", "").split("[,\\s]+")));
        // split keeps an empty first element when the value starts with a separator, so " isAsg"
        // gives ["", "isAsg"], and an empty value gives [""]. Removing "" leaves only real names,
        // so an empty flavour is an empty set.
        flags.remove("");
        // The set stays private and is only read afterwards, through isOn.
        return flags;
    }
}
