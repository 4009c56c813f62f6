package com.sytenix.mapping

import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreTimeExtent
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * An object representing a time instant or time range.
 */
public class TimeExtent internal constructor(
   internal val coreTimeExtent: CoreTimeExtent
) {
   /**
    * Factory wraps an existing CoreTimeExtent, leaving both caches empty until first read.
    */
   public object Factory : WrappingFactory<CoreTimeExtent, TimeExtent>({ TimeExtent(it) })

   /**
    * Constructor with only one endpoint specifies an instant in time.
    */
   public constructor(timeInstant: Instant?) : this(
      CoreTimeExtent(timeInstant?.coreDateTime)
   )

   /**
    * Constructor with both endpoints specifies a time range.
    */
   public constructor(startTime: Instant?, endTime: Instant?) : this(
      CoreTimeExtent(startTime?.coreDateTime, endTime?.coreDateTime)
   ) {
      // Only the range constructor fills the caches. The single-instant constructor's getters read
      // from the core.
      _startTime = startTime
      _endTime = endTime
   }

   private var _startTime: Instant? = null

   private var _endTime: Instant? = null

   /**
    * The end time as an [Instant], or null if there is none.
    */
   public val endTime: Instant?
      get() {
         // A null end time is not kept, so each later read asks the core again.
         return _endTime ?: coreTimeExtent.getEndTime()?.instant.also {
            _endTime = it
         }
      }
   /**
    * The start time as an [Instant], or null if there is none.
    */
   public val startTime: Instant?
      get() {
         return _startTime ?: coreTimeExtent.getStartTime()?.instant.also {
            _startTime = it
         }
      }
}
