@file:JvmName("WfsLayerInfoKt")

package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

/**
 * Create a [CoreElement] from a [WfsLayerInfo].
 */
internal val WfsLayerInfo.coreElementForWfsLayerInfo: CoreElement
    get() = CoreElement.fromWFSLayerInfo(coreWfsLayerInfo)
