package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSymbolSizeUnits

/**
 * Specifies whether the symbol size is measured in screen independent units (Dips) or map units (Meters).
 */
public sealed class SymbolSizeUnits(internal val coreSymbolSizeUnits: CoreSymbolSizeUnits) {

    /**
     * The units of the symbol are in dips (density-independent pixels). A dip is a device independent pixel.
     */
    public object Dips : SymbolSizeUnits(CoreSymbolSizeUnits.DIPS)

    /**
     * The units of the symbol are in meters.
     */
    public object Meters : SymbolSizeUnits(CoreSymbolSizeUnits.METERS)

    /**
     * This `when` has no else branch, so a new CoreSymbolSizeUnits constant will not compile until
     * a matching object and branch are added here.
     */
    internal object Factory {
        /**
         * Converts a [CoreSymbolSizeUnits] to a [SymbolSizeUnits].
         */
        fun convertToPublic(coreSymbolSizeUnits: CoreSymbolSizeUnits): SymbolSizeUnits = when (coreSymbolSizeUnits) {
            CoreSymbolSizeUnits.DIPS -> Dips
            CoreSymbolSizeUnits.METERS -> Meters
        }
    }
}
