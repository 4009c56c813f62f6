package com.sytenix.mapping.floor

import com.sytenix.mapping.layers.ArcGISSceneLayer
import com.sytenix.mapping.layers.FeatureLayer

/**
 * Converts this FloorAware instance to a typed public class.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T: Any?> FloorAware.toPublicClass(): T {
    // Only ArcGISSceneLayer and FeatureLayer pass, and any other FloorAware throws. The cast to T
    // is unchecked, so a wrong T fails later where the result is used.
    return when (this) {
        is ArcGISSceneLayer, is FeatureLayer -> this
        else -> throw UnsupportedOperationException("Cannot convert FloorAware to a public class")
    } as T
}
