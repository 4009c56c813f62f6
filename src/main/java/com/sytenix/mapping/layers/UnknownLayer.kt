/*
 * Wraps a core unknown layer as a public Layer and can register the wrapper in its caching
 * factory, keyed by that core layer.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreUnknownLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A layer that represents an unknown layer type.
 */
public class UnknownLayer internal constructor(
    internal val coreUnknownLayer: CoreUnknownLayer,
    addToCache: Boolean
) : Layer(coreUnknownLayer) {

    init {
        if (addToCache) {
            Factory.cache(coreUnknownLayer, this)
        }
    }

    override fun clone(): UnknownLayer {
        // The cast fails if the copy is another core type, and !! throws if the factory returns
        // null.
        return Factory.convertToPublic(coreUnknownLayer.clone() as CoreUnknownLayer)!!
    }

    /** Factory object for wrapping [CoreUnknownLayer] instances. */
    internal object Factory : WrapperCachingFactory<
        CoreUnknownLayer, UnknownLayer>(::UnknownLayer)
}
