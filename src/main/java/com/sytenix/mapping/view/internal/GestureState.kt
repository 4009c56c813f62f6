package com.sytenix.mapping.view.internal

import android.view.MotionEvent
import com.sytenix.mapping.view.DoubleXY
import kotlin.math.abs

/**
 * Handles internal states and records [MotionEvent] used throughout all the gesture recognizers. This handles both
 * globally-relevant states like whether any pointer has moved as well as internal states only used in the case of
 * certain gesture recognizers.
 *
 * @param thresholdsAndTimeouts [ThresholdsAndTimeouts] that defines the required distances and time intervals
 * used by the recognizers themselves
 */
internal class GestureState(private val thresholdsAndTimeouts: ThresholdsAndTimeouts) {
  /*
   * Withholding flings, panning and pinch/rotation events on the current gesture.
   * Note that the flags are set to false when an `ACTION_CANCEL` or `ACTION_DOWN` event is received.
   */

  /**
   * Specifies whether the current gesture should not be inputted to the geometry editor.
   * Reset to `false` on the next `ACTION_DOWN` or `ACTION_CANCEL`.
   */
  var shouldNotGeometryEditorDrag: Boolean = false

  /**
   * Specifies whether pinch-zoom should not be applied to the current gesture.
   * True when a previous arbiter has asserted control of the gesture.
   */
  var shouldNotPinch: Boolean = false

  /**
   * Specifies whether pan should not be applied to the current gesture.
   * True when a previous arbiter has asserted control of the gesture.
   */
  var shouldNotPan: Boolean = false

  /**
   * Specifies whether fling should not be applied to the current gesture.
   * True when a previous arbiter has asserted control of the gesture.
   */
  var shouldNotFling: Boolean = false

  /**
   * Specifies whether rotate should not be applied to the current gesture.
   * True when a previous arbiter has asserted control of the gesture.
   */
  var shouldNotRotate: Boolean = false

  /**
   * Specifies whether tilt should not be applied to the current gesture.
   * True when a previous arbiter has asserted control of the gesture.
   */
  var shouldNotTilt: Boolean = false

  /**
   * Indicates whether any pointer of the current gesture has moved far enough from the last down event
   */
  var hasAnyPointerMoved: Boolean = false
    /**
     * Once true, it stays true until reset, because checkForMotionGesture only updates it while it
     * is false.
     */
    private set

  /**
   * The most recent [MotionEvent] with the [MotionEvent.getActionMasked] of [MotionEvent.ACTION_DOWN]
   * or [MotionEvent.ACTION_POINTER_DOWN]
   */
  var lastDownEvent: MotionEvent? = null
    private set

  /**
   * The most recent [MotionEvent] with the [MotionEvent.getActionMasked] of [MotionEvent.ACTION_UP]
   * or [MotionEvent.ACTION_POINTER_UP]
   */
  var lastUpEvent: MotionEvent? = null
    private set

  /**
   * Expose [MotionEvent]s directly to this object to update the records of [MotionEvent]s: [lastUpEvent] and [lastDownEvent]
   */
  fun onTouch(event: MotionEvent) {
    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN -> {
        // Clears the flags of the previous gesture before recording the new down. lastUpEvent is
        // kept, so a recognizer can compare against the previous gesture's up.
        reset()
        // A copy is stored because the framework may recycle the dispatched event after onTouch
        // returns.
        lastDownEvent = MotionEvent.obtain(event)
      }
      MotionEvent.ACTION_UP,
      MotionEvent.ACTION_POINTER_UP -> lastUpEvent = MotionEvent.obtain(event)
      MotionEvent.ACTION_MOVE -> checkForMotionGesture(event)
      // A new pointer replaces the reference event without resetting the flags. Later movement is
      // measured from the latest pointer-down.
      MotionEvent.ACTION_POINTER_DOWN -> lastDownEvent = MotionEvent.obtain(event)
      MotionEvent.ACTION_CANCEL -> reset()
    }
  }

  private fun reset() {
    hasAnyPointerMoved = false
    shouldNotFling = false
    shouldNotRotate = false
    shouldNotPinch = false
    shouldNotTilt = false
    shouldNotPan = false
    shouldNotGeometryEditorDrag = false
  }

  /**
   * Check if the distance of the pointer from the down event has been over a certain threshold;
   * if so, update [hasAnyPointerMoved]
   */
  private fun checkForMotionGesture(event: MotionEvent) {
    val downEvent = lastDownEvent
    // After movement is detected, no further distance checks run for this gesture.
    if (!hasAnyPointerMoved && downEvent != null) {
      hasAnyPointerMoved = event.isFarFrom(downEvent)
    }
  }

  /**
   * Determine if two [MotionEvent]s are far enough away from each other that they're not considered as 'the same position'.
   * The required distance threshold depends on how many pointers are compared.
   *
   * With a single pointer, it is far away if its distance from the corresponding pointer of [downEvent]
   * is greater than [ThresholdsAndTimeouts.singlePointerDistanceThreshold].
   *
   * With 2 or more pointers, it is far away if any pointer's widthwise distance (x) is greater than
   * [ThresholdsAndTimeouts.multiPointerWidthThreshold] or its heightwise distance (y) is greater than
   * [ThresholdsAndTimeouts.multiPointerHeightThreshold].
   */
  private fun MotionEvent.isFarFrom(
    downEvent: MotionEvent
  ): Boolean {
    // Pairs current positions by index with the down positions of pointers also present in
    // downEvent. zip truncates to the shorter list.
    val positionsDiff: List<DoubleXY> =
      (0 until this.pointerCount).map { i ->
        DoubleXY(this.getX(i).toDouble(), this.getY(i).toDouble())
      }.zip(
        ((0 until this.pointerCount).map { i -> this.getPointerId(i) }
          .map { pointerId -> downEvent.findPointerIndex(pointerId) }
          .filter { it != -1 } // Ignore pointers of this event that are not present in `downEvent`.
          .map { index -> DoubleXY(downEvent.getX(index).toDouble(), downEvent.getY(index).toDouble()) })
      ) { pos, prev -> pos.minus(prev) }

    // For example, a single pointer offset by (3, 4) has length 5, which is compared to
    // singlePointerDistanceThreshold. With several pointers, each axis is checked on its own.
    return when (positionsDiff.size) {
      1 -> positionsDiff[0].length() > thresholdsAndTimeouts.singlePointerDistanceThreshold
      0 -> false // this event shares no pointer with `downEvent`
      else -> positionsDiff.any { diff -> abs(diff.x) > thresholdsAndTimeouts.multiPointerWidthThreshold || abs(diff.y) > thresholdsAndTimeouts.multiPointerHeightThreshold }
    }
  }

}
