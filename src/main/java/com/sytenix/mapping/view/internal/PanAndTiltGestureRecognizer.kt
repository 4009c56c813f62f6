package com.sytenix.mapping.view.internal

import android.view.MotionEvent
import com.sytenix.internal.viewextensions.midpoint
import com.sytenix.internal.viewextensions.posFromId
import com.sytenix.mapping.view.DoubleXY
import com.sytenix.mapping.view.PanChangeEvent
import com.sytenix.mapping.view.TiltChangeEvent
import com.sytenix.mapping.view.zero
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlin.math.abs

/**
 * Emits map panning and tilting gestures.
 *
 * It is expected that [MotionEvent]s that passed to [onTouch] are from a 2D coordinate space.
 */
internal class PanAndTiltGestureRecognizer(
  private val currentGestureState: GestureState,
  private val thresholdsAndTimeouts: ThresholdsAndTimeouts
) : GestureRecognizer {

  private enum class ActiveGesture {
    /**
     * The gesture is yet to be determined.
     */
    UNDECIDED,

    /**
     * The active gesture is panning.
     */
    PANNING,

    /**
     * The active gesture is tilting, due to vertical movement being detected.
     */
    TILTING
  }

  private data class PointerInfo(val id: Int, var position: DoubleXY, var velocity: DoubleXY?)

  /**
   * Each flow keeps one slot and drops the oldest event, so tryEmit never suspends. Events emitted
   * with no collector are lost.
   */
  private val _onPanChange = MutableSharedFlow<PanChangeEvent>(
    replay = 0,
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )
  val onPanChange: SharedFlow<PanChangeEvent> = _onPanChange

  private val _onTiltChange = MutableSharedFlow<TiltChangeEvent>(
    replay = 0,
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )
  val onTiltChange: SharedFlow<TiltChangeEvent> = _onTiltChange

  private val _onFling = MutableSharedFlow<Unit>(
    replay = 0,
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )
  val onFling: SharedFlow<Unit> = _onFling

  private var firstPointerInfo: PointerInfo? = null
  private var secondPointerInfo: PointerInfo? = null

  private var activeGesture: ActiveGesture = ActiveGesture.UNDECIDED

  /**
   * Once a second pointer goes down, this stays true for the rest of the gesture, even after that
   * pointer lifts. It blocks the fling on the final up.
   */
  private var isMultiPointerGesture: Boolean = false

  /**
   * The total tilt accumulated while the gesture is undecided.
   */
  private var tiltSoFar = 0.0

  /**
   * Emits [TiltChangeEvent].
   */
  private fun emitTiltEvent(tiltAngle: Double) {
    _onTiltChange.tryEmit(TiltChangeEvent(tiltAngle))
  }

  /**
   * Emits [PanChangeEvent].
   */
  private fun emitPanEvent(velocity: DoubleXY) {
    _onPanChange.tryEmit(PanChangeEvent(velocity))
  }

  /**
   * Emits [Unit].
   */
  private fun emitFlingEvent() {
    _onFling.tryEmit(Unit)
  }

  override fun onTouch(event: MotionEvent) {
    // When tilt is disallowed, the gesture is forced to panning on every event, so the undecided
    // branch never gets a chance to tilt.
    if (currentGestureState.shouldNotTilt && activeGesture != ActiveGesture.PANNING) {
      activeGesture = ActiveGesture.PANNING
    }
    with(event) {
      when (actionMasked) {
        MotionEvent.ACTION_DOWN -> {
          reset()
          val firstId = getPointerId(0)
          // Velocity stays null until the first move, which measures displacement from this down
          // position.
          firstPointerInfo = PointerInfo(firstId, posFromId(firstId), null)
        }

        MotionEvent.ACTION_UP -> {
          // A fling follows only a one-finger pan. A gesture that ever had two pointers, or never
          // became a pan, ends without one.
          if (isMultiPointerGesture || activeGesture != ActiveGesture.PANNING) {
            // If the current gesture is a two-finger pan/tilt or requires more than 1 finger
            // for the current pan/tilt gesture, we don't want to register a fling. This is because when the two-finger
            // or the last 1 finger of the gesture is released, the system may recognize one pointer
            // releasing before the other, creating a velocity vector from that lifted finger.
            // Therefore, when there are any remaining pointers, they should be consumed instead.
          } else {
            // there is just a single finger lifting up, so emit the fling
            emitFlingEvent()
          }
          reset()
        }

        MotionEvent.ACTION_POINTER_DOWN -> {
          // This is a two-pointer event. These only occur when another pointer is down already.
          if (pointerCount > 2) return
          val firstPointerInfo = firstPointerInfo ?: return
          isMultiPointerGesture = true
          // The new pointer is whichever of indices 0 and 1 does not carry the tracked first id.
          val secondId =
            if (getPointerId(0) == firstPointerInfo.id) getPointerId(1) else getPointerId(0)
          secondPointerInfo = PointerInfo(secondId, posFromId(secondId), null)
        }

        MotionEvent.ACTION_POINTER_UP -> { // Should only be used for the second pointer
          // pointerCount still includes the lifting pointer, so a count of 2 means one finger
          // remains.
          if (pointerCount == 2) { // only a single finger remains to pan
            val firstPointerInfo = firstPointerInfo
            secondPointerInfo = null
            // Create the first info if it is null or if the up pointer was the first pointer which
            // also removes the first and leaves the second.
            val secondId = getPointerId(if (actionIndex == 0) 1 else 0) // ID of the pointer that remains
            // If the remaining pointer is already the first pointer, its position and velocity are
            // kept. Otherwise it is tracked afresh with a null velocity.
            if (firstPointerInfo == null || secondId != firstPointerInfo.id) {
              this@PanAndTiltGestureRecognizer.firstPointerInfo =
                PointerInfo(secondId, posFromId(secondId), null)
            }
          } else {
            // There are 3 pointers and one was lifted. Determine what the last 2 pointer indices
            // are and ensure that both are present in the corresponding [MotionEvent]. Since this
            // only supports two pointers, we only care about the first two indices.
            val (firstSetId, secondSetId) = when (actionIndex) {
              0 -> {
                Pair(1, 2)
              }

              1 -> {
                Pair(0, 2)
              }

              else /* 2 */ -> {
                Pair(0, 1)
              }
            }
            val firstSetPointerId = getPointerId(firstSetId)
            val secondSetPointerId = getPointerId(secondSetId)
            val firstPointerInfo = firstPointerInfo
            val secondPointerInfo = secondPointerInfo
            // Only reset the pointer info objects if the two remaining pointers are not the ones
            // being tracked. Otherwise, this is just the pointer-_up_ event for the third touch-point.
            if (firstPointerInfo == null || secondPointerInfo == null ||
              !((firstPointerInfo.id == firstSetPointerId && secondPointerInfo.id == secondSetPointerId) ||
              (firstPointerInfo.id == secondSetPointerId && secondPointerInfo.id == firstSetPointerId))
            ) {
              this@PanAndTiltGestureRecognizer.firstPointerInfo =
                PointerInfo(firstSetPointerId, posFromId(firstSetPointerId), null)
              this@PanAndTiltGestureRecognizer.secondPointerInfo =
                PointerInfo(secondSetPointerId, posFromId(secondSetPointerId), null)
            }
          }
        }

        MotionEvent.ACTION_CANCEL -> {
          reset()
        }

        MotionEvent.ACTION_MOVE -> {
          // Moves are ignored until the shared state reports that some pointer has moved.
          if (!currentGestureState.hasAnyPointerMoved) return
          val firstPointerInfo = firstPointerInfo ?: return
          val secondPointerInfo = secondPointerInfo
          val hasMoved = updatePointerPositionsAndVelocities(
            firstPointerInfo,
            secondPointerInfo,
            event
          )
          // No event is emitted when no tracked pointer changed position.
          if (!hasMoved) return
          val averageVelocity = computeAverageVelocity(firstPointerInfo, secondPointerInfo)
          performActiveGestureAction(firstPointerInfo, secondPointerInfo, averageVelocity)
        }
      }
    }
  }

  /**
   * Resets and clears all state.
   */
  private fun reset() {
    activeGesture = ActiveGesture.UNDECIDED
    isMultiPointerGesture = false
    // Without clearing this, tilt accumulated while undecided would count toward the next
    // gesture's threshold.
    tiltSoFar = 0.0
    firstPointerInfo = null
    secondPointerInfo = null
  }

  /**
   * Updates the positions and velocities of the pointer(s). A [MotionEvent] needs updating if at
   * least one pointer has a different position from what is in memory, in which case [event] is
   * used as input to update the pointers.
   * @return whether any pointer was updated and, consequently, if the gesture needs updating
   */
  private fun updatePointerPositionsAndVelocities(
    firstPointerInfo: PointerInfo,
    secondPointerInfo: PointerInfo?,
    event: MotionEvent
  ): Boolean {
    val firstNewPos = event.posFromId(firstPointerInfo.id)
    var hasMoved = false
    // Velocity is the displacement since the previous event. For example, moving from (10, 20) to
    // (13, 18) gives (3, -2).
    if (firstNewPos != firstPointerInfo.position) {
      hasMoved = true
      // Set velocity before changing the position so that velocity is proportional
      // to the change in position.
      firstPointerInfo.velocity = firstNewPos - firstPointerInfo.position
      firstPointerInfo.position = firstNewPos
    }
    if (secondPointerInfo != null) {
      val secondNewPos = event.posFromId(secondPointerInfo.id)
      if (secondNewPos != secondPointerInfo.position) {
        hasMoved = true
        // Set velocity before changing the position so that velocity is proportional
        // to the change in position.
        secondPointerInfo.velocity = secondNewPos - secondPointerInfo.position
        secondPointerInfo.position = secondNewPos
      }
    }
    return hasMoved
  }

  /**
   * @return the average velocity between one or more pointers. This is the vector sum of all given
   * pointers' velocities, divided by the number of non-null pointers.
   */
  private fun computeAverageVelocity(
    firstPointerInfo: PointerInfo,
    secondPointerInfo: PointerInfo?
  ): DoubleXY {
    // A pointer that has not moved yet counts as zero velocity. With two pointers, (4, 0) and no
    // velocity average to (2, 0).
    val firstVelocity = firstPointerInfo.velocity ?: DoubleXY.zero
    return if (secondPointerInfo != null) {
      (listOf(
          firstVelocity,
          secondPointerInfo.velocity ?: DoubleXY.zero
        )).midpoint
    } else {
      firstVelocity
    }
  }

  /**
   * Performs the corresponding action based on the current [activeGesture].
   */
  private fun performActiveGestureAction(
    firstPointerInfo: PointerInfo,
    secondPointerInfo: PointerInfo?,
    averageVelocity: DoubleXY
  ) {
    val tiltRegionThreshold = thresholdsAndTimeouts.tiltRegionThreshold
    val tiltScaleFactor = thresholdsAndTimeouts.tiltScaleFactor
    val tiltAmountThreshold = thresholdsAndTimeouts.tiltAmountThreshold
    // PANNING and TILTING persist until reset(), so only UNDECIDED can change the gesture.
    when (activeGesture) {
      ActiveGesture.TILTING -> emitTiltEvent(averageVelocity.toTiltAngle(tiltScaleFactor))
      ActiveGesture.PANNING -> emitPanEvent(averageVelocity)
      ActiveGesture.UNDECIDED -> {
        // Two pointers are required for tilting.
        if (secondPointerInfo != null && averageVelocity.isVertical(tiltRegionThreshold)) {
          // Vertical movement
          val tilt = averageVelocity.toTiltAngle(tiltScaleFactor)
          // The tilt is added before the null checks below, so it keeps accumulating while one
          // pointer still has no velocity.
          tiltSoFar += tilt
          val firstVelocity = firstPointerInfo.velocity ?: return
          val secondVelocity = secondPointerInfo.velocity ?: return
          // as soon as the amount of tilt is past the threshold and both pointers are moving
          // in the same direction, switch the gesture to tilting
          if (abs(tiltSoFar) > tiltAmountThreshold) {
            // A positive dot product means both pointers move roughly the same way. (0, 5) and (0,
            // 3) give 15 and switch to tilting, while (0, 5) and (0, -3) give -15 and stay
            // undecided.
            if (firstVelocity dotWith secondVelocity > 0.0) {
              // this is a parallel drag
              activeGesture = ActiveGesture.TILTING
              // Emit the accumulation of the tilt so far
              emitTiltEvent(tiltSoFar)
              // But it's not a pinch-twist if it becomes tilt
              currentGestureState.shouldNotRotate = true
              // And also not a pinch-zoom
              currentGestureState.shouldNotPinch = true
            }
          }
        } else {
          // If velocity was not vertical, the gesture stays panning for the rest of this gesture.
          activeGesture = ActiveGesture.PANNING
          emitPanEvent(averageVelocity)
        }
      }
    }
  }
}
