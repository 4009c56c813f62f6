package com.sytenix.tasks.geodatabase

import com.sytenix.internal.jni.CoreGenerateLayerQueryOption

/**
 * Defines how the layer is queried when generating a mobile geodatabase.
 */
public sealed class GenerateLayerQueryOption(internal val coreGenerateLayerQueryOption: CoreGenerateLayerQueryOption) {

    /**
     * Queries all features of the layer.
     */
    public object All : GenerateLayerQueryOption(CoreGenerateLayerQueryOption.ALL)

    /**
     * Queries no features of the layer.
     */
    public object None : GenerateLayerQueryOption(CoreGenerateLayerQueryOption.NONE)

    /**
     * Queries features of the layer using the filter defined in the options.
     */
    public object UseFilter : GenerateLayerQueryOption(CoreGenerateLayerQueryOption.USEFILTER)

    /**
     * Maps each core value back to its singleton, so a value set and then read back is the same
     * object.
     */
    internal object Factory {

        /** Converts the CoreGenerateLayerQueryOption type to the normal type */
        fun convertToPublic(coreGenerateLayerQueryOption: CoreGenerateLayerQueryOption): GenerateLayerQueryOption {
            // This when has no else branch, so a new core value fails compilation here until it is
            // mapped.
            return when (coreGenerateLayerQueryOption) {
                CoreGenerateLayerQueryOption.ALL -> All
                CoreGenerateLayerQueryOption.NONE -> None
                CoreGenerateLayerQueryOption.USEFILTER -> UseFilter
            }
        }
    }
}
