package com.sytenix.geometry

import com.sytenix.internal.jni.CoreGARSConversionMode

/**
 * GARS Conversion Mode defines a location on the grid.
 */
public sealed class GarsConversionMode(internal val coreGarsConversionMode: CoreGARSConversionMode) {

    /**
     * The lower-left corner of the cell.
     */
    public object LowerLeft : GarsConversionMode(CoreGARSConversionMode.LOWERLEFT)

    /**
     * The center point of the cell.
     */
    public object Center : GarsConversionMode(CoreGARSConversionMode.CENTER)

    /**
     * Maps a core value back to the matching singleton, so instances can be compared by identity.
     */
    public object Factory {
        public fun convertToPublic(coreGarsConversionMode: CoreGARSConversionMode): GarsConversionMode =
            when (coreGarsConversionMode) {
                CoreGARSConversionMode.LOWERLEFT -> LowerLeft
                CoreGARSConversionMode.CENTER -> Center
            }
    }
}
