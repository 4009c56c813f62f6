@file:JvmName("WmtsTileMatrixKt")

package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

/**
 * Converts this [WmtsTileMatrix] object into corresponding platform-specific core element.
 *
 * @suppress
 */
public val WmtsTileMatrix.coreElementForWmtsTileMatrix: CoreElement
    get() = CoreElement.fromWMTSTileMatrix(coreWmtsTileMatrix)
