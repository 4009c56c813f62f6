package com.sytenix.mapping.layers

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreWMSService
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A **WmsService** object is an OGC Web Map Service (WMS).
 */
public class WmsService internal constructor(
  internal val coreWmsService: CoreWMSService
) : Loadable by LoadableImplWithCore(coreWmsService) {
  /**
   * Converted once on first read, so every later read returns the same map instance.
   */
  private var _customParameters: MutableDictionaryImpl<String, String>? = null
  /**
   * Cached only once non-null; while the core object yields null, each read converts again and
   * picks up a later value.
   */
  private var _serviceInfo: WmsServiceInfo? = null

  /**
   * Constructs a **WmsService**.
   *
   * @param url The URL to the Web Map Service.
   */
  public constructor(url: String) : this(
    coreWmsService = CoreWMSService(url)
  )

  /**
   * Custom request parameters to be added to the query part of the URI.
   */
  public val customParameters: Map<String, String>
    get() =
      _customParameters ?: coreWmsService.customParameters.convertToPublic<String, String>().also { _customParameters = it }

  /**
   * The WMS service information, such as the name, title, or description.
   */
  public val serviceInfo: WmsServiceInfo?
    get() = _serviceInfo ?: WmsServiceInfo.Factory.convertToPublic(coreWmsService.serviceInfo).also { _serviceInfo = it }

  /**
   * The URL to the WMS service.
   */
  public val url: String get() = coreWmsService.url

  /**
   * Gets the version of the WMS service.
   */
  public val version: WmsVersion get() = WmsVersion.Factory.convertToPublic(coreWmsService.version)

  /**
   * Plain wrapping factory: the constructor takes no cache flag, unlike WmsLayerInfo and
   * WmsSublayer.
   */
  internal object Factory : WrappingFactory<CoreWMSService, WmsService>(::WmsService)
}
