package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.PanChangeEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Relays the pan changes of the recognizer to the listener.
 */
internal class PanChangeCollector<T>(private val listener: DefaultSceneViewOnTouchListener) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        value as PanChangeEvent
        listener.onRecognizerPan(value)
    }
}
