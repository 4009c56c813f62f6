package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelStackAlignment

/** Attribute indicating how the text elements in a split stack label are aligned. */
public sealed class LabelStackAlignment(internal val coreLabelStackAlignment: CoreLabelStackAlignment) {
    /** The alignment is chosen automatically. */
    public object Automatic : LabelStackAlignment(CoreLabelStackAlignment.AUTOMATIC)

    /** Align each line of the stack label based on its contents. */
    public object Dynamic : LabelStackAlignment(CoreLabelStackAlignment.DYNAMIC)

    /** Align each line of the stack label based on the alignment of the text symbol. */
    public object TextSymbol : LabelStackAlignment(CoreLabelStackAlignment.TEXTSYMBOL)

    internal object Factory {
        fun convertToPublic(coreLabelStackAlignment: CoreLabelStackAlignment): LabelStackAlignment {
            // There is no else branch. A constant added to the core enum stops this from compiling
            // until it is mapped, so it cannot fall through silently.
            return when (coreLabelStackAlignment) {
                CoreLabelStackAlignment.AUTOMATIC -> Automatic
                CoreLabelStackAlignment.DYNAMIC -> Dynamic
                CoreLabelStackAlignment.TEXTSYMBOL -> TextSymbol
            }
        }
    }
}
