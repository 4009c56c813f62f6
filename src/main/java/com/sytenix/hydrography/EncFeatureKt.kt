@file:JvmName("EncFeatureKt")

package com.sytenix.hydrography

import com.sytenix.internal.jni.CoreElement

/**
 * The core element built from this feature's core ENC feature.
 */
internal val EncFeature.coreElementForEncFeature: CoreElement
    get() = CoreElement.fromENCFeature(coreEncFeature)
