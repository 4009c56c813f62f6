package com.sytenix.mapping.view.internal

import android.view.MotionEvent

import com.sytenix.internal.viewextensions.angleTo
import com.sytenix.internal.viewextensions.midpoint
import com.sytenix.internal.viewextensions.posFromId
import com.sytenix.mapping.view.DoubleXY
import com.sytenix.mapping.view.zero
import com.sytenix.mapping.view.InteractionOptions
import com.sytenix.mapping.view.RotationChangeEvent

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import kotlin.math.absoluteValue

/**
 * Detects rotation (two-finger twist) gestures from raw touch input.
 *
 * Fires a [RotationChangeEvent] when two fingers actively rotate.
 * Emits on [onRotationStart] when a second finger goes down.
 * New rotations are ignored while [GestureState.shouldNotRotate] is set.
 */
internal class RotateGestureRecognizer(
  private val currentGestureState: GestureState,
  // provides the minimum rotation range that filters out accidental twists
  private val thresholdsAndTimeouts: ThresholdsAndTimeouts,
  private val interactionOptions: InteractionOptions,
) : GestureRecognizer {

  // IDs of the two tracked pointers; -1 when unset.
  private var firstPointerId: Int = -1
  private var secondPointerId: Int = -1

  // Emits the rotation delta and midpoint while rotating.
  private val _onRotationChange =
    MutableSharedFlow<RotationChangeEvent>(0, 1, BufferOverflow.DROP_OLDEST)
  val onRotationChange: SharedFlow<RotationChangeEvent> = _onRotationChange

  // Emits when a second finger goes down.
  private val _onRotationStart =
    MutableSharedFlow<Unit>(0, 1, BufferOverflow.DROP_OLDEST)
  val onRotationStart = _onRotationStart.asSharedFlow()

  private var isRotating = false // true when actively rotating
  private var midpoint: DoubleXY = DoubleXY.zero

  // Baseline angle between the tracked pointers, captured when they change,
  // used to convert absolute pointer angles into relative rotations.
  private var initialPointerAngle: Double = 0.0
  private var previousRotation: Double = 0.0

  /**
   * Processes an incoming touch [event]:
   * 1. Ignores the event if shouldNotRotate is set and no rotation is in progress.
   * 2. Starts tracking two pointers when a second finger goes down.
   * 3. Replaces a lifted tracked pointer when more than two pointers remain.
   * 4. Emits rotation deltas on move once the rotation leaves the minimum rotation range.
   */
  override fun onTouch(event: MotionEvent) {
    // Once rotating, the gesture continues even if another recognizer later sets shouldNotRotate.
    if (currentGestureState.shouldNotRotate && !isRotating) return;

    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN -> {
        // A new gesture starts without rotation.
        isRotating = false
      }

      MotionEvent.ACTION_POINTER_DOWN -> {
        // Only the second finger starts tracking. A third finger leaves the tracked pair
        // unchanged.
        if (event.pointerCount == 2) {
          // Pointer IDs stay stable while indices shift as fingers lift, so IDs are stored and
          // resolved to positions on each event.
          firstPointerId = event.getPointerId(0)
          secondPointerId = event.getPointerId(1)
          initializeRotationState(event)
          emitRotationStarted()
        }
      }

      MotionEvent.ACTION_POINTER_UP -> {
        // If more than two pointers remain, keep tracking two of them.
        if (event.pointerCount > 2) {
          val index0 = event.findPointerIndex(firstPointerId)
          val index1 = event.findPointerIndex(secondPointerId)
          if (index0 == event.actionIndex || index1 == event.actionIndex) {
            val newTrackedIndex =
              chooseSmallestUnusedIndex(index0, index1)
            val newIndexId = event.getPointerId(newTrackedIndex)

            if (index0 == event.actionIndex) {
              // If the first pointer is going up, but there are still more than
              // 2 pointers, pick a new unused pointer to continue tracking.
              firstPointerId = newIndexId
            } else if (index1 == event.actionIndex) {
              // If the second finger is raised go to the next finger for tracking.
              secondPointerId = newIndexId
            }
            // Re-baselining makes the new pair measure rotation from zero, so swapping a pointer
            // does not emit a jump. isRotating stays set.
            initializeRotationState(event)
          }
        }
      }

      MotionEvent.ACTION_MOVE -> {
        // start rotating once the rotation leaves the minimum range, then keep emitting
        if (event.pointerCount >= 2) {
          val currentPointerAngle = computeAngleBetweenFirstTwoPointers(event)
          val rotation =
            computeRotation(currentPointerAngle, initialPointerAngle)
          val isWithinMinRotationRange =
            rotation.absoluteValue in (0.0..thresholdsAndTimeouts.minRotationRange.toDouble())
          // && binds before ||. An ongoing rotation always emits, while a new one needs pointer
          // movement and a rotation outside [0, minRotationRange].
          if (isRotating || currentGestureState.hasAnyPointerMoved && !isWithinMinRotationRange) {
            midpoint = computeMidpointOfFirstTwoPointers(event)
            isRotating = true
            // Events are still emitted when rotation is disabled. Only the suppression of
            // competing gestures depends on this option.
            if (interactionOptions.isRotateEnabled) {
              // fling and tilt gesture should not occur
              currentGestureState.shouldNotFling = true
              currentGestureState.shouldNotTilt = true
              // Disabling geometry editor dragging during rotation
              currentGestureState.shouldNotGeometryEditorDrag = true
            }
            emitRotationChanged(rotation, midpoint)
            // rotation is cumulative from the baseline, and storing it makes the next delta
            // incremental. Example: rotations of 12 then 15 give a delta of normalize(3).
            previousRotation = rotation
          }
        }
      }

      else -> {}
    }
  }

  // Angle from the first tracked pointer to the second.
  private fun computeAngleBetweenFirstTwoPointers(event: MotionEvent): Double {
    // Every call must use the same pointer order, or the baseline and current angles would not be
    // comparable.
    val firstPosition = event.posFromId(firstPointerId)
    val secondPosition = event.posFromId(secondPointerId)
    return firstPosition.angleTo(secondPosition)
  }

  // Midpoint of the two tracked pointers.
  private fun computeMidpointOfFirstTwoPointers(event: MotionEvent): DoubleXY {
    val firstPosition = event.posFromId(firstPointerId)
    val secondPosition = event.posFromId(secondPointerId)
    return listOf(firstPosition, secondPosition).midpoint
  }

  // Normalized rotation from the initial angle to the current angle.
  private fun computeRotation(currentPointerAngle: Double, initialPointerAngle: Double): Double {
    return normalize(initialPointerAngle - currentPointerAngle)
  }

  // Captures the baseline angle when the tracked pointers change.
  private fun initializeRotationState(event: MotionEvent) {
    // initial angle between the two fingers.
    initialPointerAngle = computeAngleBetweenFirstTwoPointers(event)
    // initialize the previous rotation value as 0.0
    previousRotation = 0.0
  }

  /**
   * This is emitted once when the second finger lands, before any rotation passes the threshold.
   */
  private fun emitRotationStarted() {
    _onRotationStart.tryEmit(Unit)
  }

  // Pushes updated delta rotation downstream.
  private fun emitRotationChanged(currentRotation: Double, midpoint: DoubleXY) {
    _onRotationChange.tryEmit(
      RotationChangeEvent(
        deltaSinceLastEvent = computeDelta(currentRotation, previousRotation),
        midpoint = midpoint
      )
    )
  }

  // Normalized change since the previous rotation.
  private fun computeDelta(currentRotation: Double, prevRotation: Double): Double {
    return normalize(currentRotation - prevRotation)
  }

  // Selects the next available pointer index (0, 1, or 2) that is not 'usedIndex1' or 'usedIndex2'.
  private fun chooseSmallestUnusedIndex(usedIndex1: Int, usedIndex2: Int): Int {
    if (usedIndex1 != 0 && usedIndex2 != 0)
      return 0
    return if (usedIndex1 != 1 && usedIndex2 != 1)
      1
    else
      2
  }
}
