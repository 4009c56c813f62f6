/*
 * Wraps the native geotrigger type in a sealed class whose only singleton stands for fence
 * geotriggers.
 */
package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreGeotriggerType

/**
 * The type of geotrigger.
 */
public sealed class GeotriggerType protected constructor(
    internal val coreGeotriggerType: CoreGeotriggerType
) {
    public object FenceGeotrigger : GeotriggerType(
        coreGeotriggerType = CoreGeotriggerType.FENCEGEOTRIGGER
    )

    internal object Factory {
        /**
         * There is no else branch, so a new native type needs its own branch here.
         */
        fun convertToPublic(coreGeotriggerType: CoreGeotriggerType): GeotriggerType =
            when (coreGeotriggerType) {
                CoreGeotriggerType.FENCEGEOTRIGGER -> FenceGeotrigger
            }
    }
}
