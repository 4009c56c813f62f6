package com.sytenix.mapping.view.internal

import android.view.MotionEvent
import com.sytenix.internal.viewextensions.midpoint
import com.sytenix.internal.viewextensions.timeSince
import com.sytenix.mapping.view.DoubleXY
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Emits a two pointer tap: a second pointer went down and one of the two went up again, without
 * any pointer moving and before the long press timeout, with no third pointer.
 *
 * @param currentGestureState the global [GestureState] used to track pointer movements
 * @param thresholdsAndTimeouts [ThresholdsAndTimeouts] that defines the time interval of a tap
 */
internal class TwoPointerTapGestureRecognizer(
  private val currentGestureState: GestureState,
  private val thresholdsAndTimeouts: ThresholdsAndTimeouts
) : GestureRecognizer {

  private val _onTwoPointerTap = MutableSharedFlow<DoubleXY>(
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )

  /**
   * The screen midpoint of the two pointers of each two pointer tap.
   */
  val onTwoPointerTap: SharedFlow<DoubleXY> = _onTwoPointerTap

  /**
   * Whether the current gesture can still be a two pointer tap.
   */
  private var isTapCandidate = false

  override fun onTouch(event: MotionEvent) {
    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> isTapCandidate = false
      MotionEvent.ACTION_POINTER_DOWN -> {
        // Only the second pointer starts a candidate; a third one ends it.
        isTapCandidate = event.pointerCount == 2 && !currentGestureState.hasAnyPointerMoved
      }
      MotionEvent.ACTION_MOVE -> {
        if (currentGestureState.hasAnyPointerMoved) isTapCandidate = false
      }
      MotionEvent.ACTION_POINTER_UP -> {
        // GestureState has recorded the second pointer's down as the last down event.
        val downEvent = currentGestureState.lastDownEvent
        if (isTapCandidate && downEvent != null &&
          event.timeSince(downEvent) < thresholdsAndTimeouts.longPressTimeout
        ) {
          // Both pointers count, including the one going up.
          val positions = (0 until event.pointerCount).map {
            DoubleXY(event.getX(it).toDouble(), event.getY(it).toDouble())
          }
          _onTwoPointerTap.tryEmit(positions.midpoint)
        }
        isTapCandidate = false
      }
    }
  }
}
