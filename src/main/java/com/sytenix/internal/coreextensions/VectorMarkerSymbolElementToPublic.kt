/*
 * Converts a CoreElement into a public VectorMarkerSymbolElement by reading the element's typed
 * value and delegating to the VectorMarkerSymbolElement factory.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.mapping.symbology.VectorMarkerSymbolElement

internal object VectorMarkerSymbolElementToPublic : (CoreElement) -> VectorMarkerSymbolElement? {
    override fun invoke(element: CoreElement): VectorMarkerSymbolElement? {
      return VectorMarkerSymbolElement.Factory.convertToPublic(element.valueAsVectorMarkerSymbolElement)
    }
}
