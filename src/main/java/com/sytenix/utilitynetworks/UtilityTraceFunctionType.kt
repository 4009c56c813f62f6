/*
 * Pairs each public trace function type with one core value through a sealed class of singleton
 * objects; Factory maps core values back, so a type read from a core trace function is the same
 * object a caller passed in.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTraceFunctionType

/**
 * Function types that are used when setting up trace functions.
 */
public sealed class UtilityTraceFunctionType(
    internal val coreUtilityTraceFunctionType: CoreUtilityTraceFunctionType
) {
    /** Add. */
    public object Add : UtilityTraceFunctionType(CoreUtilityTraceFunctionType.ADD)

    /** Average. */
    public object Average : UtilityTraceFunctionType(CoreUtilityTraceFunctionType.AVERAGE)

    /** Count. */
    public object Count : UtilityTraceFunctionType(CoreUtilityTraceFunctionType.COUNT)

    /** Max. */
    public object Max : UtilityTraceFunctionType(CoreUtilityTraceFunctionType.MAX)

    /** Min. */
    public object Min : UtilityTraceFunctionType(CoreUtilityTraceFunctionType.MIN)

    /** Subtract. */
    public object Subtract : UtilityTraceFunctionType(CoreUtilityTraceFunctionType.SUBTRACT)

    public object Factory {
        /**
         * Returns one singleton per core value, so for example ADD always yields Add and results
         * can be compared with ===; the when has no else branch, so each core value needs its own
         * arm.
         */
        fun convertToPublic(coreUtilityTraceFunctionType: CoreUtilityTraceFunctionType): UtilityTraceFunctionType =
            when (coreUtilityTraceFunctionType) {
                CoreUtilityTraceFunctionType.ADD -> Add

                CoreUtilityTraceFunctionType.AVERAGE -> Average

                CoreUtilityTraceFunctionType.COUNT -> Count

                CoreUtilityTraceFunctionType.MAX -> Max

                CoreUtilityTraceFunctionType.MIN -> Min

                CoreUtilityTraceFunctionType.SUBTRACT -> Subtract
            }
    }
}
