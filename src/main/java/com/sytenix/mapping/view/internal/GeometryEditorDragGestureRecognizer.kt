package com.sytenix.mapping.view.internal

import android.view.MotionEvent
import com.sytenix.internal.viewextensions.posFromId
import com.sytenix.mapping.view.DoubleXY
import com.sytenix.mapping.view.GeometryEditorDragEndEvent
import com.sytenix.mapping.view.GeometryEditorDragMoveEvent
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * A gesture recognizer arbiter that, upon a typical panning gesture with one pointer, decides whether the gesture
 * should be captured by the geometry editor or not.
 *
 * It is different from other gesture recognizers as, once the geometry editor accepts the gesture, it also
 * prevents the other gesture recognizers from handling the current gesture.
 *
 * It emits events for the moving and ending of a drag gesture that can be passed to the geometry editor.
 *
 * @param currentGestureState the global [GestureState] used to track pointer movements and motion gestures in general
 * @param checkIfGeometryEditorAccepts a function that the class calls for every candidate pointer position to
 * determine whether a geometry editor in progress will accept the gesture from this pointer.
 */
internal class GeometryEditorDragGestureRecognizer(
  private val currentGestureState: GestureState,
  private val checkIfGeometryEditorAccepts: (DoubleXY) -> Boolean,
) : GestureRecognizer {
  /**
   * An event that gets emitted when the primary pointer moves, or another pointer takes over as the primary one,
   * while the geometry editor has accepted the drag gesture.
   */
  val onDragMove: SharedFlow<GeometryEditorDragMoveEvent>
    get() = _onDragMove

  /**
   * An event that gets emitted when the user lifts their pointer after the geometry editor accepted a geometry drag.
   */
  val onDragEnd: SharedFlow<GeometryEditorDragEndEvent>
    get() = _onDragEnd

  /**
   * With one extra slot and DROP_OLDEST, tryEmit never fails. Only the latest pending move is
   * kept.
   */
  private val _onDragMove = MutableSharedFlow<GeometryEditorDragMoveEvent>(
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )

  private val _onDragEnd = MutableSharedFlow<GeometryEditorDragEndEvent>(
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )

  /**
   * The id of the pointer that the class should consider to be the position of the finger. The decision
   * whether a gesture should be applied on the geometry editor is only ever determined for this pointer.
   */
  private var primaryPointerId: Int? = null

  private var isGestureAcceptedByGeometryEditor: Boolean = false

  /**
   * Process a touch event of the current gesture.
   */
  override fun onTouch(event: MotionEvent) {
    // While the drag is withheld, only UP and CANCEL get through, so the state still resets. UP
    // emits nothing because it rechecks the flag.
    if (event.actionMasked != MotionEvent.ACTION_CANCEL &&
      event.actionMasked != MotionEvent.ACTION_UP &&
      currentGestureState.shouldNotGeometryEditorDrag) {
      return
    }
    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN -> {
        // On ACTION_DOWN the single pointer is at index 0.
        primaryPointerId = event.getPointerId(0)
      }

      MotionEvent.ACTION_MOVE -> {
        if (currentGestureState.hasAnyPointerMoved) {
          // No primary pointer, for example when the DOWN was skipped while withheld: the move is
          // ignored.
          val primaryPointerId = primaryPointerId ?: return
          // The editor is asked again on every move until it accepts, using the current position
          // rather than the down position. Once accepted, it stays accepted until reset.
          if (!isGestureAcceptedByGeometryEditor) {
            val doubleXY = event.posFromId(primaryPointerId)
            isGestureAcceptedByGeometryEditor = checkIfGeometryEditorAccepts(doubleXY)
            if (isGestureAcceptedByGeometryEditor) {
              // Gesture begins on geometry editor. Remove competition for the other gesture recognizers
              // right away!
              currentGestureState.shouldNotFling = true
              currentGestureState.shouldNotPinch = true
              currentGestureState.shouldNotRotate = true
              currentGestureState.shouldNotPan = true
            }
          }
          if (isGestureAcceptedByGeometryEditor) {
            emitMove(event.posFromId(primaryPointerId))
          }
        }
      }

      MotionEvent.ACTION_POINTER_UP -> {
        val primaryPointerId = this.primaryPointerId
        // Only a lifting primary pointer causes a handover. A lifting non-primary pointer leaves
        // the primary unchanged.
        if (primaryPointerId == null // Normally false
          || event.actionIndex == event.findPointerIndex(primaryPointerId) // Primary pointer goes up
        ) {
          // Another pointer that stays down becomes the primary one.
          val newPrimaryPointerId = event.getPointerId(if (event.actionIndex == 0) 1 else 0)
          if (isGestureAcceptedByGeometryEditor) {
            // Reports the new primary's position right away, so the drag continues from the finger
            // that remains.
            emitMove(event.posFromId(newPrimaryPointerId))
          }
          this.primaryPointerId = newPrimaryPointerId
        }
      }

      MotionEvent.ACTION_UP -> {
        if (isGestureAcceptedByGeometryEditor
          && !currentGestureState.shouldNotGeometryEditorDrag // The drag may have been withheld during the gesture.
        ) {
          // On ACTION_UP only the last pointer remains, at index 0.
          emitEnd(event.posFromId(event.getPointerId(0))) // Normally only emitted if all pointers agreeably lifted.
        }
        // Reset on every up, so acceptance never carries into the next gesture.
        reset()
      }

      MotionEvent.ACTION_CANCEL -> reset()
    }
  }

  private fun reset() {
    primaryPointerId = null
    isGestureAcceptedByGeometryEditor = false
  }

  private fun emitMove(screenCoordinate: DoubleXY) {
    _onDragMove.tryEmit(GeometryEditorDragMoveEvent(screenCoordinate = screenCoordinate))
  }

  private fun emitEnd(screenCoordinate: DoubleXY) {
    _onDragEnd.tryEmit(GeometryEditorDragEndEvent(screenCoordinate = screenCoordinate))
  }
}
