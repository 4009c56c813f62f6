package com.sytenix.mapping.layers

import com.sytenix.arcgisservices.TimeAware
import com.sytenix.arcgisservices.TimeAwareImpl
import com.sytenix.internal.jni.CoreRasterLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.Item
import com.sytenix.mapping.popup.PopupSource
import com.sytenix.mapping.popup.PopupSourceImpl
import com.sytenix.mapping.symbology.raster.RasterRenderer
import com.sytenix.raster.Raster

/**
 * A layer that displays raster data. Use this class to work with raster data sets including managed datasets,
 * ArcGIS image services, and rasters. Raster files can be added as layers in ArcGIS Maps and have raster band
 * arithmetic, histogram stretch, color ramp, color palette, and classification renderers applied to them.
 * Stretch may be applied when there is no renderer or after classification has been applied. Another renderer
 * cannot be applied to a raster when the classification renderer has been used.
 *
 * ### Creating the layer
 * A RasterLayer object can be created from a [Raster] or an [Item]. To create a RasterLayer object from an item,
 * populate a portal item with a reference to the raster and then create the RasterLayer object with the portal item.
 * The portal item must have the "Raster Layer" type and the URL must be specified.
 *
 * ### Cloning the Layer
 * [RasterLayer] has a deep copy method, clone. A new raster layer can be cloned from an existing raster layer
 * with its properties intact. Note: the cloned "Raster layer" must be loaded before it is added to a map.
 */
public class RasterLayer internal constructor(internal val coreRasterLayer: CoreRasterLayer, addToCache: Boolean) :
    ImageAdjustmentLayer(coreRasterLayer),
    PopupSource by PopupSourceImpl(coreRasterLayer),
    TimeAware by TimeAwareImpl(coreRasterLayer) {

    /**
     * Caches this wrapper against its core layer, so converting that core layer later yields this
     * instance.
     */
    init {
        if (addToCache) {
            Factory.cache(coreRasterLayer, this)
        }
    }

    /**
     * Creates a raster layer from a raster data set obtained from the given [item].
     */
    public constructor(item: Item) : this(CoreRasterLayer(item.coreItem), addToCache = true) {
        // Records the caller's Item on the layer once the core layer has been built from
        // item.coreItem.
        _item = item
    }

    /**
     * Creates a rasterLayer from the given [raster] for display in a map.
     */
    public constructor(raster: Raster) : this(CoreRasterLayer(raster.coreRaster), true) {
        // Keeps the caller's Raster, so the raster getter returns that same instance without
        // converting the core raster.
        _raster = raster
    }

    /**
     * Null until set by the raster constructor or filled by the first successful read.
     */
    private var _raster: Raster? = null
    /**
     * The raster data set for this raster layer.
     *
     * @return the raster data set for this raster layer.
     */
    public val raster: Raster?
        get() = _raster ?: Raster.Factory.convertToPublic(coreRasterLayer.raster).also {
            // Caches only a non-null conversion. If the core raster converts to null, every read
            // queries the core layer again.
            _raster = it
        }

    /**
     * Null means no renderer has been cached yet, so the next read queries the core layer.
     */
    private var _renderer: RasterRenderer? = null
    /**
     * A [RasterRenderer] object that defines the symbology for the layer's raster dataset. A raster's
     * band count, raster type, and description can determine the types of renderers available.
     *
     * @return the raster renderer defining how the layer will be displayed.
     */
    public var renderer: RasterRenderer?
        get() = _renderer ?: RasterRenderer.Factory.convertToPublic(coreRasterLayer.renderer).also {
            // Same caching rule as raster: a null result is not kept and is retried on the next
            // read.
            _renderer = it
        }
        /**
         * Sets the renderer of the layer.
         *
         * @param value the set renderer of the layer
         */
        set(value) {
            // Updates the cache before the core layer. Setting null clears both, so the next read
            // asks the core layer again.
            _renderer = value
            coreRasterLayer.renderer = value?.coreRasterRenderer
        }

    /**
     * The cast assumes the core clone is a raster layer. The non-null assertion throws if the
     * factory returns null.
     */
    override fun clone(): RasterLayer = Factory.convertToPublic(coreRasterLayer.clone() as CoreRasterLayer)!!

    public object Factory : WrapperCachingFactory<CoreRasterLayer, RasterLayer>(::RasterLayer)
}
