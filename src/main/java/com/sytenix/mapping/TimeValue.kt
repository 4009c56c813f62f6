package com.sytenix.mapping

import com.sytenix.arcgisservices.TimeUnit
import com.sytenix.internal.jni.CoreTimeValue
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Both properties are read from the core on every access, and nothing is cached.
 */
public class TimeValue internal constructor(
   internal val coreTimeValue: CoreTimeValue
) {
   /**
    * Factory wraps an existing CoreTimeValue.
    */
   public object Factory : WrappingFactory<CoreTimeValue, TimeValue>({ TimeValue(it) })

   /**
    * Constructor with a number duration value and a unit.
    */
   public constructor(duration: Double, unit: TimeUnit) : this(
      CoreTimeValue(duration, unit.coreTimeUnit)
   )

   /**
   * The duration value.
   */
   public val duration: Double
      get() = coreTimeValue.getDuration()
   /**
   * The time unit.
   */
   public val unit: TimeUnit
      get() = TimeUnit.Factory.convertToPublic(coreTimeValue.getUnit())
}
