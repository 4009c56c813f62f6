/*
 * Converts a CoreElement into a public WmsFeature by passing the element's WMS feature value to
 * that type's factory.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.mapping.layers.WmsFeature

internal object WmsFeatureToPublic : (CoreElement) -> WmsFeature? {
    override fun invoke(element: CoreElement): WmsFeature? {
      return WmsFeature.Factory.convertToPublic(element.valueAsWMSFeature)
    }
}
