package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreHeatmapRenderer
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A renderer that draws features as a heatmap.
 */
public class HeatmapRenderer(
    internal val coreHeatmapRenderer: CoreHeatmapRenderer, addToCache: Boolean,
) : Renderer(coreHeatmapRenderer) {
    internal object Factory : WrapperCachingFactory<CoreHeatmapRenderer, HeatmapRenderer>(
        ::HeatmapRenderer
    )

    init {
        /**
         * When addToCache is true, this wrapper is registered in the factory cache against its
         * core renderer.
         */
        if (addToCache) {
            Factory.cache(coreHeatmapRenderer, this)
        }
    }

    /**
     * Creates a copy of the Heatmap renderer.
     * @return a copy of the this HeatMap renderer
     */
    override fun clone(): HeatmapRenderer =
            (coreHeatmapRenderer.clone() as CoreHeatmapRenderer).let {
                // The clone wraps a new core renderer, so it is a separate instance from this one.
                HeatmapRenderer.Factory.convertToPublic(it)!!
            }
}
