package com.sytenix.data

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreContingency
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A [Contingency] represents an object encapsulating the identifier of the feature subtype
 * and the identifier of the contingent value. The contingent value is grouped with its corresponding 
 * subtype and used to model many possible behaviours. 
 * For example: A contingent value could combine
 * related fields in some manner (eg. oil flow rate, distance to mean sea level, and oil well
 * casing diameter could be combined into oil well casing depth).
 * 
 * Contingency can make use of coded value domains, or range domains in
 * order to facilitate this functionality.
 */
public class Contingency internal constructor(
  internal val coreContingency: CoreContingency
) {
  /**
   * Cached feature subtype.
   */
  private var _subtype: FeatureSubtype? = null

  /**
   * Cached values.
   */
  private var _values: MutableDictionaryImpl<String, ContingentValue>? = null


  /**
   * A unique numeric identifier for the contingency.
   */
  public val id: Int
    get() = coreContingency.contingencyId

  /**
   * If the contingency is retired or not.
   */
  public val isRetired: Boolean
    get() = coreContingency.isRetired

  /**
   * Returns the feature subtype.
   */
  public val subtype: FeatureSubtype?
    get() {
      // Caches the wrapped subtype after the first read. A contingency with no subtype stores
      // null, so that case is converted again on every access.
      return _subtype ?: run {
        _subtype = FeatureSubtype.Factory.convertToPublic(coreContingency.subtype)
        _subtype
      }
    }

  /**
   * Returns a dictionary of String-ContingentValue pairs which are the field
   * names and upper/lower bounds for a single contingency only.
   */
  public val values: Map<String, ContingentValue>
    get() {
      // Converted once and then reused, so repeated reads return the same dictionary instance
      // keyed by field name.
      return _values ?: coreContingency.values.convertToPublic<String, ContingentValue>().also { _values = it }
    }

  internal object Factory : WrappingFactory<CoreContingency, Contingency>(::Contingency)
}
