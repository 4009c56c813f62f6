/*
 * A public wrapper around a native histogram-equalization stretch parameters object; it exposes no
 * settings of its own, so the no-argument constructor simply creates a fresh native object.
 */
package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.jni.CoreHistogramEqualizationStretchParameters
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents the stretch parameters for the stretch type `StretchType::HistogramEqualization`.
 */
public class HistogramEqualizationStretchParameters internal constructor(
    internal val coreHistogramEqualizationStretchParameters: CoreHistogramEqualizationStretchParameters
) : StretchParameters(coreHistogramEqualizationStretchParameters) {

    /**
     * Creates a new HistogramEqualizationStretchParameters.
     */
    public constructor() : this(CoreHistogramEqualizationStretchParameters())

    /**
     * Wraps native parameters back into this class.
     */
    internal object Factory: WrappingFactory<
            CoreHistogramEqualizationStretchParameters,
            HistogramEqualizationStretchParameters
            >({ HistogramEqualizationStretchParameters(it) })
}
