/*
 * Converts a CoreElement into a public WmtsTileMatrixSet by reading the element's tile-matrix-set
 * value and delegating to that type's factory.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.mapping.layers.WmtsTileMatrixSet

internal object WmtsTileMatrixSetToPublic : (CoreElement) -> WmtsTileMatrixSet? {
    override fun invoke(element: CoreElement): WmtsTileMatrixSet? {
      return WmtsTileMatrixSet.Factory.convertToPublic(element.valueAsWMTSTileMatrixSet)
    }
}
