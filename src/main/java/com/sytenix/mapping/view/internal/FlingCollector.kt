package com.sytenix.mapping.view.internal

import kotlinx.coroutines.flow.FlowCollector

/**
 * Relays the flings of the recognizer to the listener.
 */
internal class FlingCollector<T>(private val listener: DefaultSceneViewOnTouchListener) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        listener.onRecognizerFling()
    }
}
