package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.mapping.layers.WmtsTileMatrixSet
import com.sytenix.mapping.layers.getCoreElementForWmtsTileMatrixSet

/**
 * The cast throws on null or anything not a WmtsTileMatrixSet.
 */
private object WmtsTileMatrixSetToCoreElement: (Any?) -> CoreElement by { getCoreElementForWmtsTileMatrixSet(it as WmtsTileMatrixSet) }
