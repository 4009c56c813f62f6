package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreTileKey
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The key for a tile in a tile scheme.
 */
public class TileKey(internal val coreTileKey: CoreTileKey) {

    /**
     * The column of the tile.
     */
    public val column: Int
        get() = coreTileKey.column

    /**
     * The level of detail of the tile
     */
    public val level: Int
        get() = coreTileKey.level

    /**
     * The row of the tile.
     */
    public val row: Int
        get() = coreTileKey.row

    /**
     * Creates a tile key.
     *
     * @param level the level of detail of the tile
     * @param column the column of the tile
     * @param row the row of the tile
     */
    public constructor(level: Int, column: Int, row: Int) : this(CoreTileKey(level, column, row))

    /**
     * Keys compare by their core keys, not by identity. hashCode delegates to the same core object
     * that equals uses.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is TileKey) return false
        return coreTileKey == other.coreTileKey
    }

    override fun hashCode(): Int {
        return coreTileKey.hash().toInt()
    }

    internal object Factory : WrappingFactory<CoreTileKey, TileKey>(::TileKey)
}
