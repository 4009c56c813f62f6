package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreBarrierType

/**
 * The types of a barrier.
 */
public sealed class BarrierType private constructor(internal val coreBarrierType: CoreBarrierType) {

    /**
     * Restricting passing through the barrier (thus becoming impenetrable).
     */
    public object Restriction : BarrierType(CoreBarrierType.RESTRICTION)

    /**
     * Adjusting the cost as determined by the cost evaluator settings.
     */
    public object CostAdjustment : BarrierType(CoreBarrierType.COSTADJUSTMENT)


    /**
     * No else branch: a new core barrier type fails to compile until it gets a public object here,
     * and each result is a singleton.
     */
    internal object Factory {
        fun convertToPublic(coreBarrierType: CoreBarrierType): BarrierType {
            return when (coreBarrierType) {
                CoreBarrierType.RESTRICTION -> Restriction
                CoreBarrierType.COSTADJUSTMENT -> CostAdjustment
            }
        }
    }
}
