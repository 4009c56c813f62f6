/*
 * Maps a CoreElement to a public WmtsTileMatrix by passing the element's tile-matrix value to the
 * WmtsTileMatrix factory.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.mapping.layers.WmtsTileMatrix

internal object WmtsTileMatrixToPublic : (CoreElement) -> WmtsTileMatrix? {
    override fun invoke(element: CoreElement): WmtsTileMatrix? {
      return WmtsTileMatrix.Factory.convertToPublic(element.valueAsWMTSTileMatrix)
    }
}
