package com.sytenix.mapping.layers.vectortiles

import com.sytenix.internal.jni.CoreVectorTileStyle
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Provides a set of information about a vector tile style.
 */
@Suppress("UsePropertyAccessSyntax")
public class VectorTileStyle internal constructor(internal val coreVectorTileStyle: CoreVectorTileStyle) {
    /**
     * Creates [VectorTileStyle] wrappers for core vector tile styles.
     */
    public object Factory :
        WrappingFactory<CoreVectorTileStyle, VectorTileStyle>(::VectorTileStyle)

    /**
     * The source URI of the style.
     */
    public val sourceUri: String
        get() = coreVectorTileStyle.sourceURI

    /**
     * The version string.
     */
    public val version: String
        get() = coreVectorTileStyle.version
}
