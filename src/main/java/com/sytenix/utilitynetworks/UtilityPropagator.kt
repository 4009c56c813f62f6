package com.sytenix.utilitynetworks

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.coreextensions.coreElement
import com.sytenix.internal.jni.CoreUtilityPropagator
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Defines the parameters for setting utility network propagators. These parameters provide the
 * ability to retrieve network features or objects based on utility network attributes and
 * associations, such as containment associations.
 *
 * @param coreUtilityPropagator the core of UtilityPropagator
 */
public class UtilityPropagator internal constructor(
  internal val coreUtilityPropagator: CoreUtilityPropagator
) {

  /**
   * Returns the comparison operator used by the UtilityPropagator.
   */
  public val comparisonOperator: UtilityAttributeComparisonOperator
    get() = UtilityAttributeComparisonOperator.Factory.convertToPublic(coreUtilityPropagator.comparisonOperator)

  /**
   * Holds the wrapper once it is known, so repeated reads return the same instance without another
   * native call. The public constructor fills it, and the getter fills it on first read.
   */
  private var _networkAttribute: UtilityNetworkAttribute? = null

  /**
   * Returns the network attribute used by the UtilityPropagator.
   */
  public val networkAttribute: UtilityNetworkAttribute
    get() = _networkAttribute ?: UtilityNetworkAttribute.Factory.convertToPublic(
      coreUtilityPropagator.networkAttribute
    )!!.also {
      // The `!!` throws NullPointerException if the core reports no network attribute. This
      // property is non-null by contract.
      _networkAttribute = it
    }

  /**
   * Returns the propagator function of the UtilityPropagator.
   */
  public val propagatorFunctionType: UtilityPropagatorFunctionType
    get() = UtilityPropagatorFunctionType.Factory.convertToPublic(coreUtilityPropagator.propagatorFunctionType)

  /**
   * Null is stored here when the core has no substitution attribute. Since `?:` treats that like
   * an empty cache, each such read queries the core again.
   */
  private var _substitutionNetworkAttribute: UtilityNetworkAttribute? = null

  /**
   * Returns the substitution network attribute for the UtilityPropagator if provided,
   * otherwise returns null;
   */
  public val substitutionNetworkAttribute: UtilityNetworkAttribute?
    get() = _substitutionNetworkAttribute ?: UtilityNetworkAttribute.Factory.convertToPublic(
      coreUtilityPropagator.substitutionNetworkAttribute
    ).also {
      _substitutionNetworkAttribute = it
    }

  private var _value: Any? = null

  /**
   * Returns the value to be compared for the UtilityPropagator.
   */
  public val value: Any
    get() = _value ?: coreUtilityPropagator.value.convertToPublic<Any>()!!.also {
      // `!!` makes a value that converts to null throw instead of returning null.
      _value = it
    }

  /**
   * @param networkAttribute [UtilityNetworkAttribute] that will be propagated.
   * @param propagatorFunctionType The aggregation method.
   * @param comparisonOperator The operation used to compare two values.
   * @param substitutionAttribute [UtilityNetworkAttribute] used when the propagator function is substitution.
   * @param value value A value of type [Element].
   */
  public constructor(
    networkAttribute: UtilityNetworkAttribute,
    propagatorFunctionType: UtilityPropagatorFunctionType,
    comparisonOperator: UtilityAttributeComparisonOperator,
    value: Any,
    substitutionAttribute: UtilityNetworkAttribute? = null
  ) : this(
    createCoreUtilityPropagator(
      networkAttribute,
      propagatorFunctionType,
      comparisonOperator,
      value,
      substitutionAttribute
    )
  ) {
    // Seeds the caches with the caller's own objects, so the getters return the instances that
    // were passed in. The substitution attribute is not seeded and is read back from the core on
    // first access.
    _networkAttribute = networkAttribute
    _value = value
  }

  /**
   * Wraps propagators that already exist in the core. Those wrappers start with empty caches and
   * convert each property lazily.
   */
  internal object Factory : WrappingFactory<CoreUtilityPropagator, UtilityPropagator>(
    ::UtilityPropagator
  )

  public companion object {
    /**
     * Creates a [CoreUtilityPropagator] instance.
     */
    private fun createCoreUtilityPropagator(
      networkAttribute: UtilityNetworkAttribute,
      propagatorFunctionType: UtilityPropagatorFunctionType,
      comparisonOperator: UtilityAttributeComparisonOperator,
      value: Any,
      substitutionAttribute: UtilityNetworkAttribute? = null
    ): CoreUtilityPropagator {
      // A null substitution attribute selects the four-argument core constructor. The
      // five-argument form is used only when an attribute is given, so null is never passed to it.
      return if (substitutionAttribute == null) {
        CoreUtilityPropagator(
          networkAttribute.coreUtilityNetworkAttribute,
          propagatorFunctionType.coreUtilityPropagatorFunctionType,
          comparisonOperator.coreUtilityAttributeComparisonOperator,
          value.coreElement
        )
      } else {
        CoreUtilityPropagator(
          networkAttribute.coreUtilityNetworkAttribute,
          propagatorFunctionType.coreUtilityPropagatorFunctionType,
          comparisonOperator.coreUtilityAttributeComparisonOperator,
          value.coreElement,
          substitutionAttribute.coreUtilityNetworkAttribute
        )
      }
    }
  }
}
