package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.DoubleXY
import kotlinx.coroutines.flow.FlowCollector

/**
 * Relays the single tap confirmed screen coordinates of the recognizer to the listener.
 */
internal class SingleTapConfirmedCollector<T>(private val listener: DefaultSceneViewOnTouchListener) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Throws ClassCastException if the flow emits anything but DoubleXY. Otherwise it
        // smart-casts value.
        value as DoubleXY
        listener.onRecognizerSingleTapConfirmed(screenCoordinate = value)
    }
}
