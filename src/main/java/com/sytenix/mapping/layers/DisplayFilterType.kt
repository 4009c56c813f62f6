package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreDisplayFilterType

/**
 * The DisplayFilterType is used to differentiate between different
 * DisplayFilter scenarios.
 */
public sealed class DisplayFilterType(
    internal val coreDisplayFilterType: CoreDisplayFilterType
) {
    /**
     * Unknown DisplayFilterType scenario.
     */
    public object Unknown : DisplayFilterType(CoreDisplayFilterType.UNKNOWN)

    /**
     * A simple display filter that specifies a subset of a dataset
     * that should be displayed at different scale ranges.
     */
    public object DisplayFilter : DisplayFilterType(CoreDisplayFilterType.DISPLAYFILTER)

    /**
     * A type of display filter that specifies a subset of a dataset
     * that should be displayed at different scale ranges.
     */
    public object ScaleRangeDisplayFilter : DisplayFilterType(
        CoreDisplayFilterType.SCALERANGEDISPLAYFILTER
    )

    /**
     * Each core value maps to one singleton object, so results can be compared by identity.
     */
    internal object Factory {
        fun convertToPublic(coreDisplayFilterType: CoreDisplayFilterType): DisplayFilterType =
            when (coreDisplayFilterType) {
                // No else branch: a new core constant breaks compilation until it is mapped here.
                CoreDisplayFilterType.UNKNOWN -> Unknown
                CoreDisplayFilterType.DISPLAYFILTER -> DisplayFilter
                CoreDisplayFilterType.SCALERANGEDISPLAYFILTER -> ScaleRangeDisplayFilter
            }
    }
}
