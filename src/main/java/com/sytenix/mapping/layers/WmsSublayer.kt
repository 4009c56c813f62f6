package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreWMSSublayer
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * An object representing a sublayer of a [WmsLayer].
 */
public class WmsSublayer internal constructor(
  internal val coreWmsSublayer: CoreWMSSublayer,
  addToCache: Boolean
) : LayerContent by LayerContentImpl(coreWmsSublayer) {

  /**
   * Filled on the first read of sublayerInfo, where the non-null assertion throws
   * NullPointerException if the core info converts to null.
   */
  private var _sublayerInfo: WmsLayerInfo? = null

  init {
    // Same self-registration as WmsLayerInfo, keyed on the core sublayer.
    if (addToCache) {
      Factory.cache(coreWmsSublayer, this)
    }
  }

  /**
   * The current style the WMS sublayer will use when rendering.
   */
  public var currentStyle: String
    get() = coreWmsSublayer.currentStyle
    set(value) {
      coreWmsSublayer.currentStyle = value
    }

  /**
   * Gets a [WmsLayerInfo] object containing sublayer properties.
   */
  public val sublayerInfo: WmsLayerInfo
    get() = _sublayerInfo
      ?: WmsLayerInfo.Factory.convertToPublic(coreWmsSublayer.sublayerInfo)!!
        .also { _sublayerInfo = it }

  /**
   * Returns a copy of this **WmsSublayer**.
   */
  public fun clone(): WmsSublayer {
    // The copy is wrapped through the factory; a null conversion throws NullPointerException.
    return Factory.convertToPublic(coreWmsSublayer.clone())!!
  }

  internal object Factory :
    WrapperCachingFactory<CoreWMSSublayer, WmsSublayer>(::WmsSublayer)
}
