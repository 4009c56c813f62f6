/*
 * Wraps a core unsupported layer as a public Layer, registering the wrapper in its caching factory
 * under that core layer only when addToCache is true.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreUnsupportedLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A layer that represents an unsupported layer type.
 */
public class UnsupportedLayer internal constructor(
    internal val coreUnsupportedLayer: CoreUnsupportedLayer,
    addToCache: Boolean
) : Layer(coreUnsupportedLayer) {

    init {
        if (addToCache) {
            Factory.cache(coreUnsupportedLayer, this)
        }
    }

    override fun clone(): UnsupportedLayer {
        // The cloned core layer is cast back to its own type and wrapped through the factory; !!
        // throws if no wrapper comes back.
        return Factory.convertToPublic(coreUnsupportedLayer.clone() as CoreUnsupportedLayer)!!
    }

    /** Factory object for wrapping [CoreUnsupportedLayer] instances. */
    internal object Factory : WrapperCachingFactory<
        CoreUnsupportedLayer, UnsupportedLayer>(::UnsupportedLayer)
}
