@file:JvmName("WmtsTileMatrixSetKt")

package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

/**
 * Converts this [WmtsTileMatrixSet] object into corresponding platform-specific core element.
 *
 * @suppress
 */
public val WmtsTileMatrixSet.coreElementForWmtsTileMatrixSet: CoreElement
    get() = CoreElement.fromWMTSTileMatrixSet(coreWmtsTileMatrixSet)
