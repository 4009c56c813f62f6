package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreRendererClassificationMethod

/** A classification method provides different ways to classify the class breaks so that
 * they best represent the data.
 */
public sealed class RendererClassificationMethod(internal val coreRendererClassificationMethod: CoreRendererClassificationMethod) {
    /** Defined Interval.
     *
     * Classifies the data into intervals of a predetermined size.
     */
    public object DefinedInterval :
        RendererClassificationMethod(CoreRendererClassificationMethod.DEFINEDINTERVAL)

    /** Equal Interval.
     *
     * Equal interval classification works by dividing a range of values into equal-sized subranges.
     */
    public object EqualInterval :RendererClassificationMethod(CoreRendererClassificationMethod.EQUALINTERVAL)

    /** Geometric Interval.
     *
     * Classifies the data into intervals whose sizes follow a geometric series.
     */
    public object GeometricalInterval :
        RendererClassificationMethod(CoreRendererClassificationMethod.GEOMETRICALINTERVAL)

    /** Natural Breaks.
     *
     * Classifies the data into the groups or clusters that naturally occur in it.
     */
    public object NaturalBreaks : RendererClassificationMethod(CoreRendererClassificationMethod.NATURALBREAKS)

    /** Quantile.
     *
     * Classifies the data so that each class has the same number of values.
     */
    public object Quantile : RendererClassificationMethod(CoreRendererClassificationMethod.QUANTILE)

    /** Standard Deviation.
     *
     * Classifies the data by its distance from the mean, in standard deviations.
     */
    public object StandardDeviation : RendererClassificationMethod(CoreRendererClassificationMethod.STANDARDDEVIATION)

    /** Manual break values.
     *
     * The beginning value of each class is set manually.
     */
    public object Manual : RendererClassificationMethod(CoreRendererClassificationMethod.MANUAL)



    /**
     * Maps each core constant to its shared singleton. The when has no else, so a new core
     * constant stops compilation here until it is mapped.
     */
    internal object Factory {
        fun convertToPublic(coreRendererClassificationMethod: CoreRendererClassificationMethod): RendererClassificationMethod =
            when (coreRendererClassificationMethod) {
                // Each case returns the same object every time, so methods can be compared by
                // identity.
                CoreRendererClassificationMethod.DEFINEDINTERVAL -> DefinedInterval
                CoreRendererClassificationMethod.EQUALINTERVAL -> EqualInterval
                CoreRendererClassificationMethod.GEOMETRICALINTERVAL -> GeometricalInterval
                CoreRendererClassificationMethod.NATURALBREAKS -> NaturalBreaks
                CoreRendererClassificationMethod.QUANTILE -> Quantile
                CoreRendererClassificationMethod.STANDARDDEVIATION -> StandardDeviation
                CoreRendererClassificationMethod.MANUAL -> Manual
            }
    }
}
