package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelLineOrientation

/**
 * The line orientation used to position line labels.
 */
public abstract class LabelLineOrientation private constructor(
    internal val coreLabelLineOrientation: CoreLabelLineOrientation
) {
    /**
     * The constructor is private, so only the three nested objects exist, and conversion returns
     * those shared instances.
     */
    public object Factory {
        public fun convertToPublic(coreLabelLineOrientation: CoreLabelLineOrientation): LabelLineOrientation {
            // This is exhaustive without an else, so an unmapped new core constant is a compile
            // error rather than a silent fallback.
            return when (coreLabelLineOrientation) {
                CoreLabelLineOrientation.DIRECTION -> Direction
                CoreLabelLineOrientation.SCREEN -> Screen
                CoreLabelLineOrientation.UNCONSTRAINED -> Unconstrained
            }
        }
    }

    /**
     * An orientation based on the direction of the line.
     */
    public object Direction : LabelLineOrientation(CoreLabelLineOrientation.DIRECTION)

    /**
     * An orientation always up on the screen.
     */
    public object Screen : LabelLineOrientation(CoreLabelLineOrientation.SCREEN)

    /**
     * Unconstrained line orientation.
     */
    public object Unconstrained : LabelLineOrientation(CoreLabelLineOrientation.UNCONSTRAINED)
}
