package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelStackSeparatorBreakPosition

/** Preference for splitting text at the start of the [LabelStackSeparator]'s separator string or at the end. */
public sealed class LabelStackSeparatorBreakPosition(internal val coreLabelStackSeparatorBreakPosition: CoreLabelStackSeparatorBreakPosition) {
    /** The break position is chosen automatically. */
    public object Automatic : LabelStackSeparatorBreakPosition(CoreLabelStackSeparatorBreakPosition.AUTOMATIC)

    /** Attempt to split the label after the first occurrence of any string defined. */
    public object After : LabelStackSeparatorBreakPosition(CoreLabelStackSeparatorBreakPosition.AFTER)

    /** Attempt to split the label before the first occurrence of any string defined. */
    public object Before : LabelStackSeparatorBreakPosition(CoreLabelStackSeparatorBreakPosition.BEFORE)

    /**
     * This mirrors LabelStackBreakPosition case for case, but the two types are not
     * interchangeable. Each maps only its own core enum.
     */
    internal object Factory {
        fun convertToPublic(coreLabelStackSeparatorBreakPosition: CoreLabelStackSeparatorBreakPosition): LabelStackSeparatorBreakPosition {
            // There is no else branch, so a new core constant breaks compilation here until it is
            // mapped.
            return when (coreLabelStackSeparatorBreakPosition) {
                CoreLabelStackSeparatorBreakPosition.AUTOMATIC -> Automatic
                CoreLabelStackSeparatorBreakPosition.AFTER -> After
                CoreLabelStackSeparatorBreakPosition.BEFORE -> Before
            }
        }
    }
}
