/*
 * Serializable wrapper holding a single URL string, stored as given without parsing or validation.
 */
package com.sytenix.portal

import kotlinx.serialization.Serializable

@Serializable
internal data class HelperServiceUrl(
    val url: String
)
