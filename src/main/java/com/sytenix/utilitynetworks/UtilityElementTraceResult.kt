package com.sytenix.utilitynetworks

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityElementTraceResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents the results from a utility network trace. This object contains a list of UtilityElement objects.
 *
 * @see UtilityTraceResult
 */
public class UtilityElementTraceResult internal constructor(
    internal val coreUtilityElementTraceResult: CoreUtilityElementTraceResult
) : UtilityTraceResult(coreUtilityElementTraceResult) {

    /**
     * A new converted list is built on each read.
     */
    public val elements: List<UtilityElement>
        get() = coreUtilityElementTraceResult.elements.convertToPublic()

    /**
     * A non-caching factory, so wrapping the same core result twice can give separate instances.
     */
    public object Factory : WrappingFactory<CoreUtilityElementTraceResult, UtilityElementTraceResult>(::UtilityElementTraceResult)
}
