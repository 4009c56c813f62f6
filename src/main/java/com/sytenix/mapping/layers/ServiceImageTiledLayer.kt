package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreImageTiledLayer
import com.sytenix.internal.jni.CoreServiceImageTiledLayer

/**
 * A tile layer which consumes a REST web service as the source of its raster
 * tiles. This is an abstract type.
 */
public sealed class ServiceImageTiledLayer(
    internal val coreServiceImageTiledLayer: CoreServiceImageTiledLayer
) : ImageTiledLayer(coreServiceImageTiledLayer as CoreImageTiledLayer) {
    /**
     * Used by subclasses that hand over their core layer together with a reference the core layer
     * does not need; only [coreLayer] is kept.
     */
    protected constructor(coreLayer: CoreServiceImageTiledLayer, coreReference: Any?) : this(coreLayer)

    /**
     * Returns a copy of this ServiceImageTiledLayer.
     */
    override fun clone(): ServiceImageTiledLayer =
        Factory.convertToPublic(coreServiceImageTiledLayer.clone() as CoreServiceImageTiledLayer)!!

    /**
     * Chooses the concrete subclass factory from the core layer type. clone relies on it returning
     * non-null for a cloned layer.
     */
    internal object Factory : ServiceImageTiledLayerFactory()
}
