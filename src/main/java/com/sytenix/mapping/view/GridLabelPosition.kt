package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreGridLabelPosition

/**
 * The GridLabelPosition defines the locations in which the coordinate labels will
 * be placed around the MapView / SceneView.
 */
public sealed class GridLabelPosition private constructor(
    internal val coreGridLabelPosition: CoreGridLabelPosition
) {

    /**
     * The labels will be placed on the left and top of the map.
     */
    public object Geographic : GridLabelPosition(CoreGridLabelPosition.GEOGRAPHIC)

    /**
     * The labels will be placed on the left and bottom of the map.
     */
    public object BottomLeft : GridLabelPosition(CoreGridLabelPosition.BOTTOMLEFT)

    /**
     * The labels will be placed on the right and bottom of the map.
     */
    public object BottomRight : GridLabelPosition(CoreGridLabelPosition.BOTTOMRIGHT)

    /**
     * The labels will be placed on the top and left of the map.
     */
    public object TopLeft : GridLabelPosition(CoreGridLabelPosition.TOPLEFT)

    /**
     * The labels will be placed on the top and right of the map.
     */
    public object TopRight : GridLabelPosition(CoreGridLabelPosition.TOPRIGHT)

    /**
     * The labels will be placed at the center of each grid line.
     */
    public object Center : GridLabelPosition(CoreGridLabelPosition.CENTER)

    /**
     * The labels will be placed on all sides of the map.
     */
    public object AllSides : GridLabelPosition(CoreGridLabelPosition.ALLSIDES)

    /**
     * Each core constant maps to exactly one singleton, so positions read from a grid can be
     * compared with == or ===.
     */
    internal object Factory {
        fun convertToPublic(coreGridLabelPosition: CoreGridLabelPosition): GridLabelPosition {
            // As an expression this when must be exhaustive; a new core constant needs a branch
            // here before the code compiles.
            return when (coreGridLabelPosition) {
                CoreGridLabelPosition.GEOGRAPHIC -> Geographic
                CoreGridLabelPosition.BOTTOMLEFT -> BottomLeft
                CoreGridLabelPosition.BOTTOMRIGHT -> BottomRight
                CoreGridLabelPosition.TOPLEFT -> TopLeft
                CoreGridLabelPosition.TOPRIGHT -> TopRight
                CoreGridLabelPosition.CENTER -> Center
                CoreGridLabelPosition.ALLSIDES -> AllSides
            }
        }
    }
}
