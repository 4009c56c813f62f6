package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreVerticalAlignment

/**
 * Vertical alignment of the symbol with respect to the point geometry.
 */
public sealed class VerticalAlignment constructor(
    internal val coreVerticalAlignment: CoreVerticalAlignment
) {

    /**
     * Aligns the baseline or bottom edge of the text with the bottom edge of the cell containing the text.
     */
    public object Baseline : VerticalAlignment(CoreVerticalAlignment.BASELINE)

    /**
     * Aligns the bottom edge of the symbol with the bottom edge of the cell containing the symbol.
     */
    public object Bottom : VerticalAlignment(CoreVerticalAlignment.BOTTOM)

    /**
     * Aligns the middle of the symbol with the midpoint between the top and bottom edges of the cell
     * containing the symbol.
     */
    public object Middle : VerticalAlignment(CoreVerticalAlignment.MIDDLE)

    /**
     * Aligns the top edge of the text with the top edge of the cell containing the text.
     */
    public object Top : VerticalAlignment(CoreVerticalAlignment.TOP)

    /**
     * Each core value maps to one of the singleton objects, so results can be compared by
     * identity.
     */
    internal object Factory {
        /**
         * Maps a [CoreVerticalAlignment] to a [VerticalAlignment]
         */
        fun convertToPublic(coreVerticalAlignment: CoreVerticalAlignment): VerticalAlignment {
            // This is a `when` expression with no else branch, so it must list every core value. A
            // new core value stops this from compiling until a branch is added.
            return when (coreVerticalAlignment) {
                CoreVerticalAlignment.BASELINE -> Baseline
                CoreVerticalAlignment.BOTTOM -> Bottom
                CoreVerticalAlignment.MIDDLE -> Middle
                CoreVerticalAlignment.TOP -> Top
            }
        }
    }
}
