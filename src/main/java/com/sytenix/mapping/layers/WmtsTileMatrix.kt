package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreWMTSTileMatrix
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a single tile matrix within a [WmtsTileMatrixSet].
 */
public class WmtsTileMatrix internal constructor(internal val coreWmtsTileMatrix: CoreWMTSTileMatrix) {
    /**
     * The identifier of the tile matrix.
     */
    public val id: String
        get() = coreWmtsTileMatrix.id

    /**
     * The scale denominator of this tile matrix.
     */
    public val scaleDenominator: Double
        get() = coreWmtsTileMatrix.scaleDenominator

    /**
     * WmtsTileMatrixSet.tileMatrices wraps each core tile matrix through this factory.
     */
    internal object Factory :
        WrappingFactory<CoreWMTSTileMatrix, WmtsTileMatrix>(::WmtsTileMatrix)
}
