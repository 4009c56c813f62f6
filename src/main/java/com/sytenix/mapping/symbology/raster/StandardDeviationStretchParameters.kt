package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.jni.CoreStandardDeviationStretchParameters
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Stretch parameters for standard deviation stretch operation.
 *
 * @property coreStandardDeviationStretchParameters A [CoreStandardDeviationStretchParameters] that is used to construct this object.
 */
public class StandardDeviationStretchParameters(
    internal val coreStandardDeviationStretchParameters: CoreStandardDeviationStretchParameters
) : StretchParameters(coreStandardDeviationStretchParameters) {

    /**
     * The standard deviation factor to stretch over.
     */
    public val factor: Double get() = coreStandardDeviationStretchParameters.factor

    /**
     * Creates standard deviation stretch parameters with the given factor.
     *
     * @param factor The standard deviation factor to stretch over.
     */
    public constructor(factor: Double) : this(CoreStandardDeviationStretchParameters(factor))

    /**
     * An internal object that converts a [CoreStandardDeviationStretchParameters]
     * to its [StandardDeviationStretchParameters] counterpart.
     */
    internal object Factory : WrappingFactory<CoreStandardDeviationStretchParameters, StandardDeviationStretchParameters>(::StandardDeviationStretchParameters)
}
