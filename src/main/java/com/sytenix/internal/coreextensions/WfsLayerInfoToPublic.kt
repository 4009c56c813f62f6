/*
 * Converts a CoreElement's layer-info value into a public WfsLayerInfo through its factory.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreInstanceId
import com.sytenix.mapping.layers.WfsLayerInfo

internal object WfsLayerInfoToPublic : (CoreElement) -> WfsLayerInfo? {
    override fun invoke(element: CoreElement): WfsLayerInfo? {
      // The non-null cast throws if the value is not a CoreInstanceId, and it also throws if the
      // value is null.
      return WfsLayerInfo.Factory.convertToPublic(element.valueAsWFSLayerInfo as CoreInstanceId)
    }
}
