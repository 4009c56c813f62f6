package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelDeconflictionStrategy

/**
 * Describes how features are chosen to show the labels in a group of overlapping features when two
 * or more of the features' labels are overlapping in the map display.
 */
public sealed class LabelDeconflictionStrategy(
    internal val coreLabelDeconflictionStrategy: CoreLabelDeconflictionStrategy
) {
    /**
     * Labels of features placed first then the rest are placed based on label size in ascending order.
     */
    public object Automatic : LabelDeconflictionStrategy(CoreLabelDeconflictionStrategy.AUTOMATIC)

    /**
     * Decreases label density as the user zooms out, the displayed labels may change during panning.
     */
    public object Dynamic : LabelDeconflictionStrategy(CoreLabelDeconflictionStrategy.DYNAMIC)

    /**
     * All but the 1st label will be suppressed from each group of features.
     */
    public object None : LabelDeconflictionStrategy(CoreLabelDeconflictionStrategy.NONE)

    /**
     * Decreases label density as the user zooms out, the displayed labels will not change during panning.
     */
    public object Static : LabelDeconflictionStrategy(CoreLabelDeconflictionStrategy.STATIC)

    /**
     * Decreases label density as the user zooms out and prevents new label candidates from
     * attempting to be placed during panning.
     */
    public object DynamicNeverRemove : LabelDeconflictionStrategy(CoreLabelDeconflictionStrategy.DYNAMICNEVERREMOVE)

    /**
     * Converts core strategies into the public singleton objects. Values read from the core
     * therefore keep identity with the objects callers pass in.
     */
    internal object Factory {
        fun convertToPublic(coreLabelDeconflictionStrategy: CoreLabelDeconflictionStrategy): LabelDeconflictionStrategy {
            // No else branch. A value added to the core enum breaks compilation until it is
            // mapped, so no strategy is silently dropped.
            return when (coreLabelDeconflictionStrategy) {
                CoreLabelDeconflictionStrategy.AUTOMATIC -> Automatic
                CoreLabelDeconflictionStrategy.DYNAMIC -> Dynamic
                CoreLabelDeconflictionStrategy.NONE -> None
                CoreLabelDeconflictionStrategy.STATIC -> Static
                // The core name has no word separators. The public object splits it into
                // DynamicNeverRemove.
                CoreLabelDeconflictionStrategy.DYNAMICNEVERREMOVE -> DynamicNeverRemove
            }
        }
    }
}
