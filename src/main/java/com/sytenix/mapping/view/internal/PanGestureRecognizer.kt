package com.sytenix.mapping.view.internal

import android.view.MotionEvent
import android.view.VelocityTracker

import com.sytenix.internal.viewextensions.midpoint
import com.sytenix.mapping.view.DoubleXY
import com.sytenix.mapping.view.zero
import com.sytenix.mapping.view.FlingEvent
import com.sytenix.mapping.view.PanChangeEvent

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Detects pan (drag) and fling gestures from raw touch input. Pan deltas come from the
 * movement of the pointers' midpoint; fling velocity comes from a [VelocityTracker].
 *
 * Fires a [PanChangeEvent] when the user moves at least one pointer across the map view.
 * Fires a [FlingEvent] when the user lifts the last pointer and the computed velocity exceeds
 * the fling velocity threshold.
 *
 * State flags such as [GestureState.shouldNotPan] and [GestureState.shouldNotFling] are
 * respected so that other recognizers can suppress panning and flinging.
 */
internal class PanGestureRecognizer(
    private val currentGestureState: GestureState,
    // provides the fling velocity threshold
    private val thresholdsAndTimeouts: ThresholdsAndTimeouts,
) : GestureRecognizer {

  // Tracks the physical velocity of touch movements.
  // Cleared at the end of every gesture.
  private val velocityTracker: VelocityTracker = VelocityTracker.obtain()

  // Cache the last midpoint to calculate frame-by-frame pan deltas
  private var lastMidpoint: DoubleXY = DoubleXY.zero
  private var lastVelocityX: Double = 0.0
  private var lastVelocityY: Double = 0.0

  // Emits incremental pan motion.
  private val _onPanChange =
    MutableSharedFlow<PanChangeEvent>(0, 1, BufferOverflow.DROP_OLDEST)
  val onPanChange: SharedFlow<PanChangeEvent> = _onPanChange

  // Emits a fling vector once a swipe ends fast enough.
  private val _onFling =
    MutableSharedFlow<FlingEvent>(0, 1, BufferOverflow.DROP_OLDEST)
  val onFling: SharedFlow<FlingEvent> = _onFling

  /**
   * Routes incoming Android [event] coordinates to appropriate actions:
   * 1. Feeds data to the underlying [velocityTracker].
   * 2. Calculates midpoint deltas during ACTION_MOVE, once [GestureState.hasAnyPointerMoved]
   *    is set, and emits them.
   * 3. Reinitializes the reference midpoint when fingers are added or lifted during
   *    ACTION_POINTER_DOWN/UP, avoiding temporary touch point jumps.
   * 4. Dispatches a fling on ACTION_UP and resets on ACTION_UP / ACTION_CANCEL.
   */
  override fun onTouch(event: MotionEvent) {
    // Samples are added before the action is handled, so the lift position on ACTION_UP is
    // included in the velocity that handleFling reads.
    velocityTracker.addMovement(event)

    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN -> {
        lastMidpoint = event.midpoint
      }

      MotionEvent.ACTION_POINTER_DOWN -> {
        // Reset reference center on finger-group additions.
        // Prevents center jumping when 2nd finger snaps on.
        lastMidpoint = event.midpoint
      }

      MotionEvent.ACTION_MOVE -> {
        // Until hasAnyPointerMoved is set, lastMidpoint stays at the down or pointer-change
        // position, so the first emitted delta covers all motion since then.
        if (currentGestureState.hasAnyPointerMoved) {
          if (!currentGestureState.shouldNotPan) {
            // While panning, suppress geometry editor dragging.
            currentGestureState.shouldNotGeometryEditorDrag = true
          }
          val midpoint = event.midpoint
          val motion =
            midpoint - lastMidpoint
          // The baseline advances even when shouldNotPan is set, so motion made while panning is
          // suppressed is never replayed later.
          lastMidpoint = midpoint
          emitPan(motion)
        }
      }

      MotionEvent.ACTION_POINTER_UP -> {
        // Re-sync the reference center on finger loss so the remaining
        // fingers do not cause a jump on the next move.
        lastMidpoint = event.midpoint
      }

      MotionEvent.ACTION_UP -> {
        // Fire Fling only when all fingers leave.
        handleFling()
        // reset() clears the tracker, so it must run after handleFling. In the reverse order every
        // fling would see zero velocity.
        reset()
      }

      MotionEvent.ACTION_CANCEL -> {
        // A cancelled gesture discards its samples without flinging.
        reset()
      }
    }
  }

  // Clears velocity state at the end of a gesture.
  private fun reset() {
    lastVelocityX = 0.0
    lastVelocityY = 0.0
    velocityTracker.clear()
  }

  // Pushes incremental Pan vector downstream.
  // Skips delivery if panning is currently suppressed.
  private fun emitPan(motion: DoubleXY) {
    if (!currentGestureState.shouldNotPan) {
      // With no replay and one DROP_OLDEST buffer slot, tryEmit never suspends. A slow collector
      // loses older deltas, and emissions with no collector are dropped.
      _onPanChange.tryEmit(PanChangeEvent(motion))
    }
  }

  // Computes final release vector using the system tracker.
  // Dispatches a fling when the release speed passes the velocity threshold.
  private fun handleFling() {
    // Pinch and rotate recognizers set this flag during their gestures; it is not cleared here.
    if (currentGestureState.shouldNotFling) return

    // Computes velocity (pixels per second)
    velocityTracker?.computeCurrentVelocity(1000)
    // Velocities are in pixels per second.
    val velocityX = velocityTracker?.xVelocity?.toDouble() ?: 0.0
    val velocityY = velocityTracker?.yVelocity?.toDouble() ?: 0.0
    val lastVelocity = DoubleXY(
      velocityX,
      velocityY
    )
    // Only fire the Fling flow if the calculated swipe vector is fast enough
    if (lastVelocity.length() > thresholdsAndTimeouts.flingVelocityThreshold) {
      _onFling.tryEmit(FlingEvent(lastVelocity))
    }
  }
}
