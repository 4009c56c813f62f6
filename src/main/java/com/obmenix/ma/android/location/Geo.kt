/*
 * Defines a small point-and-bounds model and converts it to and from Google Maps LatLng and
 * LatLngBounds and Places RectangularBounds. Point keeps latitude in y and longitude in x, in the
 * same order LatLng takes them. Bounds is two corner points, with accessors for each edge.
 */
package com.obmenix.ma.android.location

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.libraries.places.api.model.RectangularBounds
import com.obmenix.ma.android.util.toLocation

/**
 * SCF Location and Bounds (not Android, Google Api, or Java)
 */

object Geo {

    const val ZOOM = 70000.0
    const val ZOOM_ADDRESS = ZOOM
    const val ZOOM_UNKNOWN = 100000.0

    /**
     * The constructor takes latitude (y) first and longitude (x) second.
     */
    data class Point(val y:Double, val x:Double){

        val lat get() = y
        val lng get() = x

        val latLng get() = LatLng(y, x)

        override fun toString(): String {
            return this.toString(4)
        }

        /**
         * Formats with the default locale: Point(1.23456, 7.0).toString(2) gives "(1.23, 7.00)",
         * and some locales use a comma as the decimal separator.
         */
        fun toString(precision: Int): String {
            val lat = String.format("%." + precision + "f", y)
            val lng = String.format("%." + precision + "f", x)
            return "($lat, $lng)"
        }

        /**
         * Converts both points to Android Location objects; Location.distanceTo returns the
         * distance in metres.
         */
        fun distanceTo(otherPoint: Point): Float {
            val thisLocation= this.latLng.toLocation
            val otherLocation = otherPoint.latLng.toLocation

            return thisLocation.distanceTo(otherLocation)
        }

    }


    data class Bounds(val sw:Point, val ne:Point){
        /**
         * Each edge is read from its corner: north and east from ne, south and west from sw.
         */
        val north = ne.y
        val south = sw.y
        val east = ne.x
        val west = sw.x

    }

    fun latLng(point: Geo.Point): LatLng =
        with(point) { LatLng(lat, lng) }


    fun rectangularBounds(bounds: Geo.Bounds): RectangularBounds =
        RectangularBounds.newInstance(latLng(bounds.sw), latLng(bounds.ne))

    @JvmStatic fun point(latLng: LatLng): Geo.Point {
        return Geo.Point(latLng.latitude, latLng.longitude)
    }

    fun bounds(latLngBounds: LatLngBounds): Geo.Bounds {
        val sw = point(latLngBounds.southwest)
        val ne = point(latLngBounds.northeast)
        return Geo.Bounds(sw, ne)
    }
}
