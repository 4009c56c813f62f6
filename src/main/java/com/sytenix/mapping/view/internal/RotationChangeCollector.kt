package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.RotationChangeEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Relays the rotation changes of the recognizer to the listener.
 */
internal class RotationChangeCollector<T>(private val listener: DefaultSceneViewOnTouchListener) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        value as RotationChangeEvent
        listener.onRecognizerRotationChangeEvent(value)
    }
}
