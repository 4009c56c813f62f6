package com.sytenix.mapping.view

import com.sytenix.geometry.Point

/**
 * Represents a single-pointer interaction up event on a MapView.
 * @property screenCoordinate the location in screen coordinates where the user interacted.
 * @property mapPoint the location on the map. Returns null
 * if the interaction occurred outside the map area or if the API can't convert between screen coordinates and map coordinates.
 */
public data class UpEvent(val screenCoordinate: DoubleXY, val mapPoint: Point?)
