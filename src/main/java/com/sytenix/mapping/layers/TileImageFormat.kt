package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreTileImageFormat

/**
 * The image format for raster tiles.
 */
public sealed class TileImageFormat(internal val coreTileImageFormat: CoreTileImageFormat) {

    /** PNG format. */
    public object Png : TileImageFormat(CoreTileImageFormat.PNG)

    /** PNG8 format. */
    public object Png8 : TileImageFormat(CoreTileImageFormat.PNG8)

    /** PNG24 format. */
    public object Png24 : TileImageFormat(CoreTileImageFormat.PNG24)

    /** PNG32 format. */
    public object Png32 : TileImageFormat(CoreTileImageFormat.PNG32)

    /** JPG format. */
    public object Jpg : TileImageFormat(CoreTileImageFormat.JPG)

    /** Mixed format. */
    public object Mixed : TileImageFormat(CoreTileImageFormat.MIXED)

    /** LERC format. */
    public object Lerc : TileImageFormat(CoreTileImageFormat.LERC)

    /** Unknown image format. */
    public object Unknown : TileImageFormat(CoreTileImageFormat.UNKNOWN)

    /** Factory object to convert core image formats to [TileImageFormat]. */
    internal object Factory {
        /**
         * The when has no else branch, so a core constant without a matching branch stops
         * compilation. Each branch returns a singleton, so results can be compared by identity.
         */
        fun convertToPublic(coreTileImageFormat: CoreTileImageFormat): TileImageFormat =
            when (coreTileImageFormat) {
                CoreTileImageFormat.PNG -> Png
                CoreTileImageFormat.PNG8 -> Png8
                CoreTileImageFormat.PNG24 -> Png24
                CoreTileImageFormat.PNG32 -> Png32
                CoreTileImageFormat.JPG -> Jpg
                CoreTileImageFormat.MIXED -> Mixed
                CoreTileImageFormat.LERC -> Lerc
                CoreTileImageFormat.UNKNOWN -> Unknown
            }
    }
}

/** Converts the tile image format to a CoreElement. */
internal fun TileImageFormat.getCoreElementForTileImageFormat() = CoreElement.fromTileImageFormat(coreTileImageFormat)
