package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreFenceRuleType

/**
 * Describes a fence rule type.
 *
 * ## Topics
 * ### Fence rule types
 * - [Enter]
 * - [Exit]
 * - [EnterOrExit]
 *
 * ### See Also
 * - [FenceGeotrigger]
 */
public sealed class FenceRuleType(internal val coreFenceRuleType: CoreFenceRuleType) {

  /**
   * A [FenceRuleType] specifying that geotrigger notifications should be initiated
   * whenever the current geo-position transitions from outside to inside any geofence.
   */
  public object Enter : FenceRuleType(CoreFenceRuleType.ENTER)

  /**
   * A [FenceRuleType] specifying that geotrigger notifications should be initiated
   * whenever the current geo-position transitions from inside to outside any geofence.
   */
  public object Exit : FenceRuleType(CoreFenceRuleType.EXIT)

  /**
   * A [FenceRuleType] specifying that geotrigger notifications should be
   * initiated whenever the current geo-position transitions from outside to inside or from inside to outside
   * any geofence.
   */
  public object EnterOrExit : FenceRuleType(CoreFenceRuleType.ENTEROREXIT)

  /**
   * Factory to convert a [CoreFenceRuleType] to a [FenceRuleType].
   */
  internal object Factory {
    /**
     * Converts a [CoreFenceRuleType] to a [FenceRuleType].
     */
    fun convertToPublic(coreFenceRuleType: CoreFenceRuleType): FenceRuleType {
      // There is no else branch, so this must cover every CoreFenceRuleType value. Adding a core
      // value stops compilation until it is mapped here.
      return when (coreFenceRuleType) {
        // This returns a shared singleton rather than a new wrapper, so results from separate
        // conversions compare equal by identity and can be matched with `is`.
        CoreFenceRuleType.ENTER -> Enter
        CoreFenceRuleType.EXIT -> Exit
        CoreFenceRuleType.ENTEROREXIT -> EnterOrExit
      }
    }
  }
}
