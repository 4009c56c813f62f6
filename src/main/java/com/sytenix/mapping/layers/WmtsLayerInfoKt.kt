@file:JvmName("WmtsLayerInfoKt")

package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

/**
 * Converts this [WmtsLayerInfo] object into corresponding platform-specific core element.
 *
 * @suppress
 */
public val WmtsLayerInfo.coreElementForWmtsLayerInfo: CoreElement
    get() = CoreElement.fromWMTSLayerInfo(coreWmtsLayerInfo)
