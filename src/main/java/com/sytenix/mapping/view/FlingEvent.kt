package com.sytenix.mapping.view

/**
 * A fling recognized when the last pointer is lifted.
 * @property velocity the velocity of the pointers when lifted, in pixels per second.
 */
internal data class FlingEvent(val velocity: DoubleXY)
