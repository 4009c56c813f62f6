package com.sytenix.mapping.layers

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreWMSServiceInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A **WmsServiceInfo** object represents the service metadata of a WMS service.
 */
public class WmsServiceInfo internal constructor(
  internal val coreWmsServiceInfo: CoreWMSServiceInfo
) {

  /**
   * The description for the WMS service.
   */
  public val description: String get() = coreWmsServiceInfo.description

  /**
   * The supported image formats.
   */
  public val imageFormats: List<MapServiceImageFormat>
    get() = coreWmsServiceInfo.imageFormats.convertToPublic()

  /**
   * The keywords that describe the WMS service, as exposed by the WMS service.
   */
  public val keywords: List<String>
    get() = coreWmsServiceInfo.keywords.convertToPublic()

  /**
   * The name of the WMS service.
   */
  public val name: String get() = coreWmsServiceInfo.name

  /**
   * The title of the WMS service.
   */
  public val title: String get() = coreWmsServiceInfo.title

  /**
   * The layer information for the WMS service hierarchy.
   */
  public val layerInfos: List<WmsLayerInfo>
    get() = coreWmsServiceInfo.layerInfos.convertToPublic()

  /**
   * Plain wrapping factory with no cache flag; layerInfos is not memoized, so each read converts
   * the core list again.
   */
  internal object Factory : WrappingFactory<CoreWMSServiceInfo, WmsServiceInfo>(::WmsServiceInfo)
}
