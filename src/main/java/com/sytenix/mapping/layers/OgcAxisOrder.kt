/*
 * Represents core OGC axis order values as three singleton objects, each keeping its core value
 * for calls inward, while Factory maps a core value back to the matching object.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreOGCAxisOrder

/**
 * Axis Order of coordinates in an envelope.
 *
 */
public abstract class OgcAxisOrder private constructor(
    internal val coreOgcAxisOrder: CoreOGCAxisOrder
) {
    public object Auto : OgcAxisOrder(CoreOGCAxisOrder.AUTO)

    public object Swap : OgcAxisOrder(CoreOGCAxisOrder.SWAP)

    public object NoSwap : OgcAxisOrder(CoreOGCAxisOrder.NOSWAP)

    public object Factory {
        /**
         * Returns the same singleton for a given core value, so results can be compared by
         * identity.
         */
        public fun convertToPublic(
            coreOgcAxisOrder: CoreOGCAxisOrder
        ): OgcAxisOrder = when (coreOgcAxisOrder) {
            CoreOGCAxisOrder.AUTO -> Auto
            CoreOGCAxisOrder.SWAP -> Swap
            CoreOGCAxisOrder.NOSWAP -> NoSwap
        }
    }
}
