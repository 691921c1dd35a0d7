package alrelio.android.consumer.util;

import android.text.TextUtils;

/**
 * Prices for display.
 */
public final class FormatUtils {

    private FormatUtils() {
    }

    /** The amount after the currency's symbol, e.g. "₹ 999.0". */
    public static String formatCurrency(String currencyCode, String amount) {
        return String.format("%s %s", TextUtils.isEmpty(currencyCode) ? "" : AppUtils.getCurrencySymbol(currencyCode),
                amount == null ? "" : amount);
    }
}
