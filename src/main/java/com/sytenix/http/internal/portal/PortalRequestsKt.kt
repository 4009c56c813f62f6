package com.sytenix.http.internal.portal

import com.sytenix.geometry.Envelope
import com.sytenix.geometry.GeometryEngine
import com.sytenix.geometry.SpatialReference
import com.sytenix.httpcore.RequestParameter
import com.sytenix.httpcore.Url
import com.sytenix.httpcore.isNetworkSecured
import com.sytenix.mapping.ArcGISAuthenticationMode
import com.sytenix.mapping.ClientRequestSender
import com.sytenix.mapping.PortalItem
import com.sytenix.portal.Portal

import java.util.concurrent.CancellationException

/**
 * Sends the request and returns response converted to a string.
 * Cancellation is rethrown instead of being returned as a failure.
 */
internal suspend fun PortalRequest.response(): Result<String> = runCatching {
    // Only an authenticated connection whose URL isNetworkSecured rejects uses Required. Anonymous
    // connections always use Allowed.
    val forceAuthentication = shouldForceArcGISAuthentication()
    val mode: ArcGISAuthenticationMode =
        if (forceAuthentication) ArcGISAuthenticationMode.Required else ArcGISAuthenticationMode.Allowed
    // A failed send throws here and is caught by runCatching. Cancellation is then rethrown below.
    val clientResponse = ClientRequestSender.sendRequest(this.url, this, mode).getOrThrow()
    clientResponse.data.decodeToString()
}.also { result ->
    result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
}

/**
 * Returns true if the request should be forced to use ArcGIS authentication.
 */
private suspend fun PortalRequest.shouldForceArcGISAuthentication() = when (connection) {
    is Portal.Connection.Anonymous -> false
    is Portal.Connection.Authenticated -> !Url(url).isNetworkSecured()
}

/**
 * Builds request parameters for the given [PortalItem]. If [isUpdating] is true, all the provided information is included
 * in the request parameters.
 */
internal fun buildRequestParameters(portalItem: PortalItem, isUpdating: Boolean) = buildList<RequestParameter> {
    // These fields are always added, whatever their values. termsOfUse is sent under the key
    // licenseInfo.
    add(RequestParameter("title", portalItem.title))
    add(RequestParameter("accessInformation", portalItem.accessInformation))
    add(RequestParameter("description", portalItem.description))
    add(RequestParameter("snippet", portalItem.snippet))
    add(RequestParameter("licenseInfo", portalItem.termsOfUse))

    // No extent is sent when the extent or its spatial reference is null.
    if (portalItem.extent?.spatialReference != null) {
        // the extent is sent in WGS84
        if (portalItem.extent!!.spatialReference != SpatialReference.wgs84()) {
            val envelope =
                GeometryEngine.projectOrNull(portalItem.extent!!, SpatialReference.wgs84()) as Envelope
            add(RequestParameter("extent", envelope.toJson()))
        } else {
            add(RequestParameter("extent", portalItem.extent!!.toJson()))
        }
    }
    // When updating, tags are sent even when empty, as an empty string; otherwise empty tags are
    // left out. [a, b] becomes "a, b".
    if (isUpdating || portalItem.tags.isNotEmpty()) {
        add(RequestParameter("tags", portalItem.tags.joinToString(", ")))
    }
    if (isUpdating || portalItem.typeKeywords.isNotEmpty()) {
        add(RequestParameter("typeKeywords", portalItem.typeKeywords.joinToString(", ")))
    }
}
