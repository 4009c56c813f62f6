package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelTextLayout

/**
 * Provides the way labels of the text will be oriented relative to line or area features.
 */
public sealed class LabelTextLayout(internal val coreLabelTextLayout: CoreLabelTextLayout) {

    /**
     * Orients labels automatically.
     */
    public object Automatic : LabelTextLayout(CoreLabelTextLayout.AUTOMATIC)

    /**
     * Orients labels horizontally.
     */
    public object Horizontal : LabelTextLayout(CoreLabelTextLayout.HORIZONTAL)

    /**
     * Orients labels perpendicular to the line feature.
     */
    public object Perpendicular : LabelTextLayout(CoreLabelTextLayout.PERPENDICULAR)

    /**
     * Orients labels straight.
     */
    public object Straight : LabelTextLayout(CoreLabelTextLayout.STRAIGHT)

    /**
     * Orients labels to follow the feature.
     */
    public object FollowFeature : LabelTextLayout(CoreLabelTextLayout.FOLLOWFEATURE)

    /**
     * Maps each core layout value back to the matching singleton object, so results can be
     * compared by identity.
     */
    public object Factory {

        public fun convertToPublic(coreLabelTextLayout: CoreLabelTextLayout): LabelTextLayout {
            // This when has no else branch, so each CoreLabelTextLayout value needs its own case
            // here; a value without one stops this from compiling.
            return when (coreLabelTextLayout) {
                CoreLabelTextLayout.AUTOMATIC -> Automatic
                CoreLabelTextLayout.HORIZONTAL -> Horizontal
                CoreLabelTextLayout.PERPENDICULAR -> Perpendicular
                CoreLabelTextLayout.STRAIGHT -> Straight
                CoreLabelTextLayout.FOLLOWFEATURE -> FollowFeature
            }
        }
    }
}
