package com.sytenix.mapping.view.internal

import android.view.MotionEvent
import com.sytenix.internal.viewextensions.timeSince
import com.sytenix.mapping.view.DoubleXY
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * Emits a single tap once it is confirmed: one pointer went down and up again without moving and
 * before the long press timeout, and no second tap followed within the double tap timeout.
 *
 * @param currentGestureState the global [GestureState] used to track pointer movements
 * @param thresholdsAndTimeouts [ThresholdsAndTimeouts] that defines the time intervals of a tap
 * @param getCoroutineScope the scope that runs the confirmation timer, read when a tap ends
 */
internal class SingleTapConfirmedGestureRecognizer(
  private val currentGestureState: GestureState,
  private val thresholdsAndTimeouts: ThresholdsAndTimeouts,
  private val getCoroutineScope: () -> CoroutineScope
) : GestureRecognizer {

  private val _onSingleTapConfirmed = MutableSharedFlow<DoubleXY>(
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )

  /**
   * The screen coordinate of each confirmed single tap.
   */
  val onSingleTapConfirmed: SharedFlow<DoubleXY> = _onSingleTapConfirmed

  /**
   * Whether the current gesture can still be a tap.
   */
  private var isTapCandidate = false

  /**
   * Waits out the double tap timeout after a tap, then emits it.
   */
  private var timerJob: Job? = null

  override fun onTouch(event: MotionEvent) {
    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN -> {
        // A down while the previous tap awaits confirmation makes a double tap: neither tap is
        // single.
        isTapCandidate = timerJob?.isActive != true
        cancelTimer()
      }
      MotionEvent.ACTION_MOVE -> {
        if (currentGestureState.hasAnyPointerMoved) isTapCandidate = false
      }
      MotionEvent.ACTION_POINTER_DOWN -> isTapCandidate = false
      MotionEvent.ACTION_UP -> {
        val downEvent = currentGestureState.lastDownEvent
        if (isTapCandidate && downEvent != null &&
          event.timeSince(downEvent) < thresholdsAndTimeouts.longPressTimeout
        ) {
          val screenCoordinate = DoubleXY(event.x.toDouble(), event.y.toDouble())
          timerJob = getCoroutineScope().launch(
            Dispatchers.Main.immediate + CoroutineExceptionHandler { _, _ -> }
          ) {
            delay(thresholdsAndTimeouts.doubleTapTimeout)
            _onSingleTapConfirmed.tryEmit(screenCoordinate)
          }
        }
        isTapCandidate = false
      }
      MotionEvent.ACTION_CANCEL -> {
        isTapCandidate = false
        cancelTimer()
      }
    }
  }

  private fun cancelTimer() {
    timerJob?.cancel()
    timerJob = null
  }
}
