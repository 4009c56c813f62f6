package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSceneSymbolAnchorPosition

/**
 * Holds the anchor point of the symbol with respect to the base of the symbol's graphic or the
 * base of the underlying feature or geometry.
 */
public sealed class SceneSymbolAnchorPosition (
    /**
     * The [CoreSceneSymbolAnchorPosition] wrapped by this SceneSymbolAnchorPosition.
     */
    internal val coreSceneSymbolAnchorPosition: CoreSceneSymbolAnchorPosition
) {
    /**
     * The anchor point of the 3D symbol is the top.
     */
    public object Top : SceneSymbolAnchorPosition( CoreSceneSymbolAnchorPosition.TOP)
    /**
     * The anchor point of the 3D symbol is the bottom.
     */
    public object Bottom : SceneSymbolAnchorPosition( CoreSceneSymbolAnchorPosition.BOTTOM)
    /**
     * The anchor point of the 3D symbol is the center.
     */
    public object Center : SceneSymbolAnchorPosition( CoreSceneSymbolAnchorPosition.CENTER)
    /**
     * The anchor point of the 3D symbol is the origin.
     */
    public object Origin : SceneSymbolAnchorPosition( CoreSceneSymbolAnchorPosition.ORIGIN)


    /**
     * Returns the same singleton for a given core value every time, so results can be compared by
     * identity.
     */
    public object Factory {

        /**
         * The when has no else branch, so every core anchor position must appear below. An
         * unmapped constant stops this from compiling.
         */
        public fun convertToPublic (coreSceneSymbolAnchorPosition: CoreSceneSymbolAnchorPosition ): SceneSymbolAnchorPosition = when (coreSceneSymbolAnchorPosition) {

            CoreSceneSymbolAnchorPosition.TOP -> Top

            CoreSceneSymbolAnchorPosition.BOTTOM-> Bottom

            CoreSceneSymbolAnchorPosition.CENTER-> Center

            CoreSceneSymbolAnchorPosition.ORIGIN-> Origin

        }
    }

}
