package com.sytenix.data

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreRangeDomain
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The range of valid values for an attribute field.
 */
public class RangeDomain(internal val coreRangeDomain: CoreRangeDomain) : Domain(coreRangeDomain) {

    /**
     * The max value of the range.
     */
    public val maxValue: Any? get() = _maxValue
        ?: coreRangeDomain.maxValue?.convertToPublic<Any?>()
            .also { _maxValue = it }
    /**
     * Holds the converted value after a read. A null core value leaves this null, so every read
     * asks the core again.
     */
    private var _maxValue: Any? = null

    /**
     * The min value of the range.
     */
    public val minValue: Any? get() = _minValue
        ?: coreRangeDomain.minValue?.convertToPublic<Any?>()
            .also { _minValue = it }
    /**
     * Cached the same way as the max value, including re-reading when the core value is null.
     */
    private var _minValue: Any? = null

    public object Factory : WrappingFactory<CoreRangeDomain, RangeDomain>(::RangeDomain)
}
