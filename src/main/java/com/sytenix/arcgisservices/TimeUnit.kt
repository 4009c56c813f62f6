/*
 * Mirrors each CoreTimeUnit constant with a public singleton of the sealed TimeUnit class, which
 * keeps the core value in coreTimeUnit for passing back down. Factory.convertToPublic goes the
 * other way, so a unit survives the round trip as the same object: Days.coreTimeUnit is DAYS,
 * which converts back to Days.
 */
package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreTimeUnit

/**
 * Unit of time.
 */
public sealed class TimeUnit(internal val coreTimeUnit: CoreTimeUnit) {
  /** Unknown. */
  public object Unknown : TimeUnit(CoreTimeUnit.UNKNOWN)

  /** Centuries. */
  public object Centuries : TimeUnit(CoreTimeUnit.CENTURIES)

  /** Days. */
  public object Days : TimeUnit(CoreTimeUnit.DAYS)

  /** Decades. */
  public object Decades : TimeUnit(CoreTimeUnit.DECADES)

  /** Hours. */
  public object Hours : TimeUnit(CoreTimeUnit.HOURS)

  /** Milliseconds. */
  public object Milliseconds : TimeUnit(CoreTimeUnit.MILLISECONDS)

  /** Minutes. */
  public object Minutes : TimeUnit(CoreTimeUnit.MINUTES)

  /** Months. */
  public object Months : TimeUnit(CoreTimeUnit.MONTHS)

  /** Seconds. */
  public object Seconds : TimeUnit(CoreTimeUnit.SECONDS)

  /** Weeks. */
  public object Weeks : TimeUnit(CoreTimeUnit.WEEKS)

  /** Years. */
  public object Years : TimeUnit(CoreTimeUnit.YEARS)

  /**
   * Internal factory object to convert from [CoreTimeUnit] to [TimeUnit].
   */
  internal object Factory {
    /**
     * The when has no else branch, so it must name every CoreTimeUnit constant, and a new constant
     * needs its own object and branch here before this compiles.
     */
    fun convertToPublic(coreTimeUnit: CoreTimeUnit): TimeUnit =
      when (coreTimeUnit) {
        CoreTimeUnit.UNKNOWN -> Unknown
        CoreTimeUnit.CENTURIES -> Centuries
        CoreTimeUnit.DAYS -> Days
        CoreTimeUnit.DECADES -> Decades
        CoreTimeUnit.HOURS -> Hours
        CoreTimeUnit.MILLISECONDS -> Milliseconds
        CoreTimeUnit.MINUTES -> Minutes
        CoreTimeUnit.MONTHS -> Months
        CoreTimeUnit.SECONDS -> Seconds
        CoreTimeUnit.WEEKS -> Weeks
        CoreTimeUnit.YEARS -> Years
      }
  }
}
