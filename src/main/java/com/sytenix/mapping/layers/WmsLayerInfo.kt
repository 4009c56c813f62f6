package com.sytenix.mapping.layers

import com.sytenix.geometry.Envelope
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreWMSLayerInfo
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A **WmsLayerInfo** object represents a layer in a WMS service as found in a service info object.
 * A **WmsLayerInfo** object may contain one or more sublayers.
 */
public class WmsLayerInfo internal constructor(
  internal val coreWmsLayerInfo: CoreWMSLayerInfo,
  addToCache: Boolean
) {

  /**
   * Caches the converted extent; a null result is not stored, so a later read asks the core object
   * again.
   */
  private var _extent: Envelope? = null

  init {
    // Registers this wrapper against its core object so the factory can return this instance for
    // it instead of building another.
    if (addToCache) {
      Factory.cache(coreWmsLayerInfo, this)
    }
  }

  /**
   * The description for the WMS layer.
   */
  public val description: String get() = coreWmsLayerInfo.description

  /**
   * The layer extent.
   */
  public val extent: Envelope?
    get() = _extent ?: Envelope.Factory.convertToPublic(coreWmsLayerInfo.extent).also { _extent = it }

  /**
   * The fixed image height.
   */
  public val fixedImageHeight: Int get() = coreWmsLayerInfo.fixedImageHeight

  /**
   * The fixed image width.
   */
  public val fixedImageWidth: Int get() = coreWmsLayerInfo.fixedImageWidth

  /**
   * The keywords that describe the layer, as exposed by the WMS service.
   */
  public val keywords: List<String> get() = coreWmsLayerInfo.keywords.convertToPublic()

  /**
   * The name of the WMS layer.
   */
  public val name: String get() = coreWmsLayerInfo.name

  /**
   * A value indicating if the WMS layer is opaque or transparent.
   */
  public val opaque: Boolean get() = coreWmsLayerInfo.opaque

  /**
   * A value indicating if the WMS layer is queryable.
   */
  public val queryable: Boolean get() = coreWmsLayerInfo.queryable

  /**
   * The spatial references associated with the WMS layer.
   */
  public val spatialReferences: List<SpatialReference>
    get() = coreWmsLayerInfo.spatialReferences.convertToPublic()

  /**
   * The styles associated with the WMS layer.
   */
  public val styles: List<String> get() = coreWmsLayerInfo.styles.convertToPublic()

  /**
   * The title of the WMS layer.
   */
  public val title: String get() = coreWmsLayerInfo.title

  /**
   * The sublayer information for any nested WMS layers.
   */
  public val sublayerInfos: List<WmsLayerInfo>
    get() = coreWmsLayerInfo.sublayerInfos.convertToPublic()

  /**
   * The constructor reference carries the addToCache flag, letting the factory choose whether a
   * new wrapper registers itself.
   */
  internal object Factory : WrapperCachingFactory<CoreWMSLayerInfo, WmsLayerInfo>(::WmsLayerInfo)
}
