package com.sytenix.mapping.view

/**
 * Represents the view status of a layer.
 **/
public sealed class LayerViewStatus(
    /**
     * Returns the internal bitmask value of this status.
     */
    internal val coreLayerViewStatus: Int
) {

    /**
     * Returns true if [coreEnumValues] contains the bits of this status.
     */
    internal fun mask(coreEnumValues: Int): Boolean = (coreEnumValues and coreLayerViewStatus) == coreLayerViewStatus

    /**
     * The layer is visible.
     */
    public object Active : LayerViewStatus(1)

    /**
     * The layer's visibility flag is false.
     */
    public object NotVisible : LayerViewStatus(2)

    /**
     * The layer is outside the minimum or maximum scale for the visibility range.
     */
    public object OutOfScale : LayerViewStatus(4)

    /**
     * The layer is currently loading.
     */
    public object Loading : LayerViewStatus(8)

    /**
     * An error occurred while loading the layer.
     */
    public object Error : LayerViewStatus(16)

    /**
     * A warning is associated with the layer.
     */
    public object Warning : LayerViewStatus(32)

    /**
     * Maps between the core bitmask and a set of statuses, where each status owns one bit.
     */
    internal object Factory {

        /**
         * Returns the corresponding [LayerViewStatus]es from the input [coreEnumValues]
         * bitmask.
         */
        fun convertToPublic(coreEnumValues: Int): Set<LayerViewStatus> {
            val set = mutableSetOf<LayerViewStatus>()
            // Each check tests a single bit, so several statuses can hold at once. For example, 9
            // gives {Active, Loading} (1 or 8), and 0 gives an empty set. Bits outside 1..32 are
            // dropped, so 64 becomes an empty set and folds back to 0.
            if (Active.mask(coreEnumValues)) set.add(Active)
            if (NotVisible.mask(coreEnumValues)) set.add(NotVisible)
            if (OutOfScale.mask(coreEnumValues)) set.add(OutOfScale)
            if (Loading.mask(coreEnumValues)) set.add(Loading)
            if (Error.mask(coreEnumValues)) set.add(Error)
            if (Warning.mask(coreEnumValues)) set.add(Warning)
            return set
        }
    }
}

/**
 * Returns a [Int] created from the bitwise OR of each of
 * the corresponding internal enum values for the public [LayerViewStatus]s.
 */
internal val Set<LayerViewStatus>.coreLayerViewStatus: Int get() = fold(0) { sum, element ->
    sum or element.coreLayerViewStatus
}
