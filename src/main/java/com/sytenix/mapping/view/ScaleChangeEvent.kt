package com.sytenix.mapping.view

/**
 * Encapsulates information about a screen-to-map scale change event.
 */
public data class ScaleChangeEvent(
    val focusPoint: DoubleXY,
    val scaleFactor: Double
)
