package com.sytenix.data

import com.sytenix.internal.collections.ListImpl
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreContingentValuesResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Contingent values grouped by field groups.
 */
public class ContingentValuesResult internal constructor(
  internal val coreContingentValuesResult: CoreContingentValuesResult
) {

  /**
   * Contingent values for all field groups of the geodatabase feature type associated with
   * these contingent values.
   */
  public val allGroups: List<ContingentValue>
    get() = coreContingentValuesResult.contingentValuesAllGroups.convertToPublic()

  /**
   * The key is the field group name.
   */
  private var _byFieldGroup: MutableDictionaryImpl<String, ListImpl<ContingentValue>>? = null

  /**
   * Returns contingent values by the field groups names.
   */
  public val byFieldGroup: Map<String, List<ContingentValue>>
    get() = _byFieldGroup ?: coreContingentValuesResult.contingentValuesByFieldGroup
      .convertToPublic<String, ListImpl<ContingentValue>>()
      .also { _byFieldGroup = it }

  /**
   * Wraps a core result through the internal constructor. Only byFieldGroup is cached after its
   * first read, so later reads return the same map; allGroups converts again on every access.
   */
  internal object Factory :
    WrappingFactory<CoreContingentValuesResult, ContingentValuesResult>(
      ::ContingentValuesResult
    )
}
