package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.jni.CoreStretchParametersType

/**
 * Different subclasses of StretchParametersType.
 *
 * @property coreStretchParametersType A [CoreStretchParametersType] that is used to construct this object.
 */
public sealed class StretchParametersType(
    internal val coreStretchParametersType: CoreStretchParametersType
) {
    /** Stretch parameters have not been initialized. */
    public object Unknown : StretchParametersType(CoreStretchParametersType.UNKNOWN)

    /** Stretch Parameters for Min/Max stretch. */
    public object MinMaxStretchParameters : StretchParametersType(CoreStretchParametersType.MINMAXSTRETCHPARAMETERS)

    /** Stretch Parameters for Standard Deviation stretch. */
    public object StandardDeviationStretchParameters : StretchParametersType(CoreStretchParametersType.STANDARDDEVIATIONSTRETCHPARAMETERS)

    /** Stretch Parameters for Histogram Equalization stretch. */
    public object HistogramEqualizationStretchParameters : StretchParametersType(CoreStretchParametersType.HISTOGRAMEQUALIZATIONSTRETCHPARAMETERS)

    /** Stretch Parameters for Percent Clip stretch. */
    public object PercentClipStretchParameters : StretchParametersType(CoreStretchParametersType.PERCENTCLIPSTRETCHPARAMETERS)

    /**
     * UNKNOWN gets a public object here, but StretchParametersFactory returns null for it. So an
     * objectType of Unknown can be read, yet no StretchParameters instance of that kind is ever
     * produced.
     */
    internal object Factory {

        /**
         * Converts the provided [CoreStretchParametersType], a core value,
         * into the corresponding [StretchParametersType].
         */
        fun convertToPublic(coreStretchParametersType: CoreStretchParametersType): StretchParametersType =
            when (coreStretchParametersType) {
                CoreStretchParametersType.UNKNOWN -> Unknown
                CoreStretchParametersType.MINMAXSTRETCHPARAMETERS -> MinMaxStretchParameters
                CoreStretchParametersType.STANDARDDEVIATIONSTRETCHPARAMETERS -> StandardDeviationStretchParameters
                CoreStretchParametersType.HISTOGRAMEQUALIZATIONSTRETCHPARAMETERS -> HistogramEqualizationStretchParameters
                CoreStretchParametersType.PERCENTCLIPSTRETCHPARAMETERS -> PercentClipStretchParameters
            }
    }
}
