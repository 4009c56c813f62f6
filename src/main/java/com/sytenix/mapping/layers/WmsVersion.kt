/*
 * Represents each supported WMS version as a sealed singleton wrapping its CoreWMSVersion, and
 * Factory maps core values back to those singletons.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreWMSVersion

/**
 * The available WMS service versions.
 */
public sealed class WmsVersion private constructor(
  internal val coreWmsVersion: CoreWMSVersion
) {
  /**
   * Version 1.1.0.
   */
  public object V1_1_0 : WmsVersion(CoreWMSVersion.V110)

  /**
   * Version 1.1.1.
   */
  public object V1_1_1 : WmsVersion(CoreWMSVersion.V111)

  /**
   * Version 1.3.0.
   */
  public object V1_3_0 : WmsVersion(CoreWMSVersion.V130)

  internal object Factory {
    /**
     * The when has no else branch, so it must cover every CoreWMSVersion constant; a new core
     * constant needs its own branch here.
     */
    fun convertToPublic(coreWmsVersion: CoreWMSVersion): WmsVersion =
      when (coreWmsVersion) {
        CoreWMSVersion.V110 -> WmsVersion.V1_1_0
        CoreWMSVersion.V111 -> WmsVersion.V1_1_1
        CoreWMSVersion.V130 -> WmsVersion.V1_3_0
      }
  }
}
