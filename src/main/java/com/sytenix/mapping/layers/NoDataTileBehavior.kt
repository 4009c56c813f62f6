/*
 * Represents core no-data tile behavior values as singleton objects. The private constructor lets
 * only the four nested objects exist, each holding its core value for calls inward, and Factory
 * turns a core value back into its object.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreNoDataTileBehavior

/**
 * No data covered behaviors for a tile layer.
 *
 */
public abstract class NoDataTileBehavior private constructor(
    internal val coreNoDataTileBehavior: CoreNoDataTileBehavior
) {
    public object UpSample : NoDataTileBehavior(CoreNoDataTileBehavior.UPSAMPLE)

    public object Blank : NoDataTileBehavior(CoreNoDataTileBehavior.BLANK)

    public object Show : NoDataTileBehavior(CoreNoDataTileBehavior.SHOW)

    public object Unknown : NoDataTileBehavior(CoreNoDataTileBehavior.UNKNOWN)

    public object Factory {
        /**
         * The when has no else branch, so a new core constant stops this from compiling until it
         * is mapped here.
         */
        public fun convertToPublic(
            coreNoDataTileBehavior: CoreNoDataTileBehavior
        ): NoDataTileBehavior = when (coreNoDataTileBehavior) {
            CoreNoDataTileBehavior.UPSAMPLE -> UpSample
            CoreNoDataTileBehavior.BLANK -> Blank
            CoreNoDataTileBehavior.SHOW -> Show
            CoreNoDataTileBehavior.UNKNOWN -> Unknown
        }
    }
}
