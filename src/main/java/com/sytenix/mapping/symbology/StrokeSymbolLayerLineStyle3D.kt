package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreStrokeSymbolLayerLineStyle3D

/**
 * Specifies how line geometries are rendered in a 3D view at run time.
 */
public sealed class StrokeSymbolLayerLineStyle3D(
    @get:JvmSynthetic
    internal val coreStrokeSymbolLayerLineStyle3D: CoreStrokeSymbolLayerLineStyle3D
) {

    /**
     * Indicates that the line style is rendered as a tube.
     */
    public object Tube : StrokeSymbolLayerLineStyle3D(CoreStrokeSymbolLayerLineStyle3D.TUBE)

    /**
     * Indicates that the line style is rendered as a strip.
     */
    public object Strip : StrokeSymbolLayerLineStyle3D(CoreStrokeSymbolLayerLineStyle3D.STRIP)

    /** A factory for the StrokeSymbolLayerLineStyle3D class. */
    public object Factory {
        /**
         * Converts the passed in [coreStrokeSymbolLayerLineStyle3D] to a [StrokeSymbolLayerLineStyle3D].
         */
        @JvmName("convertToPublic")
        @JvmSynthetic
        internal fun convertToPublic(coreStrokeSymbolLayerLineStyle3D: CoreStrokeSymbolLayerLineStyle3D): StrokeSymbolLayerLineStyle3D {
            // With no else branch, this must list every core value, so a new one fails to compile
            // until it is mapped. It returns the singletons Tube and Strip, so equality checks by
            // identity hold.
            return when (coreStrokeSymbolLayerLineStyle3D) {
                CoreStrokeSymbolLayerLineStyle3D.TUBE -> Tube
                CoreStrokeSymbolLayerLineStyle3D.STRIP -> Strip
            }
        }
    }
}
