package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.DoubleXY
import kotlin.math.abs
import kotlin.math.atan2

/**
 * Snaps angles within the threshold on either side of 0. With threshold 5, -3 becomes 0 and 6
 * stays 6.
 */
internal fun snapToNorth(angle: Double, snapToNorthThreshold: Double): Double {
  val stickyRegion = 0.0..snapToNorthThreshold
  return if (abs(angle) in stickyRegion) 0.0 else angle
}

internal infix fun DoubleXY.dotWith(other: DoubleXY): Double {
  return x * other.x + y * other.y
}

/**
 * Maps into (-180, 180]. For example 540 becomes 180, -190 becomes 170, and 270 becomes -90.
 */
internal fun normalize(angle: Double): Double {
  val modulo = angle % 360.0
  return when {
    (-180.0 < modulo) && (modulo <= 180.0) -> modulo
    (-360.0 < modulo) && (modulo <= -180.0) -> 360.0 + modulo
    else -> modulo - 360.0
  }
}

/**
 * Whether this motion leans from the vertical by at most [tiltRegionThreshold] degrees. For
 * example (1, 10) leans about 5.7 degrees.
 */
internal fun DoubleXY.isVertical(tiltRegionThreshold: Double): Boolean =
  Math.toDegrees(atan2(abs(x), abs(y))) <= tiltRegionThreshold

/**
 * The tilt, in degrees, of this motion's vertical part: an upward drag (negative y) gives a
 * positive tilt. With a factor of 0.25, (0, -20) gives 5.
 */
internal fun DoubleXY.toTiltAngle(tiltScaleFactor: Double): Double = -y * tiltScaleFactor
