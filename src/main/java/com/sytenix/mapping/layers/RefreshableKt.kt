@file:JvmName("RefreshableKt")

package com.sytenix.mapping.layers

/**
 * Extension function to retrieve the Public object from [Refreshable]
 */
internal fun <T> Refreshable.toPublicClass(): T = when (this) {
    is ArcGISTiledLayer,
    is FeatureLayer,
    is WmsLayer,
    is ArcGISMapImageLayer -> {
        // Unchecked cast. If T does not match the actual layer type, the failure appears where the
        // result is used, not here.
        this as T
    }

    else -> {
        // Any other Refreshable, including RefreshableImpl, cannot be converted and throws.
        throw UnsupportedOperationException("Cannot convert Refreshable to a public class")
    }
}
