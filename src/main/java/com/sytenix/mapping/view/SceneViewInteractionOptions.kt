package com.sytenix.mapping.view

/**
 * Options for setting the user interaction behaviour of a [SceneView].
 *
 * @property isEnabled whether the view is enabled
 * @property isZoomEnabled whether zooming is enabled
 * @property isRotateEnabled whether rotating is enabled
 */
public data class SceneViewInteractionOptions(
    override var isEnabled: Boolean = true,
    override var zoomFactor: Double = 2.0,
    override var isFlingEnabled: Boolean = true,
    override var isPanEnabled: Boolean = true,
    override var isZoomEnabled: Boolean = true,
    override var isRotateEnabled: Boolean = true
) : InteractionOptions
