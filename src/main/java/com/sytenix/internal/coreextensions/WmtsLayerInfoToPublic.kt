/*
 * Turns a CoreElement into a public WmtsLayerInfo by passing the element's layer-info value to
 * that type's factory.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.mapping.layers.WmtsLayerInfo

internal object WmtsLayerInfoToPublic : (CoreElement) -> WmtsLayerInfo? {
    override fun invoke(element: CoreElement): WmtsLayerInfo? {
      return WmtsLayerInfo.Factory.convertToPublic(element.valueAsWMTSLayerInfo)
    }
}
