@file:JvmName("ArcGisHelperKt")

package com.obmenix.ma.android.arcgis

import com.sytenix.geometry.CoordinateFormatter
import com.sytenix.geometry.Envelope
import com.sytenix.geometry.LatitudeLongitudeFormat
import com.sytenix.geometry.Point
import com.sytenix.mapping.ArcGISMap
import com.sytenix.mapping.PortalItem
import com.sytenix.mapping.Viewpoint
import com.sytenix.mapping.view.MapView
import com.google.android.gms.maps.model.LatLng

/**
 * ArcGIS doesn't produce a LatLng, so it has to be extracted from the Point itself.
 *
 * The Point is formatted as a decimal-degree string of two space-separated values, each
 * ending in a hemisphere letter. The letter is dropped and the value is parsed; the first
 * value is negated unless it contains "N", the second unless it contains "E".
 *
 * Returns null for a null Point or when the Point can't be formatted.
 */
fun latLngOrNull(point: Point?): LatLng? {
    if (point == null) return null
    // Four decimal places; a null or blank result makes the function return null.
    val latLong = CoordinateFormatter.toLatitudeLongitudeOrNull(point, LatitudeLongitudeFormat.DecimalDegrees, 4)
    return if (latLong?.isNotBlank() == true) {
        val pointSplit = latLong.split(" ")
        val firstLatLongVal = pointSplit[0].dropLast(1).toDouble()
        val secondLatLongVal = pointSplit[1].dropLast(1).toDouble()
        // The letter sits at the end, so indexOf is positive when present and -1 when absent;
        // clamping gives 1 or -1. For example, "40.7128N" gives 1 and "33.8688S" gives -1.
        val latMultiplier = pointSplit[0].indexOf("N").coerceIn(-1, 1)
        val longMultiplier = pointSplit[1].indexOf("E").coerceIn(-1, 1)
        // The first value is latitude and the second is longitude, each signed by its hemisphere.
        LatLng(firstLatLongVal * latMultiplier, secondLatLongVal * longMultiplier)
    } else null
}

/**
 * Returns an envelope with the same center, its width and height scaled by [zoomFactor].
 */
fun zoomEnvelope(envelope: Envelope, zoomFactor: Double) =
        Envelope(envelope.center, width = envelope.width * zoomFactor, height = envelope.height * zoomFactor)

/**
 * This is the initial starting point of the MapView. It takes in an lat/long value
 * which can be produced by [latLngOrNull]
 */
fun initMap(mapView: MapView, latLng: LatLng, portalItem: PortalItem) {
    mapView.map = ArcGISMap(portalItem)
    mapView.setViewpoint(Viewpoint(latLng.latitude, latLng.longitude, ArcGisHelper.MAP_SCALE))
    mapView.interactionOptions.isRotateEnabled = false // Disable touch rotate
}
