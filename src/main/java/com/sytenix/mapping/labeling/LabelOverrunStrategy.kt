package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelOverrunStrategy

/**
 * The strategy for whether a label may overrun its feature.
 */
public abstract class LabelOverrunStrategy private constructor(
    internal val coreLabelOverrunStrategy: CoreLabelOverrunStrategy
) {
    public object Factory {
        /**
         * This requires a non-null core value, and each result is one of three shared objects,
         * never a new instance.
         */
        public fun convertToPublic(coreLabelOverrunStrategy: CoreLabelOverrunStrategy): LabelOverrunStrategy {
            // There is no else branch, so adding a core constant breaks compilation until it is
            // mapped here.
            return when (coreLabelOverrunStrategy) {
                CoreLabelOverrunStrategy.AUTOMATIC -> Automatic
                CoreLabelOverrunStrategy.NONE -> None
                CoreLabelOverrunStrategy.ALLOW -> Allow
            }
        }
    }
    /**
     * Automatically choose the overrun strategy.
     */
    public object Automatic : LabelOverrunStrategy(CoreLabelOverrunStrategy.AUTOMATIC)

    /**
     * Do not allow labels to overrun.
     */
    public object None : LabelOverrunStrategy(CoreLabelOverrunStrategy.NONE)

    /**
     * Allow labels to overrun.
     */
    public object Allow : LabelOverrunStrategy(CoreLabelOverrunStrategy.ALLOW)
}
