/*
 * Wraps each CoreFenceParametersType constant in a singleton of a sealed class, and the Factory
 * maps a core constant back to its singleton so callers can compare by identity.
 */
package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreFenceParametersType

/**
 * Describes a fence parameters type.
 */
public sealed class FenceParametersType(internal val coreFenceParametersType: CoreFenceParametersType) {

  /**
   * Inside this class these names resolve to the nested objects, not to the same-named
   * fence-parameter classes.
   */
  public object GraphicFenceParameters: FenceParametersType(CoreFenceParametersType.GRAPHICFENCEPARAMETERS)
  public object FeatureFenceParameters: FenceParametersType(CoreFenceParametersType.FEATUREFENCEPARAMETERS)
  public object GraphicsOverlayFenceParameters: FenceParametersType(CoreFenceParametersType.GRAPHICSOVERLAYFENCEPARAMETERS)

  /**
   * Factory to convert a [CoreFenceParametersType] to a [FenceParametersType].
   */
  internal object Factory {
    /**
     * Converts a [CoreFenceParametersType] to a [FenceParametersType].
     */
    fun convertToPublic(coreFenceParametersType: CoreFenceParametersType): FenceParametersType {
      // With no else branch, this compiles only while every core constant has a case.
      return when (coreFenceParametersType) {
        CoreFenceParametersType.GRAPHICFENCEPARAMETERS -> GraphicFenceParameters
        CoreFenceParametersType.FEATUREFENCEPARAMETERS -> FeatureFenceParameters
        CoreFenceParametersType.GRAPHICSOVERLAYFENCEPARAMETERS -> GraphicsOverlayFenceParameters
      }
    }
  }
}
