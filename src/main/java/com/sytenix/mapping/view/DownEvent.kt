package com.sytenix.mapping.view

import com.sytenix.geometry.Point

/**
 * Data class representing the data emitted from the [GeoView.onDown] event.
 *
 * @property screenCoordinate the location of the click event on the [GeoView].
 * @property mapPoint the map location of the click event (can be null).
 */
public data class DownEvent(val screenCoordinate: DoubleXY, val mapPoint: Point?)
