package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreFeatureRenderingMode

/**
 * The FeatureRenderingMode enumeration provides the different
 * methods of rendering a feature layer.
 */
public sealed class FeatureRenderingMode(
    internal val coreFeatureRenderingMode: CoreFeatureRenderingMode
) {
    /**
     * Features will automatically switch between static and dynamic rendering
     * based on whether the renderer has multiple visual variables or simple shapes which can be
     * drawn on top of each other.
     */
    public object Automatic : FeatureRenderingMode(CoreFeatureRenderingMode.AUTOMATIC)

    /**
     * Static rendering mode, where a image
     * representation of each feature exists. This rendering method is
     * generally faster when querying the features in the layer, but
     * significantly slower to update the rendering when using renderers
     * with dynamic visual variables such as [RotationVisualVariable].
     */
    public object Static : FeatureRenderingMode(CoreFeatureRenderingMode.STATIC)

    /**
     * Dynamic rendering mode, where the rendered
     * image will be dynamically updated with each draw. This rendering
     * method allows for slower querying of the features in the layer, but
     * faster updates to the rendering when using dynamic visual variables.
     */
    public object Dynamic : FeatureRenderingMode(CoreFeatureRenderingMode.DYNAMIC)

    /**
     * Turns a core rendering mode into its public singleton, so results can be compared with ===
     * or matched in a when.
     */
    internal object Factory {
        fun convertToPublic(
            coreFeatureRenderingMode: CoreFeatureRenderingMode
        ): FeatureRenderingMode =
            when (coreFeatureRenderingMode) {
                // There is no else branch, so adding a core rendering mode makes this fail to
                // compile until it gets a public object and a branch.
                CoreFeatureRenderingMode.AUTOMATIC -> Automatic
                CoreFeatureRenderingMode.STATIC -> Static
                CoreFeatureRenderingMode.DYNAMIC -> Dynamic
            }
    }
}
