package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreTimeRelation

/**
 * Indicates the relationship of two time intervals.
 */
public sealed class TimeRelation(internal val coreTimeRelation: CoreTimeRelation) {
  /**
   * Unknown relation.
   */
  public object Unknown : TimeRelation(CoreTimeRelation.UNKNOWN)

  /**
   * Overlaps. The current time interval overlaps with the specified time interval.
   */
  public object Overlaps : TimeRelation(CoreTimeRelation.OVERLAPS)

  /**
   * After start overlaps end.
   */
  public object AfterStartOverlapsEnd : TimeRelation(CoreTimeRelation.AFTERSTARTOVERLAPSEND)

  /**
   * Overlaps start within end.
   */
  public object OverlapsStartWithinEnd : TimeRelation(CoreTimeRelation.OVERLAPSSTARTWITHINEND)

  /**
   * Internal factory object to convert from [CoreTimeRelation] to [TimeRelation].
   */
  internal object Factory {
    /**
     * Each core value maps to a single shared object, so results compare by identity. With no else
     * branch, a new CoreTimeRelation constant stops compilation until it gets a case here.
     */
    fun convertToPublic(coreTimeRelation: CoreTimeRelation): TimeRelation =
      when (coreTimeRelation) {
        CoreTimeRelation.UNKNOWN -> Unknown
        CoreTimeRelation.OVERLAPS -> Overlaps
        CoreTimeRelation.AFTERSTARTOVERLAPSEND -> AfterStartOverlapsEnd
        CoreTimeRelation.OVERLAPSSTARTWITHINEND -> OverlapsStartWithinEnd
      }
  }
}
