package com.sytenix.mapping.view

/**
 * Encapsulates information about a screen-to-map rotation change event.
 */
public data class RotationChangeEvent(
    val deltaSinceLastEvent: Double,
    val midpoint: DoubleXY
)
