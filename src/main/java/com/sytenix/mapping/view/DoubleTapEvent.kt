package com.sytenix.mapping.view

import com.sytenix.geometry.Point

/**
 * Data class equality compares both the screen coordinate and the map point; a null map point
 * equals only another null.
 */
public data class DoubleTapEvent(
    /**
     * The screen coordinate of the double tap event.
     */
    val screenCoordinate: DoubleXY,

    /**
     * The map coordinate of the double tap event, or null if there is none.
     */
    val mapPoint: Point?
)
