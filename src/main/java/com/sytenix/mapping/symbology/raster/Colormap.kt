package com.sytenix.mapping.symbology.raster

import com.sytenix.Color
import com.sytenix.internal.jni.CoreColormap
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A colormap maps colors to pixel values.
 */
public class Colormap(internal val coreColormap: CoreColormap) {

    /**
     * Wraps an existing core colormap in a new public Colormap instance.
     */
    internal object Factory :
        WrappingFactory<CoreColormap, Colormap>({ Colormap(it) })

    /**
     * The !! throws NullPointerException if the core returns no colormap for the given colors, so
     * create never returns null.
     */
    public companion object {
        /**
         * Creates a new Colormap. [colors] specifies the Color objects from which the colormap is generated.
         */
        public fun create(colors: Iterable<Color>): Colormap =
            Factory.convertToPublic(
                CoreColormap.createWithColors(colors.createCoreVector(CoreElementType.COLOR))
            )!!
    }
}
