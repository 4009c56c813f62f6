package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.ScaleChangeEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Relays the scale changes of the recognizer to the listener.
 */
internal class ScaleChangeCollector<T>(private val listener: DefaultSceneViewOnTouchListener) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        value as ScaleChangeEvent
        listener.onRecognizerScaleChange(value)
    }
}
