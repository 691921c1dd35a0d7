/*
 * Maps between displayed language names and locale codes, picks the offered languages from
 * manufacturer variant flags, and wraps a Context in a chosen locale. getSupportedLanguages
 * overwrites a file-level list when either Spanish variant flag is set, and isMultiLanguage reads
 * through it.
 */
@file:JvmName("LanguageUtils")

package alrelio.android.consumer.util

import android.content.Context
import android.os.Build
import java.util.Locale
import alrelio.android.consumer.common.config.ManufacturerChecks

/**
 * Only ever reassigned to the two-language list and never reset, so once widened it stays widened
 * for the life of the process.
 */
private var supportedLanguages = listOf("English")

fun isMultiLanguage() = (ManufacturerChecks.isSpanishVariant ||
        ManufacturerChecks.isAltSpanishVariant)
        && getSupportedLanguages().size > 1

fun getSupportedLanguages(): List<String> {

    if (ManufacturerChecks.isAltSpanishVariant
            || ManufacturerChecks.isSpanishVariant) {
        supportedLanguages = listOf("English", "Español")
    }

    return supportedLanguages
}


/**
 * Case-sensitive match. Unknown codes fall back to English, so "de" gives "English" and then "en"
 * on the way back.
 */
fun toLanguageName(languageCode: String): String {
    return when (languageCode) {
        "en" -> "English"
        "fr" -> "french"
        "es" -> "Español"
        else -> "English"
    }
}

/**
 * Inverse of toLanguageName for its three entries. Any other name, including a differently cased
 * "French", gives "en".
 */
fun toLanguageCode(language: String): String {

    return when (language) {
        "English" -> "en"
        "french" -> "fr"
        "Español" -> "es"
        else -> "en"
    }
}

fun wrapWithLocale(mContext: Context, languageCode: String): Context {
    return applyLocale(mContext, languageCode)
}

/**
 * Locale.setDefault changes the process-wide default, not only the returned context. On N and
 * above a new configuration context is returned. On older versions the resources are updated in
 * place and the same context comes back, so callers must use the return value.
 */
private fun applyLocale(context: Context, language: String): Context {
    var context = context
    val locale = Locale(language)
    Locale.setDefault(locale)

    val rs = context.resources
    val config = rs.configuration

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        config.setLocale(locale)
        context = context.createConfigurationContext(config)
    } else {
        config.locale = locale
        rs.updateConfiguration(config, rs.displayMetrics)
    }

    return context
}
