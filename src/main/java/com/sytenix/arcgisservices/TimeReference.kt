package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreTimeReference
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Time reference information: the time zone and whether daylight savings are respected.
 */
public class TimeReference internal constructor(
  internal val coreTimeReference: CoreTimeReference
) {
  /**
   * Whether the time values respect daylight savings.
   */
  public val respectsDaylightSavings: Boolean
    get() = coreTimeReference.respectsDaylightSavings

  /**
   * Time zone ID such as `"EST"` or `"GMT+05"`.
   */
  public val timeZone: String
    get() = coreTimeReference.getTimeZone()

  /**
   * Internal factory class for static function access.
   */
  internal object Factory : WrappingFactory<CoreTimeReference, TimeReference>(::TimeReference)
}
