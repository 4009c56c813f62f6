/*
 * Serializable record of an id, layer type and URL, all kept as plain strings without checks.
 */
package com.sytenix.portal

import kotlinx.serialization.Serializable

@Serializable
internal data class ElevationServiceInfo(
    val id: String,
    val layerType: String,
    val url: String,
)
