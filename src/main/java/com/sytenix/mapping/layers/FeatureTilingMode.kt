package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreFeatureTilingMode

/**
 * The different possible modes for how the map server determines whether a feature will be rendered
 * as part of a tile or a separate graphic.
 */
public sealed class FeatureTilingMode(
    internal val coreFeatureTilingMode: CoreFeatureTilingMode
) {

    /**
     * The [FeatureTilingMode] with [CoreFeatureTilingMode.ENABLEDWHENSUPPORTED] value.
     * Tiled layers where features are supported will be rendered as part of the tile. The layer
     * will automatically fall back to sending requests for features on-demand when no cached tiles
     * are available.
     */
    public object EnabledWhenSupported : FeatureTilingMode(CoreFeatureTilingMode.ENABLEDWHENSUPPORTED)

    /**
     * The [FeatureTilingMode] with [CoreFeatureTilingMode.DISABLED] value.
     * Features will be rendered on-demand, as individual features.
     */
    public object Disabled : FeatureTilingMode(CoreFeatureTilingMode.DISABLED)

    /**
     * The [FeatureTilingMode] with [CoreFeatureTilingMode.ENABLEDWITHFULLRESOLUTIONWHENSUPPORTED] value.
     * Can only be used with service feature layers. The layer will behave like [EnabledWhenSupported],
     * except features are rendered using the full resolution tiling service which returns all
     * vertices in the dataset at full precision, the same geometry used by other services.
     *
     * The layer will automatically fall back to sending requests for features on-demand when no
     * full resolution tiles are available.
     */
    public object EnabledWithFullResolutionWhenSupported : FeatureTilingMode(
        CoreFeatureTilingMode.ENABLEDWITHFULLRESOLUTIONWHENSUPPORTED
    )

    /**
     * Each core constant maps to a singleton object, so converting the same value always returns
     * the same instance.
     */
    public object Factory {

        /**
         * Converts a given [CoreFeatureTilingMode] into a [FeatureTilingMode] instance.
         */
        public fun convertToPublic(coreFeatureTilingMode: CoreFeatureTilingMode) : FeatureTilingMode {
            // There is no else branch, so every CoreFeatureTilingMode constant must be listed. A
            // constant added to the core enum stops this from compiling until a case is added
            // here.
            return when (coreFeatureTilingMode) {
                CoreFeatureTilingMode.ENABLEDWHENSUPPORTED -> EnabledWhenSupported
                CoreFeatureTilingMode.DISABLED -> Disabled
                CoreFeatureTilingMode.ENABLEDWITHFULLRESOLUTIONWHENSUPPORTED -> EnabledWithFullResolutionWhenSupported
            }
        }

    }
}
