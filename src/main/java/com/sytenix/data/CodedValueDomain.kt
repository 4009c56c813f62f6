package com.sytenix.data

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreCodedValueDomain
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A [CodedValueDomain] contains a list of [CodedValue]s used to constrain
 * initial user entry or edit of the values in a field. Each [CodedValue]
 * represents a single code/name pair.
 */
public class CodedValueDomain internal constructor(
  internal val coreCodedValueDomain: CoreCodedValueDomain
) : Domain(coreCodedValueDomain) {
  /**
   * Returns the list of coded values.
   */
  public val codedValues: List<CodedValue> get() = coreCodedValueDomain.codedValues.convertToPublic()

  /**
   * Wraps core coded value domains; codedValues converts the core collection again on every read
   * rather than caching it.
   */
  internal object Factory : WrappingFactory<CoreCodedValueDomain, CodedValueDomain>(::CodedValueDomain)
}
