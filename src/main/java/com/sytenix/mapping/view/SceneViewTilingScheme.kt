package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreSceneViewTilingScheme

/**
 * Holds the type of tiling scheme. This tiling scheme is used when drawing web tiled layers in a 3D SceneView.
 */
public sealed class SceneViewTilingScheme(
    internal val coreSceneViewTilingScheme: CoreSceneViewTilingScheme
) {
    /**
     * The total number of column tiles for level 0 is `2`.
     * The total number of row tiles for level 0 is `1`.
     */
    public object Geographic : SceneViewTilingScheme(CoreSceneViewTilingScheme.GEOGRAPHIC)

    /**
     * The total number of column tiles for level 0 is `1`.
     * The total number of row tiles for level 0 is `1`.
     */
    public object WebMercator : SceneViewTilingScheme(CoreSceneViewTilingScheme.WEBMERCATOR)

    internal object Factory {
        /**
         * Returns the object built with the matching core value, which inverts the constructor
         * arguments above. With no else branch, a new core constant fails compilation until it is
         * mapped here.
         */
        fun convertToPublic(coreSceneViewTilingScheme: CoreSceneViewTilingScheme) : SceneViewTilingScheme {
            return when (coreSceneViewTilingScheme) {
                CoreSceneViewTilingScheme.GEOGRAPHIC -> Geographic
                CoreSceneViewTilingScheme.WEBMERCATOR -> WebMercator
            }
        }
    }
}
