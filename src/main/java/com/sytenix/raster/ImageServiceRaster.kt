package com.sytenix.raster

import com.sytenix.arcgisservices.ArcGISImageServiceInfo
import com.sytenix.internal.jni.CoreImageServiceRaster
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A raster that uses an image service as its source.
 */
public class ImageServiceRaster internal constructor(internal val coreImageServiceRaster: CoreImageServiceRaster): Raster(coreImageServiceRaster) {
    /**
     * Creates an ImageServiceRaster using the provided image service URI string.
     */
    public constructor(url: String) : this(CoreImageServiceRaster(url))

    /**
     * Holds either the wrapper from the last read or the caller's own instance from the setter, so
     * reads return a stable object.
     */
    private var _mosaicRule: MosaicRule? = null
    /**
     * The mosaic rule used for catalog image services.
     *
     * The image service specifies a mosaic method that is used as the default if this is null.
     * The mosaic criteria (such as AscendingOrder, etc.) specified on individual rasters
     * in the rasters property will still be used.
     */
    public var mosaicRule: MosaicRule?
        get() = _mosaicRule ?: run {
            // A null core rule gets cached as null, so the next read queries the core again.
            return@run MosaicRule.Factory.convertToPublic(coreImageServiceRaster.mosaicRule).also {
                _mosaicRule = it
            }
        }
        set(value) {
            // The cache is updated together with the core. A later read returns the caller's exact
            // instance, and null clears both so the service's default mosaic method applies.
            _mosaicRule = value
            coreImageServiceRaster.mosaicRule = value?.coreMosaicRule
        }

    private var _renderingRule: RenderingRule? = null
    /**
     * The rendering rule associated with the image service.
     *
     * Rendering rules automatically apply raster functions during image request operations.
     */
    public var renderingRule: RenderingRule?
        get() = _renderingRule ?: run {
            return@run RenderingRule.Factory.convertToPublic(coreImageServiceRaster.renderingRule).also {
                _renderingRule = it
            }
        }
        set(value) {
            // Same pattern as mosaicRule: the cache and the core always change together.
            _renderingRule = value
            coreImageServiceRaster.renderingRule = value?.coreRenderingRule
        }

    private var _serviceInfo: ArcGISImageServiceInfo? = null
    /**
     * Service information provides detailed information about raster data from an image service.
     */
    public val serviceInfo: ArcGISImageServiceInfo
        get() = _serviceInfo ?: run {
            // Cached after the first read. Later changes in the core's serviceInfo are not picked
            // up by this property.
            return@run ArcGISImageServiceInfo.Factory.convertToPublic(coreImageServiceRaster.serviceInfo).also {
                _serviceInfo = it
            }
        }


    /**
     * The image service URI associated with the raster.
     */
    public val url: String?
        get() = coreImageServiceRaster.getURL()

    public object Factory :
        WrappingFactory<CoreImageServiceRaster, ImageServiceRaster>({ ImageServiceRaster(it) })
}
