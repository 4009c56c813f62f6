package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreStrokeSymbolLayerCapStyle

/**
 * Specifies whether the butt, round, or square cap line endings should be rendered.
 */
public sealed class StrokeSymbolLayerCapStyle(
    @get:JvmSynthetic
    internal val coreStrokeSymbolLayerCapStyle: CoreStrokeSymbolLayerCapStyle) {

    /**
     * Indicates that the line endings are rendered as a butt.
     */
    public object Butt : StrokeSymbolLayerCapStyle(CoreStrokeSymbolLayerCapStyle.BUTT)

    /**
     * Indicates that the line endings are rendered as a round.
     */
    public object Round : StrokeSymbolLayerCapStyle(CoreStrokeSymbolLayerCapStyle.ROUND)

    /**
     * Indicates that the line endings are rendered as a square.
     */
    public object Square : StrokeSymbolLayerCapStyle(CoreStrokeSymbolLayerCapStyle.SQUARE)

    /** A factory for the StrokeSymbolLayerCapStyle class. */
    public object Factory {
        /**
         * Converts the passed in [coreStrokeSymbolLayerCapStyle] to a [StrokeSymbolLayerCapStyle].
         */
        @JvmName("convertToPublic")
        @JvmSynthetic
        internal fun convertToPublic(coreStrokeSymbolLayerCapStyle: CoreStrokeSymbolLayerCapStyle): StrokeSymbolLayerCapStyle {
            // The when has no else branch, so it must cover every core value. A new core value
            // stops compiling until a case is added. Each case returns the shared singleton, so
            // results compare by identity.
            return when (coreStrokeSymbolLayerCapStyle) {
                CoreStrokeSymbolLayerCapStyle.BUTT -> Butt
                CoreStrokeSymbolLayerCapStyle.ROUND -> Round
                CoreStrokeSymbolLayerCapStyle.SQUARE -> Square
            }
        }
    }
}
