package com.sytenix.data

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreContingentRangeValue
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A contingent range value defines a range using a minimum value and a maximum value.
 */
public class ContingentRangeValue internal constructor(internal val coreContingentRangeValue: CoreContingentRangeValue, addToCache: Boolean) : ContingentValue(coreContingentRangeValue){

    /**
     * Caches this wrapper under its core object only when addToCache is true.
     */
    init {
        if (addToCache) {
            Factory.cache(coreContingentRangeValue, this)
        }
    }

    /**
     * A null value here marks not yet converted. The first read converts and keeps the result, and
     * a null conversion result throws through !!.
     */
    private var _maxValue: Any? = null
    /** The maxValue of the ContingentRangeValue. */
    public val maxValue: Any
        get() = _maxValue ?: coreContingentRangeValue.maxValue.convertToPublic<Any>()!!.also { _maxValue = it }

    /**
     * This uses the same lazy conversion as maxValue, and each value is converted independently.
     */
    private var _minValue: Any? = null
    /** The minValue of the ContingentRangeValue. */
    public val minValue: Any
        get() = _minValue ?: coreContingentRangeValue.minValue.convertToPublic<Any>()!!.also { _minValue = it }

    /**
     * Creates a [ContingentRangeValue] from a [CoreContingentRangeValue].
     *
     * @suppress
     */
    internal object Factory : WrapperCachingFactory<CoreContingentRangeValue, ContingentRangeValue>(::ContingentRangeValue)
}
