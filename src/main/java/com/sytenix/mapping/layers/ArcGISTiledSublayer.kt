package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreArcGISTiledSublayer
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A sublayer of a tiled image layer.
 *
 * @param coreArcGISTiledSublayer internal instance of [CoreArcGISTiledSublayer] held by this object
 * @param addToCache whether the generated ArcGISTiledSublayer should be added to the wrapper cache
 */
public class ArcGISTiledSublayer internal constructor(
    internal val coreArcGISTiledSublayer: CoreArcGISTiledSublayer,
    addToCache: Boolean
) : ArcGISSublayer(coreArcGISTiledSublayer) {

    /**
     * Runs in the primary constructor. It therefore covers both the factory path and any caller
     * that passes `addToCache = true`.
     */
    init {
        if (addToCache) Factory.cache(coreArcGISTiledSublayer, this)
    }

    /**
     * Creates a clone of `this` ArcGISTiledSublayer.
     */
    override fun clone(): ArcGISTiledSublayer {
        // Throws ClassCastException if the core clone is not a tiled sublayer, and
        // NullPointerException if the factory returns null.
        return Factory.convertToPublic(coreArcGISTiledSublayer.clone() as CoreArcGISTiledSublayer)!!
    }

    internal object Factory : WrapperCachingFactory<CoreArcGISTiledSublayer, ArcGISTiledSublayer>(::ArcGISTiledSublayer)
}
