package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreRendererNormalizationType

/**
 * Defines the types of normalization used with a renderer.
 */
public sealed class RendererNormalizationType  (
    /**
     * The [CoreRendererNormalizationType] wrapped by this RendererNormalizationType.
     */
    internal val coreRendererNormalizationType: CoreRendererNormalizationType
){
    /**
     * Normalization by a field.
     */
    public object ByField : RendererNormalizationType(CoreRendererNormalizationType.BYFIELD)
    /**
     * Normalization by log.
     */
    public object ByLog : RendererNormalizationType(CoreRendererNormalizationType.BYLOG)
    /**
     * Normalization by percent of total.
     */
    public object ByPercentOfTotal : RendererNormalizationType(CoreRendererNormalizationType.BYPERCENTOFTOTAL)
    /**
     * No normalization type.
     */
    public object None : RendererNormalizationType(CoreRendererNormalizationType.NONE)

    /**
     * Each core value maps back to the single object that wraps it, so callers can compare results
     * with == or ===.
     */
    public object Factory {
        /**
         * There is no else branch, so every core constant must be listed here. Adding one stops
         * this from compiling until it is mapped.
         */
        public fun convertToPublic(coreRendererNormalizationType: CoreRendererNormalizationType): RendererNormalizationType =
            when (coreRendererNormalizationType) {
                CoreRendererNormalizationType.BYFIELD -> ByField
                CoreRendererNormalizationType.BYLOG -> ByLog
                CoreRendererNormalizationType.BYPERCENTOFTOTAL -> ByPercentOfTotal
                CoreRendererNormalizationType.NONE -> None
            }
    }

}
