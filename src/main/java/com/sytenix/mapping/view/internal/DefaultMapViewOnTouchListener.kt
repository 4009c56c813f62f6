package com.sytenix.mapping.view.internal

import android.content.Context
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_UP
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.sytenix.internal.kotlinextensions.launchAndCollectIn
import com.sytenix.mapping.view.DoubleTapEvent
import com.sytenix.mapping.view.DoubleXY
import com.sytenix.mapping.view.DownEvent
import com.sytenix.mapping.view.FlingEvent
import com.sytenix.mapping.view.GeometryEditorDragEndEvent
import com.sytenix.mapping.view.GeometryEditorDragMoveEvent
import com.sytenix.mapping.view.LongPressEvent
import com.sytenix.mapping.view.MapView
import com.sytenix.mapping.view.MapViewInteractionOptions
import com.sytenix.mapping.view.PanChangeEvent
import com.sytenix.mapping.view.RotationChangeEvent
import com.sytenix.mapping.view.ScaleChangeEvent
import com.sytenix.mapping.view.SingleTapConfirmedEvent
import com.sytenix.mapping.view.TwoPointerTapEvent
import com.sytenix.mapping.view.UpEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * This class is responsible for the default behavior of the map view touch input events.
 * It derives the user input based on individual motion event actions, process state and
 * threshold values, make decisions and supply the base map with interaction
 * (such as panning, navigation etc.)
 *
 * The [DefaultMapViewOnTouchListener] exposes flows of various pointer events, to which any
 * number of collectors may subscribe.
 *
 * It also manages the converting a motion event location to a [Point] on the map.
 * @param context Context to construct the listener
 * @param mapView The [MapView] associated with this listener.
 */
internal class DefaultMapViewOnTouchListener(context: Context, private val mapView: MapView) :
    View.OnTouchListener {
    private val thresholdsAndTimeouts = ThresholdsAndTimeouts.fromContext(context)
    private val currentGestureState = GestureState(thresholdsAndTimeouts)
    /**
     * Reassigning this property does not reach the rotate and pinch recognizers, which keep the
     * instance passed to them at construction.
     */
    var interactionOptions = MapViewInteractionOptions()
    /**
     * The scope is passed as a lambda, so the map view's lifecycle owner is read at each call
     * rather than at construction.
     */
    private val singleTapConfirmedGestureRecognizer =
        SingleTapConfirmedGestureRecognizer(
            currentGestureState,
            thresholdsAndTimeouts,
            { mapView.lifeCycleOwner.lifecycleScope}
        )
    private val panGestureRecognizer =
        PanGestureRecognizer(currentGestureState, thresholdsAndTimeouts)
    private val rotateGestureRecognizer =
        RotateGestureRecognizer(
            currentGestureState,
            thresholdsAndTimeouts,
            interactionOptions
        )
    private val mapViewRotator = MapViewRotator()
    private val doubleTapGestureRecognizer =
        DoubleTapGestureRecognizer(currentGestureState, thresholdsAndTimeouts)
    private val longPressGestureRecognizer =
        LongPressGestureRecognizer(
            currentGestureState,
            thresholdsAndTimeouts,
            { mapView.lifeCycleOwner.lifecycleScope }
        )
    private val twoPointerTapGestureRecognizer =
        TwoPointerTapGestureRecognizer(
            currentGestureState,
            thresholdsAndTimeouts
        )
    private val pinchGestureRecognizer =
        PinchGestureRecognizer(currentGestureState, thresholdsAndTimeouts, interactionOptions)
    private val geometryEditorDragRecognizer =
        GeometryEditorDragGestureRecognizer(
            currentGestureState
        ) {
            mapView.geometryEditorDragStart(it)
        }

    // The gesture recognizers receive each touch event in this order.
    private val recognizers: List<GestureRecognizer> = listOf(
        // 0
        geometryEditorDragRecognizer,
        // 1
        panGestureRecognizer,
        // 2
        pinchGestureRecognizer,
        // 3
        singleTapConfirmedGestureRecognizer,
        // 4
        twoPointerTapGestureRecognizer,
        // 5
        rotateGestureRecognizer,
        // 6
        doubleTapGestureRecognizer,
        // 7
        longPressGestureRecognizer,
    )

    // `down` event emitted when a touch event is received with:
    // - finger pressed to touch the screen
    private val _onDown = MutableSharedFlow<DownEvent>(extraBufferCapacity = 1, onBufferOverflow = DROP_OLDEST)
    /**
     * With a buffer of one and DROP_OLDEST, tryEmit never suspends or fails. A slow collector
     * loses older events and sees only the newest.
     */
    val onDown = _onDown.asSharedFlow()

    // `up` event emitted when a touch event is received with:
    // - finger removed from touching the screen
    private val _onUp = MutableSharedFlow<UpEvent>(extraBufferCapacity = 1, onBufferOverflow = DROP_OLDEST)
    val onUp = _onUp.asSharedFlow()

    // `tap` event emitted when the first pointer touches and releases the screen
    private val _onSingleTapConfirmed = MutableSharedFlow<SingleTapConfirmedEvent>(extraBufferCapacity = 1, onBufferOverflow = DROP_OLDEST)
    val onSingleTapConfirmed = _onSingleTapConfirmed.asSharedFlow()

    // `doubleTap` event emitted when the first pointer touches and releases the screen twice
    private val _onDoubleTap = MutableSharedFlow<DoubleTapEvent>(extraBufferCapacity = 1, onBufferOverflow = DROP_OLDEST)
    val onDoubleTap = _onDoubleTap.asSharedFlow()

    // `longPress` event emitted when the first pointer touches the screen longer than longPressTime
    private val _onLongPress = MutableSharedFlow<LongPressEvent>(extraBufferCapacity = 1, onBufferOverflow = DROP_OLDEST)
    val onLongPress = _onLongPress.asSharedFlow()

    // `twoPointerTap` event emitted when the second pointer goes up quickly after the first pointer down
    private val _onTwoPointerTap = MutableSharedFlow<TwoPointerTapEvent>(extraBufferCapacity = 1, onBufferOverflow = DROP_OLDEST)
    val onTwoPointerTap = _onTwoPointerTap.asSharedFlow()

    // `pan` event emitted on every pan change
    private val _onPan = MutableSharedFlow<PanChangeEvent>(extraBufferCapacity = 1, onBufferOverflow = DROP_OLDEST)
    val onPan = _onPan.asSharedFlow()

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // event should never be null, but still ...
        event ?: return false

        // mark the map view as interacting when a pointer goes down
        if (event.actionMasked == ACTION_DOWN && interactionOptions.isEnabled) {
            // Only a pointer going down while interaction is enabled marks the map view as
            // interacting. The flag is cleared on ACTION_UP even when it was never set.
            mapView.setInteracting(true)
        }

        // Gesture state is updated before any recognizer runs, so every recognizer sees the state
        // that already includes this event.
        currentGestureState.onTouch(event)

        // emit a down event for pointer touch
        if (event.actionMasked == ACTION_DOWN) {
            val screenCoordinate = DoubleXY(event.x.toDouble(), event.y.toDouble())
            // The down event is emitted before the recognizers see the event, so collectors get it
            // ahead of any gesture built from it.
            _onDown.tryEmit(
                DownEvent(
                    screenCoordinate = screenCoordinate,
                    mapPoint = mapView.screenToLocation(screenCoordinate)
                )
            )
        }
        // Every recognizer gets the event, in the order of the list.
        for (recognizer in recognizers) {
            // Order matters: the geometry editor drag recognizer comes first, so a drag start
            // reaches the geometry editor before pan, pinch or rotate handle the same event.
            recognizer.onTouch(event)
        }

        if (event.actionMasked == ACTION_UP) {
            // emit an up event for pointer release
            val screenCoordinate = DoubleXY(event.x.toDouble(), event.y.toDouble())
            _onUp.tryEmit(
                UpEvent(
                    screenCoordinate = screenCoordinate,
                    mapPoint = mapView.screenToLocation(screenCoordinate)
                )
            )
            // Interaction ends here only on ACTION_UP. A cancelled gesture reaches the next branch
            // instead.
            mapView.setInteracting(false)
        }

        // if the gesture was cancelled, cancel the geometry editor
        if (event.actionMasked == ACTION_CANCEL) {
            // A cancelled gesture leaves any geometry editor action unfinished, so the editor is
            // told to cancel it.
            mapView.geometryEditorCancel()
            // a cancelled gesture also ends the interaction
            mapView.setInteracting(false)
        }

        // Returning true for every event, including ACTION_DOWN, keeps Android delivering the rest
        // of the gesture to this listener.
        return true
    }

    internal fun onLifecycleReady() {
        // Each call launches a new set of collectors, so calling this twice handles every
        // recognizer event twice. Collection pauses whenever the lifecycle owner drops below
        // RESUMED.
        doubleTapGestureRecognizer.onDoubleTap.launchAndCollectInMapViewResumed { onRecognizerDoubleTap(it) }
        singleTapConfirmedGestureRecognizer.onSingleTapConfirmed.launchAndCollectInMapViewResumed { onRecognizerSingleTapConfirmed(it) }
        longPressGestureRecognizer.onLongPress.launchAndCollectInMapViewResumed { onRecognizerLongPress(it) }
        panGestureRecognizer.onPanChange.launchAndCollectInMapViewResumed { onRecognizerPanChange(it) }
        panGestureRecognizer.onFling.launchAndCollectInMapViewResumed { onRecognizerFling(it) }
        pinchGestureRecognizer.onScaleChange.launchAndCollectInMapViewResumed { onRecognizerScaleChange(it) }
        rotateGestureRecognizer.onRotationStart.launchAndCollectInMapViewResumed { mapViewRotator.onRotationStartEvent() }
        rotateGestureRecognizer.onRotationChange.launchAndCollectInMapViewResumed { mapViewRotator.onRotationChangeEvent(it) }
        twoPointerTapGestureRecognizer.onTwoPointerTap.launchAndCollectInMapViewResumed { onRecognizerTwoPointerTap(it) }
        geometryEditorDragRecognizer.onDragMove.launchAndCollectInMapViewResumed { onGeometryEditorDragRecognizerMove(it) }
        geometryEditorDragRecognizer.onDragEnd.launchAndCollectInMapViewResumed { onGeometryEditorDragRecognizerEnd(it) }
    }

    private fun onRecognizerSingleTapConfirmed(screenCoordinate: DoubleXY) {
        // only emit the tap when the geometry editor did not consume it
        if (!mapView.geometryEditorTap(screenCoordinate)) {
            val event = SingleTapConfirmedEvent(screenCoordinate, mapView.screenToLocation(screenCoordinate))
            _onSingleTapConfirmed.tryEmit(event)
        }
    }

    private fun onRecognizerDoubleTap(screenCoordinate: DoubleXY) {
        if (interactionOptions.isEnabled && interactionOptions.isZoomEnabled) {
            // interaction options is enabled for this map view, so zoom when double tapped
            mapView.zoomInAnimated(screenCoordinate, interactionOptions.zoomFactor)
        }
        // The event is emitted even when zooming is disabled. The interaction options only gate
        // the zoom itself.
        _onDoubleTap.tryEmit(DoubleTapEvent(screenCoordinate, mapView.screenToLocation(screenCoordinate)))
    }

    private fun onRecognizerLongPress(screenCoordinate: DoubleXY) {
        // only emit the long press when the geometry editor did not consume it
        if (!mapView.geometryEditorLongPress(screenCoordinate)) {
            val event = LongPressEvent(screenCoordinate, mapView.screenToLocation(screenCoordinate))
            _onLongPress.tryEmit(event)
        }
    }

    private fun onRecognizerTwoPointerTap(screenMidpoint: DoubleXY) {
        if (interactionOptions.isEnabled && interactionOptions.isZoomEnabled) {
            // interaction options is enabled for this map view, so zoom out on a two pointer tap
            mapView.zoomOutAnimated(screenMidpoint, interactionOptions.zoomFactor)
        }
        // The event is emitted even when zooming is disabled. The interaction options only gate
        // the zoom out.
        _onTwoPointerTap.tryEmit(
            TwoPointerTapEvent(
                screenMidpoint = screenMidpoint,
                mapMidpoint = mapView.screenToLocation(screenMidpoint)
            )
        )
    }

    private fun onRecognizerFling(flingEvent: FlingEvent) {
        // respect interaction options before deciding to fling on this map view
        if (
            interactionOptions.isEnabled &&
            interactionOptions.isFlingEnabled &&
            interactionOptions.isPanEnabled
        ) {
            // The map view is given a fifth of the recognized velocity, e.g. a fling of 1000
            // becomes 200.
            mapView.fling(flingEvent.velocity / 5.0)
        }
    }

    private fun onRecognizerPanChange(panChangeEvent: PanChangeEvent) {
        // respect interaction options before deciding to drag this map view on MOVE events
        if (interactionOptions.isEnabled && interactionOptions.isPanEnabled) {
            mapView.drag(panChangeEvent.motion)
        }
        // The pan is emitted even when panning is disabled, so collectors still see drags that did
        // not move the map.
        _onPan.tryEmit(panChangeEvent)
    }

    private fun onRecognizerScaleChange(scaleChangeEvent: ScaleChangeEvent) {
        // respect interaction options before deciding to scale this map view
        if (interactionOptions.isEnabled && interactionOptions.isZoomEnabled) {
            val scale = mapView.mapScale.value
            // A NaN scale would make the target scale NaN as well, so the zoom is skipped until
            // the map reports a real scale.
            if (!scale.isNaN()) {
                // The new scale is the current scale divided by the gesture factor, e.g. 10000 /
                // 2.0 = 5000.
                mapView.zoomToScale(
                    scale / scaleChangeEvent.scaleFactor,
                    scaleChangeEvent.focusPoint
                )
            }
        }
    }

    private fun onGeometryEditorDragRecognizerMove(dragMoveEvent: GeometryEditorDragMoveEvent) {
        mapView.geometryEditorDragMove(dragMoveEvent.screenCoordinate)
    }

    private fun onGeometryEditorDragRecognizerEnd(dragEndEvent: GeometryEditorDragEndEvent) {
        mapView.geometryEditorDragEnd(dragEndEvent.screenCoordinate)
    }

    // Collects the flow while the map view's lifecycle owner is at least resumed.
    private inline fun <T> Flow<T>.launchAndCollectInMapViewResumed(
        crossinline action: suspend CoroutineScope.(T) -> Unit
    ): Job = launchAndCollectIn(mapView.lifeCycleOwner, Lifecycle.State.RESUMED, action)

    private inner class MapViewRotator {
        // This value is only set from the map's rotation at a rotation start. Changes between
        // starts build on it, not on the live map rotation.
        private var currentRotation = 0.0

        // Deltas from this gesture are added to the map's rotation as it is when the gesture
        // begins.
        fun onRotationStartEvent() {
            // starting an action
            currentRotation = mapView.mapRotation.value
        }

        fun onRotationChangeEvent(rotationChangeEvent: RotationChangeEvent) {
            // ongoing a move action, add the rotation delta to the current rotation
            currentRotation += rotationChangeEvent.deltaSinceLastEvent
            // The sum is normalized after every delta, so repeated rotation in one direction
            // cannot grow it without bound.
            currentRotation = normalize(currentRotation)
            // implement snap to north behaviour
            if (interactionOptions.isEnabled && interactionOptions.isRotateEnabled) {
                // The rotation is still tracked while rotation is disabled, so enabling it during
                // a gesture continues from the tracked value.
                mapView.rotate(
                    snapToNorth(currentRotation, interactionOptions.snapToNorthThreshold),
                    rotationChangeEvent.midpoint
                )
            }
        }
    }
}
