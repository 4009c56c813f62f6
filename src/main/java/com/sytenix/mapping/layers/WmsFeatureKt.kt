@file:JvmName("WmsFeatureKt")

package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

/**
 * Create a [CoreElement] from a [WmsFeature].
 */
internal val WmsFeature.coreElementForWmsFeature: CoreElement
    get() = CoreElement.fromWMSFeature(coreWmsFeature)
