package com.sytenix.internal.androidextensions

import android.location.LocationManager
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.location.Location
import java.time.Instant

internal fun android.location.Location.toEsriLocation(
    lastKnown: Boolean,
    currentLastKnownBearing: Float = 0f
): Location {
    val point: Point =
        // with an altitude, a vertical spatial reference is used as well
        if (hasAltitude()) {
            // 4326 is the same horizontal WKID as wgs84(); the second value is the vertical WKID.
            val spatialReference = SpatialReference(4326, 115700);
            Point(longitude, latitude, altitude, spatialReference)
        } else Point(
            longitude,
            latitude,
            SpatialReference.wgs84()
        )
    val accuracyVerticalMeters: Double = verticalAccuracyMeters.toDouble()
    val sourceProperties: Map<String, Any?> = mutableMapOf<String, Any?>().apply {
        // The GPS provider always maps to GNSS. Otherwise the "networkLocationType" extra decides,
        // and unknown values or missing extras leave the source unset.
        if (LocationManager.GPS_PROVIDER == provider)
            this[Location.SourceProperties.Keys.POSITION_SOURCE] =
                Location.SourceProperties.Values.POSITION_SOURCE_GNSS
        else
            extras?.getString("networkLocationType")?.let {
                when (it) {
                    "ble" -> this[Location.SourceProperties.Keys.POSITION_SOURCE] =
                        Location.SourceProperties.Values.POSITION_SOURCE_BLUETOOTH

                    "cell" -> this[Location.SourceProperties.Keys.POSITION_SOURCE] =
                        Location.SourceProperties.Values.POSITION_SOURCE_CELL

                    "wifi" -> this[Location.SourceProperties.Keys.POSITION_SOURCE] =
                        Location.SourceProperties.Values.POSITION_SOURCE_WIFI
                }
            }
        // -123456 is a default that tells a missing "satellites" key apart from a real count,
        // including 0.
        extras?.getInt("satellites", -123456)?.takeIf { it != -123456 }?.also {
            this[Location.SourceProperties.Keys.SATELLITE_COUNT] = extras!!.getInt("satellites")
        }
    }
    // Without a bearing, the caller's last known bearing is used, which defaults to 0.
    val bearing = if (hasBearing()) {
        this.bearing
    } else {
        currentLastKnownBearing
    }
    return Location.create(
        position = point,
        horizontalAccuracy = accuracy.toDouble(),
        verticalAccuracy = accuracyVerticalMeters,
        speed = speed.toDouble(),
        course = bearing,
        lastKnown = lastKnown,
        timestamp = Instant.ofEpochMilli(time),
        additionalSourceProperties = sourceProperties,
    )
}
