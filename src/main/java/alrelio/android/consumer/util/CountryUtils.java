package alrelio.android.consumer.util;

/**
 * Postal code rules of the current country (see AppUtils2).
 */
public final class CountryUtils {

    private CountryUtils() {
    }

    public static String getZipCodePattern() {
        return AppUtils2.getPinCodeInputPattern();
    }

    public static String getAltZipCodePattern() {
        return AppUtils2.getPinCodeValidationPattern();
    }

    public static int getMaxZipLength() {
        return AppUtils2.getMaxPinCodeLength();
    }
}
