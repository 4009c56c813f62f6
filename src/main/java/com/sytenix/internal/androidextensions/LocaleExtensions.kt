/*
 * Builds a lowercase language-country culture tag, first mapping legacy Java language codes to
 * their current ISO forms.
 */
package com.sytenix.internal.androidextensions

import java.util.Locale

val ISO_CODES_MAP = mapOf(
    "in" to "id",
    "iw" to "he",
    "ji" to "yi",
)

internal fun Locale.determineCultureWithNewIso(): String {
    val languageCode = ISO_CODES_MAP.getOrDefault(language, language).lowercase()
    val countryCode = country.lowercase()
    return "$languageCode-$countryCode"
}
