package com.sytenix.httpcore.internal

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Upgrades plain-HTTP ArcGIS services to HTTPS.
 *
 * This upgrading only occurs for urls where the host is "arcgis.com" or
 * "arcgisonline.com" or a subdomain of either.
 */
internal fun String.asHttpsIfArcGISorArcGISOnline(): String {
    // Strings that do not parse as an http or https URL are returned unchanged.
    val url = toHttpUrlOrNull() ?: return this
    return if (!url.isHttps && url.isArcGISorArcGISOnlineOrSubdomain) {
        toHttps()
    } else this
}

private val HttpUrl.isArcGISorArcGISOnlineOrSubdomain: Boolean
    get() {
        // Only the last two host labels count, so "maps.arcgis.com" matches and
        // "arcgis.com.example.org" does not.
        val subdomains = host.lowercase().split('.').takeLast(2)
        return subdomains == listOf("arcgis", "com") ||
                subdomains == listOf("arcgisonline", "com")
    }

private fun String.toHttps(): String = replaceFirst("http://", "https://", ignoreCase = true)
