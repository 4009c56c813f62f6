package com.sytenix.mapping

import com.sytenix.internal.jni.CoreElevationSourceType

/** An enumeration of types of elevation sources. */
public sealed class ElevationSourceType(internal val coreElevationSourceType: CoreElevationSourceType) {
    /** Invalid or unknown elevation source type. */
    public object Unknown : ElevationSourceType(CoreElevationSourceType.UNKNOWN)

    /** Type for ArcGIS Tiled elevation sources. */
    public object ArcGISTiledElevationSource :
        ElevationSourceType(CoreElevationSourceType.ARCGISTILEDELEVATIONSOURCE)

    /** Type for raster elevation sources. */
    public object RasterElevationSource :
        ElevationSourceType(CoreElevationSourceType.RASTERELEVATIONSOURCE)

    /**
     * Maps each core constant to its singleton object, so results can be compared by identity.
     */
    internal object Factory {
        fun convertToPublic(coreElevationSourceType: CoreElevationSourceType): ElevationSourceType {
        // As an expression over an enum with no else branch, this when must list every core
        // constant, so a new constant fails compilation until it is mapped here.
        return when(coreElevationSourceType) {
            CoreElevationSourceType.UNKNOWN -> ElevationSourceType.Unknown
            CoreElevationSourceType.ARCGISTILEDELEVATIONSOURCE -> ElevationSourceType.ArcGISTiledElevationSource
            CoreElevationSourceType.RASTERELEVATIONSOURCE -> ElevationSourceType.RasterElevationSource
        }
    }
    }
}
