package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityPropagatorFunctionType

/**
 * The aggregation method of a propagator.
 */
public sealed class UtilityPropagatorFunctionType(
  internal val coreUtilityPropagatorFunctionType: CoreUtilityPropagatorFunctionType
) {
  /**
   * Use a bitwise AND operation to aggregate the propagated values. This function is only
   * supported for propagators that use a network attribute with a data type of integer or long.
   * The bitwise AND operation is applied to the values of the propagated attribute of all
   * encountered features or objects.
   */
  public object BitwiseAnd : UtilityPropagatorFunctionType(CoreUtilityPropagatorFunctionType.BITWISEAND)

  /**
   * Use the Max propagator to get the maximum values of the propagated attribute of all
   * encountered features or objects in the utility network graph.
   * The initial value is used as the minimum allowed value of the range.
   */
  public object Max : UtilityPropagatorFunctionType(CoreUtilityPropagatorFunctionType.MAX)

  /**
   * Use the Min propagator to get the minimum values of the propagated attribute of all
   * encountered features or objects in the utility network graph.
   * The initial value is used as the maximum allowed value of the range.
   */
  public object Min : UtilityPropagatorFunctionType(CoreUtilityPropagatorFunctionType.MIN)

  /**
   * Returns the shared singletons, so identity checks on the result hold.
   */
  internal object Factory {
    /**
     * The `when` has no else branch, so a new core function type fails the build until it is
     * mapped here.
     */
    fun convertToPublic(
      coreUtilityPropagatorFunctionType: CoreUtilityPropagatorFunctionType
    ): UtilityPropagatorFunctionType = when (coreUtilityPropagatorFunctionType) {
      CoreUtilityPropagatorFunctionType.BITWISEAND -> BitwiseAnd
      CoreUtilityPropagatorFunctionType.MAX -> Max
      CoreUtilityPropagatorFunctionType.MIN -> Min
    }
  }
}
