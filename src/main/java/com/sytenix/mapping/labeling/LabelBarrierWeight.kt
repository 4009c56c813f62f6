package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelBarrierWeight

/**
 * Weight of a label barrier or the cost of labels crossing over this feature.
 */
public sealed class LabelBarrierWeight(
    internal val coreLabelBarrierWeight: CoreLabelBarrierWeight
) {

    /**
     * None of the feature boundaries are barriers.
     */
    public object None : LabelBarrierWeight(CoreLabelBarrierWeight.NONE)

    /**
     * There is a low chance that the feature boundary would be a barrier.
     */
    public object Low : LabelBarrierWeight(CoreLabelBarrierWeight.LOW)

    /**
     * There is a medium chance that the feature boundary would be a barrier.
     */
    public object Medium : LabelBarrierWeight(CoreLabelBarrierWeight.MEDIUM)

    /**
     * There is a high chance that the feature boundary would be a barrier.
     */
    public object High : LabelBarrierWeight(CoreLabelBarrierWeight.HIGH)

    /**
     * Returns the existing singletons rather than new instances, so identity checks against None,
     * Low, Medium or High hold.
     */
    internal object Factory {
        fun convertToPublic(coreLabelBarrierWeight: CoreLabelBarrierWeight): LabelBarrierWeight {
            // Exhaustive without else. A new core weight fails compilation until it gets a branch
            // here.
            return when (coreLabelBarrierWeight) {
                CoreLabelBarrierWeight.NONE -> None
                CoreLabelBarrierWeight.LOW -> Low
                CoreLabelBarrierWeight.MEDIUM -> Medium
                CoreLabelBarrierWeight.HIGH -> High
            }
        }
    }
}
