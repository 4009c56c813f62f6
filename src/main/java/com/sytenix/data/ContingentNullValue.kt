package com.sytenix.data

import com.sytenix.internal.jni.CoreContingentNullValue
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A contingent null value defines a contingent value that is (constrained to be) a null value.
 */
public class ContingentNullValue internal constructor(internal val coreContingentNullValue: CoreContingentNullValue, addToCache: Boolean) : ContingentValue(coreContingentNullValue){

    /**
     * This wrapper is stored in Factory's cache, keyed by coreContingentNullValue, only when
     * addToCache is true.
     */
    init {
        if (addToCache) {
            Factory.cache(coreContingentNullValue, this)
        }
    }

    /**
     * Creates a [ContingentNullValue] from a [CoreContingentNullValue].
     *
     * @suppress
     */
    internal object Factory : WrapperCachingFactory<CoreContingentNullValue, ContingentNullValue>(::ContingentNullValue)
}
