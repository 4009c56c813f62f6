package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.TiltChangeEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Relays the tilt changes of the recognizer to the listener.
 */
internal class TiltChangeCollector<T>(private val listener: DefaultSceneViewOnTouchListener) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        value as TiltChangeEvent
        listener.onRecognizerTilt(value)
    }
}
