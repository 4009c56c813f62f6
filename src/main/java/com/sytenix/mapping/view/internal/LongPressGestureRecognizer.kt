package com.sytenix.mapping.view.internal

import android.view.MotionEvent
import com.sytenix.internal.viewextensions.timeSince
import com.sytenix.mapping.view.DoubleXY
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * Emits long press gestures. A long press occurs when a single pointer goes down and stays down,
 * without moving, until the long press timeout has elapsed.
 */
internal class LongPressGestureRecognizer(
  private val currentGestureState: GestureState,
  private val thresholdsAndTimeouts: ThresholdsAndTimeouts,
  private val getCoroutineScope: () -> CoroutineScope
) : GestureRecognizer {

  enum class WaitingState {
    /**
     * Waiting for the user to touch the screen again.
     */
    WAITING_FOR_DOWN,

    /**
     * Waiting for the delayed long press timer to elapse.
     */
    WAITING_FOR_TIMER
  }

  private var waitingState: WaitingState = WaitingState.WAITING_FOR_DOWN

  private var timerJob: Job? = null

  /**
   * With one extra slot and DROP_OLDEST, tryEmit never fails or suspends. With no collector the
   * event is simply lost, since nothing is replayed.
   */
  private val _onLongPress = MutableSharedFlow<DoubleXY>(
    replay = 0,
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )

  /**
   * Fired when a long press gesture has been detected.
   */
  val onLongPress: SharedFlow<DoubleXY> = _onLongPress

  override fun onTouch(event: MotionEvent) {
    // A finished timer leaves the state at WAITING_FOR_TIMER. Clearing that first lets the next
    // down start a fresh timer instead of only resetting.
    cleanUpFromPreviousGesture()
    with(event) {
      when (actionMasked) {
        MotionEvent.ACTION_DOWN -> {
          when (waitingState) {
            // A down while a timer is still pending only cancels it, and no timer starts for this
            // down.
            WaitingState.WAITING_FOR_TIMER -> reset()
            WaitingState.WAITING_FOR_DOWN -> {
              val lastUpEvent = currentGestureState.lastUpEvent
              // A down soon after the last up may be the second tap of a double tap, so it gets no
              // long-press timer.
              val withinDoubleTapTimeout =
                lastUpEvent != null && timeSince(lastUpEvent) < thresholdsAndTimeouts.doubleTapTimeout
              if (!withinDoubleTapTimeout) {
                // Only start the long-press timer if this down event occurs outside the double-tap
                // timeout of the last up event.
                waitingState = WaitingState.WAITING_FOR_TIMER
                // Captured at down time, so the emitted position is where the press began, not a
                // later one.
                val screenCoord = DoubleXY(x.toDouble(), y.toDouble())
                // The empty handler swallows exceptions thrown in the timer coroutine.
                // Main.immediate keeps the emission on the main thread.
                timerJob = getCoroutineScope().launch(
                  Dispatchers.Main.immediate + CoroutineExceptionHandler { _, _ -> }
                ) {
                  delay(thresholdsAndTimeouts.longPressTimeout)
                  emitLongPress(screenCoord)
                }.also { it.start() }
              }
            }
          }
        }
        MotionEvent.ACTION_POINTER_DOWN -> reset()
        MotionEvent.ACTION_POINTER_UP -> reset()
        MotionEvent.ACTION_MOVE -> {
          if (currentGestureState.hasAnyPointerMoved) {
            // This gesture does not support movement, so stop it.
            reset()
          }
        }
        MotionEvent.ACTION_UP -> reset()
        MotionEvent.ACTION_CANCEL -> reset()
      }
    }
  }

  private fun reset() {
    waitingState = WaitingState.WAITING_FOR_DOWN
    timerJob?.cancel()
    timerJob = null
  }

  private fun cleanUpFromPreviousGesture() {
    // The job is no longer active but the state still says WAITING_FOR_TIMER, so the state is left
    // over from an earlier gesture.
    if (waitingState == WaitingState.WAITING_FOR_TIMER && !isTimerJobRunning()) {
      // A timer job was previously launched and is no longer active; clean up its debris to make
      // way for the new gesture.
      reset()
    }
  }

  /**
   * Returns `true` if a timerJob is active.
   */
  private fun isTimerJobRunning(): Boolean {
    return timerJob?.isActive == true
  }

  /**
   * emits a long-press
   */
  private fun emitLongPress(screenCoordinate: DoubleXY) {
    _onLongPress.tryEmit(screenCoordinate)
  }

}
