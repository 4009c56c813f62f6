package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityRule
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * This class represents a utility network rule, which describes the rules of the utility
 * network by defining the permitted combinations between network elements. Elements can be
 * edges or junctions and their associated terminals. When a rule grants a permission, the same
 * rule grants an opposite permission to the reciprocal set of elements. For example, a [ruleType]
 * of [UtilityRuleType.Connectivity] grants permission for edges and junctions to connect directly.
 * In turn, this rule grants permission to junctions to connect directly to edges as well.
 * Similarly, a rule between a junction and an edge grants the opposite rule for an edge and
 * junction.
 *
 * @param coreUtilityRule the core of UtilityRule
 */
public class UtilityRule(internal val coreUtilityRule: CoreUtilityRule) {
  /**
   * The rule ID.
   */
  public val ruleId: Long get() = coreUtilityRule.ruleId

  /**
   * The rule type indicating the types of elements referenced in the rule.
   */
  public val ruleType: UtilityRuleType get() = UtilityRuleType.Factory.convertToPublic(coreUtilityRule.ruleType)

  /**
   * Caches the converted element so later reads skip the core call and return the same instance.
   */
  private var _fromElement: UtilityRuleElement? = null

  /**
   * Returns the [fromElement] which returns the starting element of the rule. The categories of
   * its asset groups are determined by the [ruleType]. When using a [Connectivity]
   * rule, the [fromElement] and [toElement] together define the connectivity between a
   * junction and edge. When using a [Logical] rule, the [fromElement],
   * [viaElement], and [toElement] together define the case in which a junction
   * or edge is connected after a series of junctions and/or edges.
   */
  public val fromElement: UtilityRuleElement
    get() = _fromElement ?: UtilityRuleElement.Factory.convertToPublic(
      coreUtilityRule.fromElement
    )!!.also {
      // `!!` throws NullPointerException if the core returns no from element. Every rule is
      // expected to have one.
      _fromElement = it
    }

  /**
   * Cache for the destination element, filled on first read like the from element.
   */
  private var _toElement: UtilityRuleElement? = null

  /**
   * Returns the [toElement] which stores the destination element of the rule. The categories
   * of its asset groups are determined by the [ruleType].
   * When using [Connectivity] rule, [toElement] shows that the series of
   * [fromElement] and the [toElement] together define the
   * connectivity between a junction and edge.
   * When using [Association] rule, [toElement] represents the asset group
   * that is associated with fromElement through an association type.
   */
  public val toElement: UtilityRuleElement
    get() = _toElement ?: UtilityRuleElement.Factory.convertToPublic(
      coreUtilityRule.toElement
    )!!.also {
      _toElement = it
    }

  /**
   * Only a non-null via element is cached. When the core has none, `?.let` skips the assignment
   * and every read asks the core again.
   */
  private var _viaElement: UtilityRuleElement? = null

  /**
   * Returns the [viaElement] which is an optional element that can be a junction or edge
   * that with a default value of null when [Connectivity] or
   * [Association] rule type is used. The terminal configuration between the
   * [fromElement] and [viaElement] can be defined.
   */
  public val viaElement: UtilityRuleElement?
    get() = _viaElement ?: UtilityRuleElement.Factory.convertToPublic(
      coreUtilityRule.viaElement
    )?.let {
      // The block must return `it`. Otherwise the getter would return the assignment's Unit
      // instead of the element.
      _viaElement = it
      it
    }

  /**
   * Wraps rules created in the core. Each wrapper starts with empty element caches.
   */
  internal object Factory :
    WrappingFactory<CoreUtilityRule, UtilityRule>(::UtilityRule)
}
