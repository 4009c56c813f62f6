package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreBingMapsLayerStyle

/**
 * Bing imagery styles.
 */
public sealed class BingMapsLayerStyle(
    internal val coreBingMapsLayerStyle: CoreBingMapsLayerStyle
) {
    /**
     * Aerial imagery.
     */
    public object Aerial : BingMapsLayerStyle(CoreBingMapsLayerStyle.AERIAL)

    /**
     * Hybrid imagery with roads.
     */
    public object Hybrid : BingMapsLayerStyle(CoreBingMapsLayerStyle.HYBRID)

    /**
     * Map cartography.
     */
    public object Road : BingMapsLayerStyle(CoreBingMapsLayerStyle.ROAD)

    public companion object Factory {
        /**
         * Internally converts the [CoreBingMapsLayerStyle] to an instance of [BingMapsLayerStyle].
         * @throws IllegalArgumentException if the value is CoreBingMapsLayerStyle.UNKNOWN.
         */
        public fun convertToPublic(coreBingMapsLayerStyle: CoreBingMapsLayerStyle): BingMapsLayerStyle {
            // The when has no else branch, so any new core style value must be handled here before
            // this compiles.
            return when (coreBingMapsLayerStyle) {
                CoreBingMapsLayerStyle.AERIAL -> Aerial
                CoreBingMapsLayerStyle.HYBRID -> Hybrid
                CoreBingMapsLayerStyle.ROAD -> Road
                // UNKNOWN has no public object, so the style getter on a layer throws when the
                // core reports it.
                CoreBingMapsLayerStyle.UNKNOWN -> throw IllegalArgumentException("Could not convert internal BingMapsLayerStyle value to public type.")
            }
        }
    }
}
