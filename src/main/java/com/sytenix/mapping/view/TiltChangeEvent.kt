package com.sytenix.mapping.view

/**
 * A change of the tilt of a two pointer vertical drag.
 * @property deltaSinceLastEvent the tilt angle, in degrees, since the previous event.
 */
internal data class TiltChangeEvent(val deltaSinceLastEvent: Double)
