package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreRestrictionAttribute
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a restriction applied to a route or service area.
 */
public class RestrictionAttribute internal constructor(
  /**
   * The underlying restriction attribute object.
   */
  internal val coreRestrictionAttribute: CoreRestrictionAttribute
) {
  /**
   * The table of values for the restriction parameter.
   */
  private var _parameterValues: MutableDictionaryImpl<String, Any?>? = null
  /**
   * The dictionary is converted on first access and cached, so every later read returns the same
   * map instance.
   */
  public val parameterValues: Map<String, Any?>
    get() {
      _parameterValues?.let {
        return it
      }
      // The cache is assigned only after conversion completes, so a failed conversion leaves it
      // empty for the next read.
      return coreRestrictionAttribute.parameterValues.convertToPublic<String, Any?>().also {
        _parameterValues = it
      }
    }

  /**
   * The name of the restriction usage parameter.
   */
  public val restrictionUsageParameterName: String
    get() = coreRestrictionAttribute.restrictionUsageParameterName

  internal object Factory :
    WrappingFactory<CoreRestrictionAttribute, RestrictionAttribute>(::RestrictionAttribute)
}
