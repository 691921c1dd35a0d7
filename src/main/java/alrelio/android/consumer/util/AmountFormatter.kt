/*
 * Formats a payment amount in the default currency. Gateway names are compared case-insensitively:
 * for the two named gateways the amount is divided by 100, and for others it is used as given. A
 * null name gives an empty string.
 */
@file:JvmName("AmountFormatter")

package alrelio.android.consumer.util

@JvmName("format")
fun formatAmount(amount: Double, pgname: String?, countryID: Int): String {

    // Plain let rather than ?.let, so a null name still reaches the when and maps to "". Example:
    // 12345.0 with "Stripe" becomes 123.45 before formatting.
    pgname?.lowercase().let {
        return when (it) {
            null -> ""
            "razorpay".lowercase() -> getValueWithCurrency(countryID, amount / 100f)
            "stripe".lowercase() -> getValueWithCurrency(countryID, amount / 100f)
            else -> getValueWithCurrency(countryID, amount)
        }
    }
}

/**
 * The amount in the current country's currency.
 */
private fun getValueWithCurrency(countryID: Int, amount: Double): String =
    AppUtils.formatPrice(null, countryID, AppUtils2.getDefaultCurrency(), null, amount)
