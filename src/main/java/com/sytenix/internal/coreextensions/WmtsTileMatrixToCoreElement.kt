/*
 * Casts its argument to WmtsTileMatrix and returns coreElementForWmtsTileMatrix; null or any other
 * type throws at the cast before conversion.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.mapping.layers.WmtsTileMatrix
import com.sytenix.mapping.layers.coreElementForWmtsTileMatrix

internal object WmtsTileMatrixToCoreElement: (Any?) -> CoreElement by { (it as WmtsTileMatrix).coreElementForWmtsTileMatrix }
