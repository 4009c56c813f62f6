package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreGraphicsOverlayFenceParameters
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.view.GraphicsOverlay

/**
 * A class encompassing the unique parameters of a fence sourced from a graphics overlay.
 */
public class GraphicsOverlayFenceParameters internal constructor(
    internal val coreGraphicsOverlayFenceParameters: CoreGraphicsOverlayFenceParameters
) : FenceParameters(coreGraphicsOverlayFenceParameters) {

    /**
     * Set either by the public constructor or on first read of graphicsOverlay.
     */
    private lateinit var _graphicsOverlay: GraphicsOverlay

    /**
     * The associated graphics overlay of the fence.
     */
    public val graphicsOverlay: GraphicsOverlay
        get() {
            // Wrapped on first access and reused afterwards.
            if (!::_graphicsOverlay.isInitialized) {
                // Reached only for instances built from a core object; the !! throws
                // NullPointerException if the factory yields null.
                _graphicsOverlay =
                    GraphicsOverlay.Factory.convertToPublic(coreGraphicsOverlayFenceParameters.graphicsOverlay)!!
            }
            return _graphicsOverlay
        }

    /**
     * Creates graphics overlay fence parameters with the specified graphicsOverlay and bufferDistance.
     *
     * @param graphicsOverlay The associated graphics overlay of the fence.
     * @param bufferDistance The buffer distance of the fence.
     */
    public constructor(
        graphicsOverlay: GraphicsOverlay,
        bufferDistance: Double = 0.0
    ) : this(
        CoreGraphicsOverlayFenceParameters(
            graphicsOverlay.coreGraphicsOverlay,
            bufferDistance
        )
    ) {
        // Caching the caller's overlay lets the getter return this exact instance without going
        // through the factory.
        _graphicsOverlay = graphicsOverlay
    }

    internal object Factory : WrappingFactory<CoreGraphicsOverlayFenceParameters, GraphicsOverlayFenceParameters>(
        ::GraphicsOverlayFenceParameters
    )
}
