package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelStackBreakPosition

/** Position at which to attempt the first stack line break in a split stack label. */
public sealed class LabelStackBreakPosition(internal val coreLabelStackBreakPosition: CoreLabelStackBreakPosition) {
    /** The break position is chosen automatically. */
    public object Automatic : LabelStackBreakPosition(CoreLabelStackBreakPosition.AUTOMATIC)

    /** Attempt to split the label after the first occurrence of any string defined. */
    public object After : LabelStackBreakPosition(CoreLabelStackBreakPosition.AFTER)

    /** Attempt to split the label before the first occurrence of any string defined. */
    public object Before : LabelStackBreakPosition(CoreLabelStackBreakPosition.BEFORE)

    internal object Factory {
        fun convertToPublic(coreLabelStackBreakPosition: CoreLabelStackBreakPosition): LabelStackBreakPosition {
            // Each core constant maps to exactly one singleton, so converting
            // coreLabelStackBreakPosition back returns the same object. A missing case fails
            // compilation because there is no else.
            return when (coreLabelStackBreakPosition) {
                CoreLabelStackBreakPosition.AUTOMATIC -> Automatic
                CoreLabelStackBreakPosition.AFTER -> After
                CoreLabelStackBreakPosition.BEFORE -> Before
            }
        }
    }
}
