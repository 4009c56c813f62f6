package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelStackStrategy

/** Attribute that controls how the label text may split into multiple lines. */
public sealed class LabelStackStrategy(internal val coreLabelStackStrategy: CoreLabelStackStrategy) {
    /** The strategy is chosen automatically. */
    public object Automatic : LabelStackStrategy(CoreLabelStackStrategy.AUTOMATIC)

    /** Do not split label into a stack. */
    public object None : LabelStackStrategy(CoreLabelStackStrategy.NONE)

    /** Split label into a stack. */
    public object Allow : LabelStackStrategy(CoreLabelStackStrategy.ALLOW)

    internal object Factory {
        fun convertToPublic(coreLabelStackStrategy: CoreLabelStackStrategy): LabelStackStrategy {
            // There is no else branch, and each core constant returns its singleton. A constant
            // added to the core enum fails compilation until it is mapped here.
            return when (coreLabelStackStrategy) {
                CoreLabelStackStrategy.AUTOMATIC -> Automatic
                CoreLabelStackStrategy.NONE -> None
                CoreLabelStackStrategy.ALLOW -> Allow
            }
        }
    }
}
