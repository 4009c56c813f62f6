package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelTextOrientation

/**
 * Indicates how text is oriented relative to line or area features.
 */
public sealed class LabelTextOrientation(
  internal val coreLabelTextOrientation: CoreLabelTextOrientation
) {

    /**
     * Orients labels automatically.
     */
    public object Automatic : LabelTextOrientation(CoreLabelTextOrientation.AUTOMATIC)

    /**
     * Orients labels to the direction.
     */
    public object Direction : LabelTextOrientation(CoreLabelTextOrientation.DIRECTION)

    /**
     * Orients labels to the screen.
     */
    public object Screen : LabelTextOrientation(CoreLabelTextOrientation.SCREEN)

    /**
     * Maps each core orientation value to its singleton object, so equal orientations are the same
     * instance.
     */
    public object Factory {

        public fun convertToPublic(coreLabelTextOrientation: CoreLabelTextOrientation): LabelTextOrientation {
            // This when has no else branch, so adding a core orientation value requires a matching
            // case here.
            return when (coreLabelTextOrientation) {
                CoreLabelTextOrientation.AUTOMATIC -> Automatic
                CoreLabelTextOrientation.DIRECTION -> Direction
                CoreLabelTextOrientation.SCREEN -> Screen
            }
        }
    }
}
