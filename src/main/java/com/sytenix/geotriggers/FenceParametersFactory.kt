/*
 * Turns a core fence-parameters object into its public wrapper by reading its type tag and passing
 * it, cast to the matching core subclass, to that subclass's factory; FenceParameters.Factory
 * extends this class.
 */
package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreFeatureFenceParameters
import com.sytenix.internal.jni.CoreFenceParameters
import com.sytenix.internal.jni.CoreFenceParametersType
import com.sytenix.internal.jni.CoreGraphicFenceParameters
import com.sytenix.internal.jni.CoreGraphicsOverlayFenceParameters
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Factory to convert a CoreFenceParameters to a FenceParameters.
 */
public open class FenceParametersFactory: ArcGISFactory<CoreFenceParameters, FenceParameters>() {

  /*
   * Converts [coreObject] to a [FenceParameters].
   */
  override fun convertToPublic(coreObject: CoreFenceParameters?): FenceParameters? {
    // Stays null for null input or an unmatched type tag.
    var fenceParameters: FenceParameters? = null

    if (coreObject != null) {
      fenceParameters = when (coreObject.objectType) {
        CoreFenceParametersType.FEATUREFENCEPARAMETERS -> {
          // Casts follow the tag, so a mismatched runtime class throws ClassCastException; !!
          // throws if the subtype factory yields null.
          FeatureFenceParameters.Factory.convertToPublic(coreObject as CoreFeatureFenceParameters?)!!
        }
        CoreFenceParametersType.GRAPHICFENCEPARAMETERS -> {
          GraphicFenceParameters.Factory.convertToPublic(coreObject as CoreGraphicFenceParameters?)!!
        }
        CoreFenceParametersType.GRAPHICSOVERLAYFENCEPARAMETERS -> {
          GraphicsOverlayFenceParameters.Factory.convertToPublic(coreObject as CoreGraphicsOverlayFenceParameters?)!!
        }
        else -> {null}
      }
    }
    return fenceParameters
  }
}
