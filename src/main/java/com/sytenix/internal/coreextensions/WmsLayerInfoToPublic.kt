/*
 * Converts a CoreElement's layer-info value into a public WmsLayerInfo through its factory.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreInstanceId
import com.sytenix.mapping.layers.WmsLayerInfo

internal object WmsLayerInfoToPublic : (CoreElement) -> WmsLayerInfo? {
    override fun invoke(element: CoreElement): WmsLayerInfo? {
      // The non-null cast throws if the value is not a CoreInstanceId, and it also throws if the
      // value is null.
      return WmsLayerInfo.Factory.convertToPublic(element.valueAsWMSLayerInfo as CoreInstanceId)
    }
}
