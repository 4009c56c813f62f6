package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreLevelOfDetail
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The level of detail indicates the zoom level for a tile in a tile scheme.
 */
public class LevelOfDetail internal constructor(internal val coreLevelOfDetail: CoreLevelOfDetail) {

    /**
     * Creates a level of detail for the given [level], its [resolution], and its [scale]
     */
    public constructor(level: Int, resolution: Double, scale: Double) : this(
        CoreLevelOfDetail(level, resolution, scale)
    )

    /**
     * Gets the level of detail's level.
     */
    public val level: Int get() = coreLevelOfDetail.level

    /**
     * Gets the level of detail's resolution, in map units per pixel.
     */
    public val resolution: Double get() = coreLevelOfDetail.resolution

    /**
     * Gets the level of detail's scale.
     */
    public val scale: Double get() = coreLevelOfDetail.scale

    /**
     * Builds the public wrapper from a core object through the internal constructor. Nothing is
     * cached: level, resolution and scale read the core object on every access, and the public
     * constructor passes its values straight to it.
     */
    internal object Factory : WrappingFactory<CoreLevelOfDetail, LevelOfDetail>(::LevelOfDetail)
}
