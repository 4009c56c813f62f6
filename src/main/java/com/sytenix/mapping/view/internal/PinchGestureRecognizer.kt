package com.sytenix.mapping.view.internal

import android.view.MotionEvent

import com.sytenix.internal.viewextensions.midpoint
import com.sytenix.internal.viewextensions.span
import com.sytenix.mapping.view.InteractionOptions
import com.sytenix.mapping.view.ScaleChangeEvent

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Recognizes a two-finger pinch (scale/zoom) gesture from raw touch input.
 *
 * Interprets the ratio of the span (distance) between two fingers changing over time to determine
 * zooming. Emits a [ScaleChangeEvent] containing an incremental scale factor derived from
 * new span / previous span. Once the pinch passes lock thresholds, it disables competing
 * gestures (rotation, fling, tilt) so the map zooms without rotating or tilting accidentally.
 */
internal class PinchGestureRecognizer(
  private val currentGestureState: GestureState,
  private val thresholdsAndTimeouts: ThresholdsAndTimeouts,
  private val interactionOptions: InteractionOptions,
) : GestureRecognizer {

  // Prevents lock constraints (rotate lock, tilt lock) from being triggered multiple times in a single pinch sequence.
  private var hasDisabledRotatationAndFling = false
  private var hasDisabledTilt = false

  // Scale components: initial distance between pointers, and previous distance from frame history.
  private var initialSpan = 1.0
  private var currentSpan = 1.0

  // Shared flow that emits an incremental [ScaleChangeEvent] on every motion of a pinch detected by the recognizer.
  private val _onScaleChange =
    MutableSharedFlow<ScaleChangeEvent>(0, 1, BufferOverflow.DROP_OLDEST)
  val onScaleChange: SharedFlow<ScaleChangeEvent> = _onScaleChange

  /**
   * Processes an incoming touch [event]:
   * 1. Resets on down, up or cancel, and captures initial and current span on pointer changes.
   * 2. Disables other competing gestures (rotation, fling and tilt) if a pinch exceeds threshold requirements.
   * 3. Calculates an amplified scale ratio on every pointer move to emit a [ScaleChangeEvent].
   */
  override fun onTouch(event: MotionEvent) {
    // ACTION_UP and ACTION_CANCEL still pass while pinching is suppressed, so reset() runs and the
    // lock flags do not carry into the next gesture.
    if (currentGestureState.shouldNotPinch && event.actionMasked != MotionEvent.ACTION_UP && event.actionMasked != MotionEvent.ACTION_CANCEL) {
      return
    }
    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
        reset()
      }
      MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_POINTER_DOWN -> {
        // reset both initial span and current span
        val midpoint = event.midpoint
        val span = event.span(midpoint)
        // Both spans restart from the new finger set, so the lock thresholds are measured afresh
        // after a finger is added or lifted.
        initialSpan = span
        currentSpan = span
      }
      MotionEvent.ACTION_MOVE -> {
        if (event.pointerCount > 1 && currentGestureState.hasAnyPointerMoved) {
          val midpoint = event.midpoint
          val span = event.span(midpoint)
          // A zero span would divide by zero. Returning early also leaves currentSpan untouched
          // for the next move.
          if (initialSpan == 0.0 || span == 0.0 || currentSpan == 0.0) return

          val isPastRotateLockThreshold by lazy {
            compareToThreshold(thresholdsAndTimeouts.pinchRotateLockThreshold)
          }

          if (!hasDisabledRotatationAndFling && isPastRotateLockThreshold
          ) {
            if (interactionOptions.isZoomEnabled) {
              currentGestureState.shouldNotRotate = true
              currentGestureState.shouldNotFling = true
              // Disabling geometry editor dragging during pinch
              currentGestureState.shouldNotGeometryEditorDrag = true
            }
            // This is set even when zoom is disabled, so the threshold check is skipped for the
            // rest of this pinch.
            hasDisabledRotatationAndFling = true
          }

          // If tilt gesture is not already disabled and the pinch span
          // has sufficiently changed, then set shouldNotTilt flag that
          // disables a two finger up/down drag gesture.
          val isPastTiltLockThreshold by lazy {
            compareToThreshold(thresholdsAndTimeouts.pinchTiltLockThreshold)
          }

          if (!hasDisabledTilt && isPastTiltLockThreshold) {
            currentGestureState.shouldNotTilt = true
            hasDisabledTilt = true
          }

          // Amplify the change of the span ratio by 1.3; the emitted scale is kept
          // at least 0.01 so it never becomes zero or negative.
          val scaleChange = (span / currentSpan - 1.0) * 1.3 + 1.0

          // Emits changed scale value.
          _onScaleChange.tryEmit(ScaleChangeEvent(midpoint, Math.max(scaleChange, 0.01)))
          // initialSpan stays fixed while currentSpan advances, so each event scales relative to
          // the previous move only.
          currentSpan = span
        }
      }
      else -> {}
    }
  }

  // resets all the variables
  private fun reset() {
    initialSpan = 1.0
    currentSpan = 1.0

    hasDisabledRotatationAndFling = false
    hasDisabledTilt = false
  }

  // re-calculate and compare with the threshold value.
  private fun compareToThreshold(threshold: Double): Boolean {
    // This tests currentSpan, which still holds the previous move's span, against initialSpan.
    // With threshold 0.1 and initial span 200, a span of 230 (ratio 1.15) is past the threshold,
    // but 215 (ratio 1.075) is not.
    return !(1 - threshold <= (currentSpan / initialSpan) && (currentSpan / initialSpan) <= 1 + threshold)
  }
}
