package com.sytenix.mapping.view

/**
 * Encapsulates information about a screen-to-map pan change event.
 */
public data class PanChangeEvent(val motion: DoubleXY)
