package com.sytenix.mapping.view

import com.sytenix.geometry.Point

/**
 * A data class that encapsulates the event a "longpressed", which represents the location on the
 * [MapView] or [SceneView] as well as the geographical location.
 *
 * @property screenCoordinate The screen location ([DoubleXY]) of where the event occurred.
 * @property mapPoint The geographical location ([Point]) of where the event occurred.
 */
public data class LongPressEvent(
    public val screenCoordinate: DoubleXY,
    public val mapPoint: Point?
)
