package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.DoubleXY
import kotlinx.coroutines.flow.FlowCollector

/**
 * Relays the long press screen coordinates of the recognizer to the listener.
 */
internal class LongPressCollector<T>(private val listener: DefaultSceneViewOnTouchListener) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Throws ClassCastException unless the emitted value is a DoubleXY. The cast enables
        // smart-casting below.
        value as DoubleXY
        listener.onRecognizerLongPress(screenCoordinate = value)
    }
}
