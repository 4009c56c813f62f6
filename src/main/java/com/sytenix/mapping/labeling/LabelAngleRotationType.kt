package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelAngleRotationType

/**
 * The type of label rotation.
 */
public sealed class LabelAngleRotationType(
    internal val coreLabelAngleRotationType: CoreLabelAngleRotationType
) {
    /**
     * The rotation corresponds automatically to either [Arithmetic] or [Geographic]
     * based on the placement of the label with respect to the pole.
     */
    public object Automatic : LabelAngleRotationType(CoreLabelAngleRotationType.AUTOMATIC)

    /**
     * The rotation uses the Cartesian or arithmetic system, with 0 East, 90 North and the rotation
     * increasing counter-clockwise.
     */
    public object Arithmetic : LabelAngleRotationType(CoreLabelAngleRotationType.ARITHMETIC)

    /**
     * The rotation uses the Geographic system, with 0 North, 90 East and the rotation
     * increasing clockwise.
     */
    public object Geographic : LabelAngleRotationType(CoreLabelAngleRotationType.GEOGRAPHIC)

    /**
     * Maps core values back to the shared singleton objects, so a value read from the core
     * compares equal by identity (===) with Automatic, Arithmetic or Geographic.
     */
    internal object Factory {
        fun convertToPublic(coreLabelAngleRotationType: CoreLabelAngleRotationType): LabelAngleRotationType {
            // No else branch. If a value is added to the core enum, this when stops compiling
            // until the value is mapped here.
            return when (coreLabelAngleRotationType) {
                CoreLabelAngleRotationType.AUTOMATIC -> Automatic
                CoreLabelAngleRotationType.ARITHMETIC -> Arithmetic
                CoreLabelAngleRotationType.GEOGRAPHIC -> Geographic
            }
        }
    }
}
