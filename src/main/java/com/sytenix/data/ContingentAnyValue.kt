package com.sytenix.data

import com.sytenix.internal.jni.CoreContingentAnyValue
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A contingent any value defines a contingent value that is constraint-free,
 * that is, the value can be any value.
 */
public class ContingentAnyValue internal constructor(internal val coreContingentAnyValue: CoreContingentAnyValue, addToCache: Boolean) : ContingentValue(coreContingentAnyValue){

    /**
     * Registers this wrapper in Factory's cache under its core object. When addToCache is false,
     * the instance stays unregistered.
     */
    init {
        if (addToCache) {
            Factory.cache(coreContingentAnyValue, this)
        }
    }

    /**
     * Creates a [ContingentAnyValue] from a [CoreContingentAnyValue].
     *
     * @suppress
     */
    internal object Factory : WrapperCachingFactory<CoreContingentAnyValue, ContingentAnyValue>(::ContingentAnyValue)
}
