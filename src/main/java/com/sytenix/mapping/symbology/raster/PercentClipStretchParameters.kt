package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.jni.CorePercentClipStretchParameters
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents the stretch parameters for the stretch type `StretchType::PercentClip`.
 */
public class PercentClipStretchParameters internal constructor(
    internal val corePercentClipStretchParameters: CorePercentClipStretchParameters
) : StretchParameters(corePercentClipStretchParameters) {

    /**
     * Creates a new PercentClipStretchParameters from a [min] and a [max] percentage.
     */
    public constructor(min: Double, max: Double) : this(CorePercentClipStretchParameters(min, max))

    /**
     * The maximum percentage.
     */
    public val max: Double
        get() = corePercentClipStretchParameters.max

    /**
     * The minimum percentage.
     */
    public val min: Double
        get() = corePercentClipStretchParameters.min

    /**
     * Wraps existing core parameters. min and max are read from the core object on every access,
     * not stored in this class.
     */
    internal object Factory: WrappingFactory<
            CorePercentClipStretchParameters,
            PercentClipStretchParameters
            >({ PercentClipStretchParameters(it) })
}
