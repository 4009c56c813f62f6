package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreUnsupportedRenderer
import com.sytenix.internal.wrapping.WrapperCachingFactory

///**
// * A Renderer used as a placeholder for a renderer type that is not supported.
// */
class UnsupportedRenderer internal constructor(internal val coreUnsupportedRenderer: CoreUnsupportedRenderer, addToCache: Boolean): Renderer(
        coreUnsupportedRenderer) {

    init {
        if (addToCache) {
            // Registers this wrapper with Factory only when addToCache is true.
            Factory.cache(coreUnsupportedRenderer, this)
        }
    }


    /**
     * Creates a copy of this object.
     */
    override fun clone(): UnsupportedRenderer {
        // Throws ClassCastException if the core clone is not a CoreUnsupportedRenderer, and
        // NullPointerException if conversion yields null.
        return Factory.convertToPublic(coreUnsupportedRenderer.clone() as CoreUnsupportedRenderer)!!
    }


    object Factory : WrapperCachingFactory<CoreUnsupportedRenderer, UnsupportedRenderer>(::UnsupportedRenderer)
}
