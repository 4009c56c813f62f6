package com.sytenix.utilitynetworks

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.coreextensions.coreElement
import com.sytenix.internal.jni.CoreUtilityNetworkAttributeComparison
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A utility trace conditional expression comparing values, fields, or network attributes.
 */
public class UtilityNetworkAttributeComparison: UtilityTraceConditionalExpression {

    // constructor from native object
    public constructor(coreUtilityNetworkAttributeComparison: CoreUtilityNetworkAttributeComparison) : super(coreUtilityNetworkAttributeComparison) {
        // Kept with its specific core type so the getters below can reach comparison members
        // directly.
        this.coreUtilityNetworkAttributeComparison = coreUtilityNetworkAttributeComparison
    }

    /**
     * Creates a new UtilityNetworkAttributeComparison from the given utility network attribute,
     * comparison operator, and value.
     */
    public constructor(networkAttribute: UtilityNetworkAttribute, comparisonOperator: UtilityAttributeComparisonOperator, value: Any): this(
            CoreUtilityNetworkAttributeComparison(
                networkAttribute.coreUtilityNetworkAttribute,
                comparisonOperator.coreUtilityAttributeComparisonOperator,
                value.coreElement
            )
    ) {
        // Seeding the cache means networkAttribute returns the caller's own instance instead of a
        // conversion back from the core.
        _networkAttribute = networkAttribute
        // The value is returned as passed in, not as read back from the core.
        _value = value
    }

    /**
     * Creates a new UtilityNetworkAttributeComparison from the given utility network attribute, comparison operator,
     * and other utility network attribute.
     */
    public constructor(networkAttribute: UtilityNetworkAttribute, comparisonOperator: UtilityAttributeComparisonOperator, otherNetworkAttribute: UtilityNetworkAttribute): this(
            CoreUtilityNetworkAttributeComparison(
                networkAttribute.coreUtilityNetworkAttribute,
                comparisonOperator.coreUtilityAttributeComparisonOperator,
                otherNetworkAttribute.coreUtilityNetworkAttribute
            )
    ) {
        // otherNetworkAttribute is seeded the same way. _value stays null, so value reads from the
        // core on first access.
        _networkAttribute = networkAttribute
        _otherNetworkAttribute = otherNetworkAttribute
    }

    /**
     * Cast to the internal native object.
     */
    internal val coreUtilityNetworkAttributeComparison: CoreUtilityNetworkAttributeComparison

    /**
     * The utility attribute comparison operator.
     */
    public val comparisonOperator: UtilityAttributeComparisonOperator
        get() = UtilityAttributeComparisonOperator.Factory.convertToPublic(coreUtilityNetworkAttributeComparison.comparisonOperator)

    /**
     * Utility network attribute used in the comparison.
     */
    private var _networkAttribute: UtilityNetworkAttribute? = null
    /**
     * The !! throws NullPointerException if the core comparison has no network attribute.
     */
    public val networkAttribute: UtilityNetworkAttribute
        get() = _networkAttribute ?: UtilityNetworkAttribute.Factory.convertToPublic(coreUtilityNetworkAttributeComparison.networkAttribute)!!
            .also { _networkAttribute = it }

    /**
     * Optional other utility network attribute used in the comparison.
     */
    private var _otherNetworkAttribute: UtilityNetworkAttribute? = null
    /**
     * A null result is not stored. When the comparison uses a value instead of another attribute,
     * the core is queried on every read.
     */
    public val otherNetworkAttribute: UtilityNetworkAttribute?
        get() = _otherNetworkAttribute ?: UtilityNetworkAttribute.Factory.convertToPublic(coreUtilityNetworkAttributeComparison.otherNetworkAttribute)
            .also { _otherNetworkAttribute = it }

    /**
     * The optional value used in the comparison.
     */
    private var _value: Any? = null
    public val value: Any?
        get() {
            // Only a non-null value sticks. A null core value is looked up again on each read.
            if (_value == null) {
                _value = coreUtilityNetworkAttributeComparison.value?.convertToPublic()
            }
            return _value
        }

    /**
     * Wraps an existing core comparison through the native-object constructor.
     */
    internal object Factory :
        WrappingFactory<CoreUtilityNetworkAttributeComparison, UtilityNetworkAttributeComparison>(::UtilityNetworkAttributeComparison)
}
