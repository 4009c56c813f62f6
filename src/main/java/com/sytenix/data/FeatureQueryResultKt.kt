package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * Gets a Core [CoreElement] from a [FeatureQueryResult] instance.
 */
internal fun FeatureQueryResult.getCoreElementForFeatureQueryResult(): CoreElement {
    // Wraps the result's underlying core handle so it can be passed where a generic core element
    // is expected.
    return CoreElement.fromFeatureQueryResult(coreFeatureQueryResult)
}
