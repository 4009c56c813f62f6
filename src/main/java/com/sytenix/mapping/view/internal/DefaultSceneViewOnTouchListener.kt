/*
 * Turns raw touch events from a view into map camera changes and public gesture flows. onTouch
 * updates one shared GestureState, feeds each event to seven recognizers in a fixed order, and
 * marks the scene view as interacting and sets its interaction origin. Recognizers publish their
 * results through flows. onLifecycleReady starts one collector per flow, and each collector calls
 * an onRecognizer method. Those methods apply zoom, rotation, pitch, pan or fling to the SceneView
 * as interactionOptions allow, and re-emit public events. Collection starts only after
 * onLifecycleReady is called, and it runs only while the scene view's lifecycle is at least
 * RESUMED.
 */
package com.sytenix.mapping.view.internal

import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.sytenix.internal.viewextensions.midpoint
import com.sytenix.mapping.view.DoubleTapEvent
import com.sytenix.mapping.view.DoubleXY
import com.sytenix.mapping.view.DownEvent
import com.sytenix.mapping.view.LongPressEvent
import com.sytenix.mapping.view.PanChangeEvent
import com.sytenix.mapping.view.RotationChangeEvent
import com.sytenix.mapping.view.ScaleChangeEvent
import com.sytenix.mapping.view.SceneView
import com.sytenix.mapping.view.SceneViewInteractionOptions
import com.sytenix.mapping.view.SingleTapConfirmedEvent
import com.sytenix.mapping.view.TiltChangeEvent
import com.sytenix.mapping.view.TwoPointerTapEvent
import com.sytenix.mapping.view.UpEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * The default listener that receives touch events and orchestrate all the recognizers.
 */
internal class DefaultSceneViewOnTouchListener(
    context: Context,
    private val sceneView: SceneView
) : View.OnTouchListener {
    /**
     * Read once from the context and shared by the gesture state and every recognizer, so all
     * gesture decisions use the same thresholds and timeouts.
     */
    private val thresholdsAndTimeouts: ThresholdsAndTimeouts =
        ThresholdsAndTimeouts.fromContext(context)
    /**
     * One state object is shared by all recognizers; onTouch updates it before any recognizer
     * runs, so each recognizer sees state that already includes the current event.
     */
    private val currentGestureState: GestureState = GestureState(thresholdsAndTimeouts)

    /**
     * The default interaction options. Mutable to allow the users to configure the interactions.
     */
    var interactionOptions: SceneViewInteractionOptions = SceneViewInteractionOptions()

    /**
     * The lambda reads the scene view's lifecycleScope each time it is invoked, not when the
     * recognizer is constructed.
     */
    private val singleTapConfirmedGestureRecognizer = SingleTapConfirmedGestureRecognizer(
        currentGestureState,
        thresholdsAndTimeouts,
        {
            sceneView.lifeCycleOwner.lifecycleScope
        }
    )
    private val doubleTapGestureRecognizer =
        DoubleTapGestureRecognizer(currentGestureState, thresholdsAndTimeouts)
    private val twoPointerTapGestureRecognizer =
        TwoPointerTapGestureRecognizer(currentGestureState, thresholdsAndTimeouts)
    private val longPressGestureRecognizer = LongPressGestureRecognizer(
        currentGestureState,
        thresholdsAndTimeouts,
        {
            sceneView.lifeCycleOwner.lifecycleScope
        }
    )

    private val pinchGestureRecognizer = PinchGestureRecognizer(
        currentGestureState,
        thresholdsAndTimeouts,
        interactionOptions
    )

    private val rotateGestureRecognizer = RotateGestureRecognizer(
        currentGestureState,
        thresholdsAndTimeouts,
        interactionOptions
    )

    private val panAndTiltRecognizer =
        PanAndTiltGestureRecognizer(currentGestureState, thresholdsAndTimeouts)

    /**
     * The list order is the order in which onTouch hands each event to the recognizers.
     */
    private val recognizers: List<com.sytenix.mapping.view.internal.GestureRecognizer> =
        listOf(
            singleTapConfirmedGestureRecognizer,
            doubleTapGestureRecognizer,
            twoPointerTapGestureRecognizer,
            longPressGestureRecognizer,
            panAndTiltRecognizer,
            pinchGestureRecognizer,
            rotateGestureRecognizer
        )

    /**
     * Every event flow has no replay and one extra buffer slot with DROP_OLDEST, so tryEmit never
     * suspends and always succeeds; a slow collector only gets the newest pending event, and a
     * late subscriber misses earlier ones.
     */
    private val _onDown = MutableSharedFlow<DownEvent>(
        replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val onDown = _onDown.asSharedFlow()

    private val _onUp = MutableSharedFlow<UpEvent>(
        replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val onUp = _onUp.asSharedFlow()

    private val _onSingleTapConfirmed = MutableSharedFlow<SingleTapConfirmedEvent>(
        replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val onSingleTapConfirmed = _onSingleTapConfirmed.asSharedFlow()

    private val _onDoubleTap = MutableSharedFlow<DoubleTapEvent>(
        replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val onDoubleTap = _onDoubleTap.asSharedFlow()

    private val _onTwoPointerTap = MutableSharedFlow<TwoPointerTapEvent>(
        replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val onTwoPointerTap = _onTwoPointerTap.asSharedFlow()

    private val _onLongPress = MutableSharedFlow<LongPressEvent>(
        replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val onLongPress = _onLongPress.asSharedFlow()

    private val _onPan = MutableSharedFlow<PanChangeEvent>(
        replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Exposed without asSharedFlow, so only the declared type keeps callers from seeing the
     * mutable flow.
     */
    private val onPan: SharedFlow<PanChangeEvent> = _onPan

    /**
     * A null event returns false; every other event returns true, so the view keeps sending the
     * rest of the gesture to this listener.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event == null) return false
        // The interacting flag is set on the first pointer only when interactions are enabled, but
        // it is cleared on UP or CANCEL whatever the options are.
        if (event.actionMasked == MotionEvent.ACTION_DOWN && interactionOptions.isEnabled) {
            sceneView.setInteracting(true)
        }
        // Updated before the DownEvent and before the recognizers, so that all of them read state
        // that includes this event.
        currentGestureState.onTouch(event)
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            // DownEvent is emitted before the recognizers see the event, and UpEvent after them;
            // the second argument is always null here.
            _onDown.tryEmit(DownEvent(DoubleXY(event.x.toDouble(), event.y.toDouble()), null))
        }
        // manually update the interaction's origin
        if (event.actionMasked == MotionEvent.ACTION_DOWN ||
            event.actionMasked == MotionEvent.ACTION_POINTER_DOWN
            || event.actionMasked == MotionEvent.ACTION_POINTER_UP
        ) {
            // The origin is reset each time the set of pointers changes, so pinch and rotate act
            // around the midpoint of the current pointers; MOVE events leave the origin unchanged.
            sceneView.interactionSetOrigin(event.midpoint)
        }
        recognizers.forEach { recognizer ->
            recognizer.onTouch(event)
        }
        // ACTION_UP comes when the last pointer lifts, so the recognizers have already handled the
        // release before the UpEvent is relayed.
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            _onUp.tryEmit(UpEvent(DoubleXY(event.x.toDouble(), event.y.toDouble()), null))
            sceneView.setInteracting(false)
        }
        if (event.actionMasked == MotionEvent.ACTION_CANCEL) {
            sceneView.setInteracting(false)
        }
        return true
    }

    /**
     * Each call launches a new set of nine collecting coroutines, so calling it more than once
     * makes each recognizer result be handled once per call.
     */
    internal fun onLifecycleReady() {
        // Pan, tilt and fling all come from the same recognizer and are relayed through separate
        // collectors.
        launchAndCollectInSceneViewResumed(
            panAndTiltRecognizer.onPanChange, PanChangeCollector(
                this
            )
        )
        launchAndCollectInSceneViewResumed(
            panAndTiltRecognizer.onTiltChange, TiltChangeCollector(
                this
            )
        )
        launchAndCollectInSceneViewResumed(
            panAndTiltRecognizer.onFling, FlingCollector(
                this
            )
        )
        launchAndCollectInSceneViewResumed(
            singleTapConfirmedGestureRecognizer.onSingleTapConfirmed,
            SingleTapConfirmedCollector(this)
        )
        launchAndCollectInSceneViewResumed(
            doubleTapGestureRecognizer.onDoubleTap,
            DoubleTapCollector(this)
        )
        launchAndCollectInSceneViewResumed(
            twoPointerTapGestureRecognizer.onTwoPointerTap,
            TwoPointerTapCollector(this)
        )
        launchAndCollectInSceneViewResumed(
            longPressGestureRecognizer.onLongPress,
            LongPressCollector(this)
        )
        launchAndCollectInSceneViewResumed(
            pinchGestureRecognizer.onScaleChange,
            ScaleChangeCollector(this)
        )
        launchAndCollectInSceneViewResumed(
            rotateGestureRecognizer.onRotationChange,
            RotationChangeCollector(this)
        )
    }

    /** The listeners **/
    fun getOnDown(): SharedFlow<DownEvent> {
        return onDown
    }

    fun getOnUp(): SharedFlow<UpEvent> {
        return onUp
    }

    fun getOnSingleTapConfirmed(): SharedFlow<SingleTapConfirmedEvent> {
        return onSingleTapConfirmed
    }

    /**
     * Only relayed; a confirmed single tap never changes the camera.
     */
    internal fun onRecognizerSingleTapConfirmed(screenCoordinate: DoubleXY) {
        _onSingleTapConfirmed.tryEmit(SingleTapConfirmedEvent(screenCoordinate, null))
    }

    fun getOnDoubleTap(): SharedFlow<DoubleTapEvent> {
        return onDoubleTap
    }

    /**
     * Zooms in at the tapped point by zoomFactor only when both isEnabled and isZoomEnabled are
     * true.
     */
    internal fun onRecognizerDoubleTap(screenCoordinate: DoubleXY) {
        if (interactionOptions.isEnabled) {
            // zoom on double tap only if interaction from onTouchListener is enabled
            if (interactionOptions.isZoomEnabled) {
                sceneView.zoomInAnimated(screenCoordinate, interactionOptions.zoomFactor)
            }
        }
        // relay the event regardless of interactions from the onTouchListener
        _onDoubleTap.tryEmit(DoubleTapEvent(screenCoordinate, null))
    }

    fun getOnTwoPointerTap(): SharedFlow<TwoPointerTapEvent> {
        return onTwoPointerTap
    }

    /**
     * The reverse of a double tap: zooms out around the two pointers' midpoint under the same two
     * option checks, and the event is emitted either way.
     */
    internal fun onRecognizerTwoPointerTap(screenMidpoint: DoubleXY) {
        if (interactionOptions.isEnabled) {
            if (interactionOptions.isZoomEnabled) {
                sceneView.zoomOutAnimated(screenMidpoint, interactionOptions.zoomFactor)
            }
        }
        // relay the event regardless of interactions from the onTouchListener
        _onTwoPointerTap.tryEmit(TwoPointerTapEvent(screenMidpoint, null))
    }

    fun getOnLongPress(): SharedFlow<LongPressEvent> {
        return onLongPress
    }

    fun getOnPan(): SharedFlow<PanChangeEvent> {
        return onPan
    }

    /**
     * The motion is applied to the scene before the event is relayed, so subscribers see a pan
     * that has already taken effect.
     */
    internal fun onRecognizerPan(panChangeEvent: PanChangeEvent) {
        // applied regardless of the interaction options
        sceneView.interactionPan(panChangeEvent.motion)
        _onPan.tryEmit(panChangeEvent)
    }

    /**
     * Only isEnabled is checked; the delta is incremental since the last tilt event, and no public
     * flow carries tilt.
     */
    internal fun onRecognizerTilt(tiltChangeEvent: TiltChangeEvent) {
        if (interactionOptions.isEnabled) {
            sceneView.interactionPitch(tiltChangeEvent.deltaSinceLastEvent)
        }
    }

    internal fun onRecognizerLongPress(screenCoordinate: DoubleXY) {
        // relay the event regardless of interactions from the onTouchListener
        _onLongPress.tryEmit(LongPressEvent(screenCoordinate, null))
    }

    /**
     * Fling has no payload and is not relayed to any public flow.
     */
    internal fun onRecognizerFling() {
        // applied regardless of the interaction options
        sceneView.interactionFling()
    }

    /**
     * The scale factor is applied around the origin that onTouch last set from the pointer
     * midpoint.
     */
    internal fun onRecognizerScaleChange(scaleChangeEvent: ScaleChangeEvent) {
        if (interactionOptions.isEnabled) {
            if (interactionOptions.isZoomEnabled) {
                sceneView.interactionUpdateZoomToOrigin(scaleChangeEvent.scaleFactor)
            }
        }
    }

    /**
     * The delta is negated before it is applied; for example a recognizer delta of 5 rotates the
     * scene by -5.
     */
    internal fun onRecognizerRotationChangeEvent(rotationChangeEvent: RotationChangeEvent) {
        if (interactionOptions.isEnabled) {
            if (interactionOptions.isRotateEnabled) {
                sceneView.interactionRotate(-rotationChangeEvent.deltaSinceLastEvent)
            }
        }
    }

    /**
     * Utility method to register collectors to respective flow.
     */
    private fun <T> launchAndCollectInSceneViewResumed(
        flow: Flow<T>,
        action: FlowCollector<T>
    ): Job {
        // lifecycleScope ties the job to the owner, so it is cancelled when the owner is
        // destroyed.
        val owner = sceneView.lifeCycleOwner
        // repeatOnLifecycle cancels the inner block when the lifecycle drops below RESUMED and
        // starts it again on the next resume, so collection restarts after every pause.
        return owner.lifecycleScope.launch {
            // collect only while the scene view's lifecycle is at least resumed
            owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // collect suspends until the block is cancelled, handing each value to the
                // collector, which forwards it to the matching onRecognizer method.
                flow.collect(action)
            }
        }
    }
}
