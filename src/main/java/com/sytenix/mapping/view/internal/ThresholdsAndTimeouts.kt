package com.sytenix.mapping.view.internal

import android.content.Context
import android.view.ViewConfiguration

/**
 * The distances (in pixels), time intervals (in milliseconds) and ratios with which the gesture
 * recognizers tell gestures apart.
 */
internal class ThresholdsAndTimeouts(
  /** How far a single pointer may move from its down position and still be "not moved". */
  val singlePointerDistanceThreshold: Double,
  /** With several pointers, how far any pointer may move sideways and still be "not moved". */
  val multiPointerWidthThreshold: Double,
  /** With several pointers, how far any pointer may move up or down and still be "not moved". */
  val multiPointerHeightThreshold: Double,
  /** The longest time from the up of a tap to the down of the next one for a double tap. */
  val doubleTapTimeout: Long,
  /** The time a pointer must stay down for a long press; a shorter press is a tap. */
  val longPressTimeout: Long,
  /** The farthest the two taps of a double tap may be apart. */
  val maxDistanceBetweenDoubleTaps: Double,
  /** The lowest speed, in pixels per second, of a fling. */
  val flingVelocityThreshold: Double,
  /** The relative change of the pinch span past which a pinch locks out rotation and fling. */
  val pinchRotateLockThreshold: Double,
  /** The relative change of the pinch span past which a pinch locks out tilt. */
  val pinchTiltLockThreshold: Double,
  /** The rotation, in degrees, that two pointers must turn before a rotation starts. */
  val minRotationRange: Double,
  /** How far, in degrees, the drag of two pointers may lean from vertical and still tilt. */
  val tiltRegionThreshold: Double,
  /** Degrees of tilt per pixel of vertical drag. */
  val tiltScaleFactor: Double,
  /** The tilt, in degrees, a vertical two pointer drag must reach before it tilts. */
  val tiltAmountThreshold: Double,
) {
  companion object {
    /**
     * The device's own touch settings (slops, timeouts, fling speed), scaled to its density.
     */
    fun fromContext(context: Context): ThresholdsAndTimeouts {
      val viewConfiguration = ViewConfiguration.get(context)
      val touchSlop = viewConfiguration.scaledTouchSlop.toDouble()
      return ThresholdsAndTimeouts(
        singlePointerDistanceThreshold = touchSlop,
        multiPointerWidthThreshold = touchSlop,
        multiPointerHeightThreshold = touchSlop,
        doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout().toLong(),
        longPressTimeout = ViewConfiguration.getLongPressTimeout().toLong(),
        maxDistanceBetweenDoubleTaps = viewConfiguration.scaledDoubleTapSlop.toDouble(),
        flingVelocityThreshold = viewConfiguration.scaledMinimumFlingVelocity.toDouble(),
        pinchRotateLockThreshold = 0.1,
        pinchTiltLockThreshold = 0.1,
        minRotationRange = 5.0,
        tiltRegionThreshold = 30.0,
        tiltScaleFactor = 0.25,
        tiltAmountThreshold = 5.0
      )
    }
  }
}
