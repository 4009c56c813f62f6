package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreCostAttribute
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Contains information about a network cost attribute.
 * <p> An attribute is an impedance (or cost) value associated with a particular travel mode.
 */
public class CostAttribute internal constructor(internal val coreCostAttribute: CoreCostAttribute) {

    /**
     * Caches the converted parameter map after the first read. Values are Any?, so a parameter may
     * map to null.
     */
    private var _parameterValues: MutableDictionaryImpl<String, Any?>? = null

    /**
     * The list of parameter values to use for the cost attribute.
     */
    public val parameterValues: Map<String, Any?>
        get() = _parameterValues ?: coreCostAttribute.parameterValues.convertToPublic<String, Any?>().also {
            // Later reads return this same map.
            _parameterValues = it
        }

    /**
     * The unit of the cost attribute.
     */
    public val unit: AttributeUnit
        get() = AttributeUnit.Factory.convertToPublic(coreCostAttribute.unit)

    /**
     * Wraps a CoreCostAttribute through the internal constructor.
     */
    internal object Factory : WrappingFactory<CoreCostAttribute, CostAttribute>(
        ::CostAttribute
    )
}
