/*
 * Wraps a core OpenStreetMap layer as a WebTiledLayer, registering wrappers in Factory's cache and
 * cloning through the core object.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreOpenStreetMapLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * WebTiledLayer that references the OpenStreetMap tile service.
 *
 */
public class OpenStreetMapLayer internal constructor(
    internal val coreOpenStreetMapLayer: CoreOpenStreetMapLayer,
    addToCache: Boolean
) : WebTiledLayer(coreOpenStreetMapLayer) {
    /**
     * Passes true, so a layer built here is cached against its new core object.
     */
    public constructor() : this(CoreOpenStreetMapLayer(), true)

    init {
        if (addToCache) {
            Factory.cache(coreOpenStreetMapLayer, this)
        }
    }

    /**
     * Factory wraps the core copy; the !! throws if that yields null.
     */
    public override fun clone(): OpenStreetMapLayer = Factory.convertToPublic(
        coreOpenStreetMapLayer.clone() as CoreOpenStreetMapLayer
    )!!

    public object Factory :
        WrapperCachingFactory<CoreOpenStreetMapLayer, OpenStreetMapLayer>(::OpenStreetMapLayer)
}
