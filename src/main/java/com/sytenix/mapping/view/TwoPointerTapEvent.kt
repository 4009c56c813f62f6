package com.sytenix.mapping.view

import com.sytenix.geometry.Point

/**
 * Represents a two-pointer tap interaction on a MapView, which is a tap with two fingers.
 * @property screenMidpoint the midpoint of the two screen points of pointer contact.
 * @property mapMidpoint the midpoint on the map of the two screen points of pointer contact.
 * Returns null if the pointer contact occurred outside the map area or if the API can't convert between screen coordinates
 * and map coordinates.
 */
public data class TwoPointerTapEvent(val screenMidpoint: DoubleXY, val mapMidpoint: Point?)
