package com.sytenix.data

import com.sytenix.internal.jni.CoreContingentCodedValue
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A contingent coded value defines a contingent value that is constrained to a coded value
 * within a domain.
 */
public class ContingentCodedValue internal constructor(internal val coreContingentCodedValue: CoreContingentCodedValue, addToCache: Boolean) : ContingentValue(coreContingentCodedValue){

    /**
     * Stores this wrapper in Factory's cache, keyed by its core object, only when addToCache is
     * true.
     */
    init {
        if (addToCache) {
            Factory.cache(coreContingentCodedValue, this)
        }
    }

    /**
     * A null value here means not yet converted. The first read converts and keeps the result, and
     * a null conversion result throws through !!.
     */
    private var _codedValue: CodedValue? = null
    /** The codedValue of the ContingentCodedValue. */
    public val codedValue: CodedValue
        get() = _codedValue ?: CodedValue.Factory.convertToPublic(coreContingentCodedValue.codedValue)!!.also { _codedValue = it }

    /**
     * Creates a [ContingentCodedValue] from a [CoreContingentCodedValue].
     *
     * @suppress
     */
    internal object Factory : WrapperCachingFactory<CoreContingentCodedValue, ContingentCodedValue>(::ContingentCodedValue)
}
