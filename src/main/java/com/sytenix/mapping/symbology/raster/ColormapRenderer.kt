package com.sytenix.mapping.symbology.raster

import com.sytenix.Color
import com.sytenix.internal.jni.CoreColormapRenderer
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A raster renderer that applies a [Colormap] to a raster.
 */
public class ColormapRenderer internal constructor(
    internal val coreColormapRenderer: CoreColormapRenderer
) : RasterRenderer(coreColormapRenderer) {

    /**
     * Caches the wrapper so repeated reads return the same Colormap instance. If the core has no
     * colormap it stays null, and the getter tries again on the next read.
     */
    private var _colormap: Colormap? = null

    /**
     * The colormap applied by this renderer.
     */
    public val colormap: Colormap?
        // Wrapped lazily and cached on first access.
        get() = _colormap ?: Colormap.Factory.convertToPublic(coreColormapRenderer.colormap).also { _colormap = it }

    /**
     * Creates a new ColormapRenderer with a colormap.
     */
    public constructor(colormap: Colormap? = null) :
            this(CoreColormapRenderer(colormap?.coreColormap)) {
        // Keeps the caller's own instance, so colormap returns it rather than a second wrapper.
        // The colors constructor leaves this null, so its first read wraps the core's colormap.
        _colormap = colormap
    }

    /**
     * Creates a new ColormapRenderer from a collection of colors.
     */
    public constructor(colors: Iterable<Color>) :
            this(CoreColormapRenderer(colors.createCoreVector(CoreElementType.COLOR)))

    internal object Factory :
        WrappingFactory<CoreColormapRenderer, ColormapRenderer>({ ColormapRenderer(it) })
}
