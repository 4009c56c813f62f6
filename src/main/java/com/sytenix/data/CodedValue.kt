package com.sytenix.data

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreCodedValue
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * [CodedValue] represents a single code/name pair in a [CodedValueDomain]. These
 * can be used to either constrain the data entered in the field or
 * geodatabase/service will reject the data, or as tool tips to make it easier
 * for the user to enter valid values in the field.
 */
public class CodedValue internal constructor(
  internal val coreCodedValue: CoreCodedValue
) {
  /**
   * Cached code value.
   */
  private var _code: Any? = null

  /**
   * The code is a valid value for the field of its containing coded value domain.
   */
  public val code: Any? get() {
    // Caches the converted code on first read. A null code is never stored, so it is converted
    // again on every access.
    return _code ?: run {
      _code = coreCodedValue.code?.convertToPublic()
      _code
    }
  }

  /**
   * The name is a human-readable string associated with the code of the
   * coded value.
   */
  public val name: String get() = coreCodedValue.name

  internal object Factory : WrappingFactory<CoreCodedValue, CodedValue>(::CodedValue)
}
