package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * Gets a Core [CoreElement] from a [FeatureSubtype] instance.
 */
internal fun FeatureSubtype.getCoreElementForFeatureSubtype(): CoreElement {
    // Wraps the subtype's core handle so it can be passed as a generic core element.
    return CoreElement.fromFeatureSubtype(coreFeatureSubtype)
}
