package com.sytenix.mapping.view.internal

import android.view.MotionEvent
import com.sytenix.internal.viewextensions.distanceTo
import com.sytenix.internal.viewextensions.timeSince
import com.sytenix.mapping.view.DoubleXY
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * A [GestureRecognizer] utility class that emits a [onDoubleTap] event if the touch events that it receives
 * fulfil the requirements of a double tap gesture, as defined by the
 * [thresholdsAndTimeouts] passed as a construction parameter.
 *
 * @param currentGestureState the global [GestureState] used to track pointer movements and motion gestures in general
 * @param thresholdsAndTimeouts [ThresholdsAndTimeouts] that defines the required distances and time intervals
 */
internal class DoubleTapGestureRecognizer(
  private val currentGestureState: GestureState,
  internal val thresholdsAndTimeouts: ThresholdsAndTimeouts
) : GestureRecognizer {

  /**
   * An event that is emitted when a gesture is recognized as a double tap.
   */
  val onDoubleTap: SharedFlow<DoubleXY>
    get() = _onDoubleTap

  /**
   * Any event that does not fit the expected sequence resets to WAITING_FOR_FIRST_DOWN, so a
   * double tap is only recognized from a clean down-up-down-up run.
   */
  enum class WaitingState {
    WAITING_FOR_FIRST_DOWN,
    WAITING_FOR_FIRST_UP,
    WAITING_FOR_SECOND_DOWN,
    WAITING_FOR_SECOND_UP
  }

  /**
   * Assigned on the first up. It is only read in the SECOND_DOWN and SECOND_UP states, which are
   * reached only after that assignment.
   */
  internal lateinit var previousTapUp: MotionEvent

  private var waitingState = WaitingState.WAITING_FOR_FIRST_DOWN

  /**
   * With one extra buffer slot and DROP_OLDEST, tryEmit never fails. A slow collector only sees
   * the latest double tap.
   */
  private val _onDoubleTap = MutableSharedFlow<DoubleXY>(
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )

  /**
   * Determine whether [event] represents a tap or some other gesture,
   * after potentially another tap.
   */
  override fun onTouch(event: MotionEvent) {
    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN -> {
        when (waitingState) {
          WaitingState.WAITING_FOR_FIRST_DOWN -> waitingState = WaitingState.WAITING_FOR_FIRST_UP
          WaitingState.WAITING_FOR_SECOND_DOWN -> {
            // A late second down is not discarded. It becomes a new first tap, so it can still
            // start a fresh double tap.
            if (event.timeSince(previousTapUp) >= thresholdsAndTimeouts.doubleTapTimeout) {
              waitingState = WaitingState.WAITING_FOR_FIRST_UP
            } else {
              waitingState = WaitingState.WAITING_FOR_SECOND_UP
            }
          }
          // A down while an up is still expected is out of sequence. This down restarts the
          // sequence and is not counted as a first down.
          WaitingState.WAITING_FOR_SECOND_UP,
          WaitingState.WAITING_FOR_FIRST_UP -> reset()
        }
      }

      MotionEvent.ACTION_UP -> when (waitingState) {
        WaitingState.WAITING_FOR_FIRST_UP -> {
          // A press held for longPressTimeout or longer is not a tap.
          if (currentGestureState.lastDownEvent != null && event.timeSince(currentGestureState.lastDownEvent!!) < thresholdsAndTimeouts.longPressTimeout) {
            waitingState = WaitingState.WAITING_FOR_SECOND_DOWN
            // Prefers the up event recorded by GestureState. A copy of this event is used only
            // when none is recorded.
            previousTapUp = currentGestureState.lastUpEvent?:MotionEvent.obtain(event)
          } else {
            reset()
          }
        }
        WaitingState.WAITING_FOR_SECOND_UP -> {
          if (currentGestureState.lastDownEvent != null && event.timeSince(currentGestureState.lastDownEvent!!) < thresholdsAndTimeouts.longPressTimeout) {
            // The distance is only computed if the timing check passes.
            val isTapCloseToPreviousTap by lazy {
              event.distanceTo(previousTapUp) <= thresholdsAndTimeouts.maxDistanceBetweenDoubleTaps
            }
            if (event.timeSince(previousTapUp) < thresholdsAndTimeouts.doubleTapTimeout && isTapCloseToPreviousTap) {
              // take the x and y of the second tap
              emitDoubleTap(event)
            }
          }
          // The state resets after every second up, emitted or not, so a third tap starts a new
          // sequence.
          reset()
        }
        else -> {}
      }

      MotionEvent.ACTION_MOVE -> {
        // Movement beyond the GestureState threshold means this is not a tap.
        if (currentGestureState.hasAnyPointerMoved)
          reset()
      }

      // Extra pointers or a cancel abandon the sequence.
      MotionEvent.ACTION_CANCEL,
      MotionEvent.ACTION_POINTER_DOWN,
      MotionEvent.ACTION_POINTER_UP -> reset()
    }
  }

  /**
   * Reset the waiting state back to [WaitingState.WAITING_FOR_FIRST_DOWN].
   */
  private fun reset() {
    waitingState = WaitingState.WAITING_FOR_FIRST_DOWN
  }

  private fun emitDoubleTap(event: MotionEvent) {
    _onDoubleTap.tryEmit(DoubleXY(event.x.toDouble(), event.y.toDouble()))
  }
}
