package com.sytenix.mapping.view

/**
 * The options of the user interactions that a [GeoView] applies to its view: the view's own options
 * ([MapViewInteractionOptions], [SceneViewInteractionOptions]) implement it.
 */
public interface InteractionOptions {
    /**
     * Whether any interaction is applied at all.
     */
    public var isEnabled: Boolean

    /**
     * The factor by which a double tap zooms in and a two pointer tap zooms out.
     */
    public var zoomFactor: Double

    public var isFlingEnabled: Boolean

    public var isPanEnabled: Boolean

    public var isZoomEnabled: Boolean

    public var isRotateEnabled: Boolean
}
