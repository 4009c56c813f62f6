package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelRepeatStrategy

/** Repeat label strategies for available space within bounds of partially filled element. */
public sealed class LabelRepeatStrategy(internal val coreLabelRepeatStrategy: CoreLabelRepeatStrategy) {
    /** The strategy is chosen automatically. */
    public object Automatic : LabelRepeatStrategy(CoreLabelRepeatStrategy.AUTOMATIC)

    /** Do not repeat label. */
    public object None : LabelRepeatStrategy(CoreLabelRepeatStrategy.NONE)

    /** Repeat label. */
    public object Repeat : LabelRepeatStrategy(CoreLabelRepeatStrategy.REPEAT)

    internal object Factory {
        fun convertToPublic(coreLabelRepeatStrategy: CoreLabelRepeatStrategy): LabelRepeatStrategy {
            // Covers all three core constants. Equal core values always yield the same singleton
            // instance.
            return when (coreLabelRepeatStrategy) {
                CoreLabelRepeatStrategy.AUTOMATIC -> Automatic
                CoreLabelRepeatStrategy.NONE -> None
                CoreLabelRepeatStrategy.REPEAT -> Repeat
            }
        }
    }
}
