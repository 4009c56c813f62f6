/*
 * Wraps each CoreSimpleLineSymbolStyle constant in a singleton subclass of a sealed class, so
 * public code works with fixed objects while each object keeps its core value for passing down to
 * native code. Factory.convertToPublic goes the other way and maps a core value back to its
 * matching singleton. The object list and the mapping must stay in step: a new core constant needs
 * both a new object and a new branch.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSimpleLineSymbolStyle

/**
 * An enumeration of simple line styles.
 *
 */
public sealed class SimpleLineSymbolStyle(internal val coreSimpleLineSymbolStyle: CoreSimpleLineSymbolStyle) {

    /**
     * (-----)
     *
     */
    public object Dash : SimpleLineSymbolStyle(CoreSimpleLineSymbolStyle.DASH)

    /**
     * (-.-.-.)
     *
     */
    public object DashDot : SimpleLineSymbolStyle(CoreSimpleLineSymbolStyle.DASHDOT)

    /**
     * (-..-..)
     *
     */
    public object DashDotDot : SimpleLineSymbolStyle(CoreSimpleLineSymbolStyle.DASHDOTDOT)

    /**
     * (.......)
     *
     */
    public object Dot : SimpleLineSymbolStyle(CoreSimpleLineSymbolStyle.DOT)

    /**
     * No line.
     *
     */
    public object Null : SimpleLineSymbolStyle(CoreSimpleLineSymbolStyle.NULL)

    /**
     * (______)
     *
     */
    public object Solid : SimpleLineSymbolStyle(CoreSimpleLineSymbolStyle.SOLID)

    /**
     * (_ _ _)
     *
     */
    public object LongDash : SimpleLineSymbolStyle(CoreSimpleLineSymbolStyle.LONGDASH)

    /**
     * (_ . _)
     *
     */
    public object LongDashDot : SimpleLineSymbolStyle(CoreSimpleLineSymbolStyle.LONGDASHDOT)

    /**
     * (-  -  -)
     *
     */
    public object ShortDash : SimpleLineSymbolStyle(CoreSimpleLineSymbolStyle.SHORTDASH)

    /**
     * (- . - .)
     *
     */
    public object ShortDashDot : SimpleLineSymbolStyle(CoreSimpleLineSymbolStyle.SHORTDASHDOT)

    /**
     * (- .. - ..)
     *
     */
    public object ShortDashDotDot : SimpleLineSymbolStyle(CoreSimpleLineSymbolStyle.SHORTDASHDOTDOT)

    /**
     * (.....)
     *
     */
    public object ShortDot : SimpleLineSymbolStyle(CoreSimpleLineSymbolStyle.SHORTDOT)


    /**
     * Factory is internal, so only this module can turn core values into public styles.
     */
    internal object Factory {
        /**
         * Returns one of the shared singletons and never allocates, so callers may compare results
         * by identity or with ==.
         */
        fun convertToPublic(coreSimpleLineSymbolStyle: CoreSimpleLineSymbolStyle): SimpleLineSymbolStyle {
            // This when is an expression with no else branch, so it must cover every core
            // constant; an unmapped constant stops compilation until a branch is added.
            return when(coreSimpleLineSymbolStyle) {
                CoreSimpleLineSymbolStyle.DASH -> Dash
                CoreSimpleLineSymbolStyle.DASHDOT -> DashDot
                CoreSimpleLineSymbolStyle.DASHDOTDOT -> DashDotDot
                CoreSimpleLineSymbolStyle.DOT -> Dot
                // Null is a style meaning no line is drawn; it is a real object and never a Kotlin
                // null.
                CoreSimpleLineSymbolStyle.NULL -> Null
                CoreSimpleLineSymbolStyle.SOLID -> Solid
                CoreSimpleLineSymbolStyle.LONGDASH -> LongDash
                CoreSimpleLineSymbolStyle.LONGDASHDOT -> LongDashDot
                CoreSimpleLineSymbolStyle.SHORTDASH -> ShortDash
                CoreSimpleLineSymbolStyle.SHORTDASHDOT -> ShortDashDot
                CoreSimpleLineSymbolStyle.SHORTDASHDOTDOT -> ShortDashDotDot
                CoreSimpleLineSymbolStyle.SHORTDOT -> ShortDot
            }
        }
    }
}
