package com.sytenix.data

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.coreextensions.coreElement
import com.sytenix.internal.jni.CoreRangeDomainDescription
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Used for describing a [RangeDomain] when creating a domain for an existing geodatabase or service table.
 */
public class RangeDomainDescription(internal val coreRangeDomainDescription: CoreRangeDomainDescription) :
    DomainDescription(coreRangeDomainDescription) {

    /**
     * The maximum allowable value.
     */
    public var maxValue: Any
        get() = _maxValue ?: coreRangeDomainDescription.maxValue.convertToPublic<Any?>()!!.also {
            // Throws NullPointerException if the core value converts to null.
            _maxValue = it
        }
        set(value) {
            // Keep the caller's object so the getter returns it unchanged instead of converting
            // the core value again.
            _maxValue = value
            coreRangeDomainDescription.maxValue = value.coreElement
        }
    private var _maxValue: Any? = null

    /**
     * The minimum allowable value.
     */
    public var minValue: Any
        get() = _minValue ?: coreRangeDomainDescription.minValue.convertToPublic<Any?>()!!.also {
            _minValue = it
        }
        set(value) {
            // Same as the max value: keep the caller's object and push its core element down.
            _minValue = value
            coreRangeDomainDescription.minValue = value.coreElement
        }
    private var _minValue: Any? = null

    /**
     * Creates a valid instance.
     *
     * @param name The name of the domain description.
     * @param fieldType The field type of the domain description.
     * @param minValue The minimum value the [fieldType] is allowed to be.
     * @param maxValue The maximum value the [fieldType] is allowed to be.
     */
    public constructor(
        name: String,
        fieldType: FieldType,
        minValue: Any,
        maxValue: Any,
    ) : this(CoreRangeDomainDescription(name, fieldType.coreFieldType, minValue.coreElement, maxValue.coreElement)) {
        // Seed both caches with the arguments, so the first reads return these objects without
        // converting the core values.
        _minValue = minValue
        _maxValue = maxValue
    }

    public object Factory : WrappingFactory<CoreRangeDomainDescription, RangeDomainDescription>(::RangeDomainDescription)
}
