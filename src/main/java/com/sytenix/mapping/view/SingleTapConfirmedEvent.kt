package com.sytenix.mapping.view

import com.sytenix.geometry.Point

/**
 * Contains data about the most recent user tap after enough time has passed to determine that
 * the user is not performing a double tap.
 *
 * @property screenCoordinate the screen coordinate of the user tap
 * @property mapPoint the point location on the map in the map's spatial reference
 */
public data class SingleTapConfirmedEvent(
    val screenCoordinate: DoubleXY,
    val mapPoint: Point?
)
