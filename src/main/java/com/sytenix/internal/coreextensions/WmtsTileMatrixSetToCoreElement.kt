/*
 * Casts its argument to WmtsTileMatrixSet and returns coreElementForWmtsTileMatrixSet; null or any
 * other type throws at the cast before conversion.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.mapping.layers.WmtsTileMatrixSet
import com.sytenix.mapping.layers.coreElementForWmtsTileMatrixSet

internal object WmtsTileMatrixSetToCoreElement: (Any?) -> CoreElement by { (it as WmtsTileMatrixSet).coreElementForWmtsTileMatrixSet }
