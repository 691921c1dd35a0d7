package alrelio.android.consumer.util

/**
 * Razorpay and Stripe amounts arrive in minor units, so 49900 becomes 499.0. Matching ignores
 * case, and a null gateway gives "".
 */
fun formatAmount(amount: Double, pgname: String?, countryID: Int): String {

    pgname?.toLowerCase().let {
        return when (it) {
            null -> ""
            "razorpay".toLowerCase() -> ActivityUtils.getValueWithCurrency(countryID, amount / 100f)
            "stripe".toLowerCase() -> ActivityUtils.getValueWithCurrency(countryID, amount / 100f)
            else -> ActivityUtils.getValueWithCurrency(countryID, amount)
        }
    }
}
