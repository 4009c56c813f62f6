/*
 * Holds the map scale that initMap uses when it sets the starting viewpoint.
 */
package com.obmenix.ma.android.arcgis

class ArcGisHelper {
    companion object {
        const val MAP_SCALE = 50000.0
    }
}
