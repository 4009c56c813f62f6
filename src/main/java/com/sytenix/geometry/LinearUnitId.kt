package com.sytenix.geometry

import com.sytenix.internal.jni.CoreLinearUnitId

/**
 * Linear unit IDs.
 * * Use [Other] when well-known ID is not available but for example a WKT for custom unit is
 * available.
 */
public sealed class LinearUnitId(internal val coreLinearUnitId: CoreLinearUnitId) {
  /**
   * Unknown ID. Use when well-known ID is not available.
   */
  public object Other : LinearUnitId(CoreLinearUnitId.OTHER)

  /**
   * Centimeters linear unit ID.
   */
  public object Centimeters : LinearUnitId(CoreLinearUnitId.CENTIMETERS)

  /**
   * Feet linear unit ID.
   */
  public object Feet : LinearUnitId(CoreLinearUnitId.FEET)

  /**
   * Inches linear unit ID.
   */
  public object Inches : LinearUnitId(CoreLinearUnitId.INCHES)

  /**
   * Kilometers linear unit ID.
   */
  public object Kilometers : LinearUnitId(CoreLinearUnitId.KILOMETERS)

  /**
   * Meters linear unit ID.
   */
  public object Meters : LinearUnitId(CoreLinearUnitId.METERS)

  /**
   * Miles linear unit ID.
   */
  public object Miles : LinearUnitId(CoreLinearUnitId.MILES)

  /**
   * Millimeters linear unit ID.
   */
  public object Millimeters : LinearUnitId(CoreLinearUnitId.MILLIMETERS)

  /**
   * NauticalMiles linear unit ID.
   */
  public object NauticalMiles : LinearUnitId(CoreLinearUnitId.NAUTICALMILES)

  /**
   * Yards linear unit ID.
   */
  public object Yards : LinearUnitId(CoreLinearUnitId.YARDS)

  /**
   * Maps each core id to its singleton object, so results can be compared with === or matched in a
   * when.
   */
  public object Factory {
    public fun convertToPublic(
      coreLinearUnitId: CoreLinearUnitId
    ): LinearUnitId {
      // There is no else branch, so every core constant must be listed. A constant added to the
      // core type stops this compiling until its case is added here.
      return when (coreLinearUnitId) {
        CoreLinearUnitId.OTHER -> Other
        CoreLinearUnitId.CENTIMETERS -> Centimeters
        CoreLinearUnitId.FEET -> Feet
        CoreLinearUnitId.INCHES -> Inches
        CoreLinearUnitId.KILOMETERS -> Kilometers
        CoreLinearUnitId.METERS -> Meters
        CoreLinearUnitId.MILES -> Miles
        CoreLinearUnitId.MILLIMETERS -> Millimeters
        CoreLinearUnitId.NAUTICALMILES -> NauticalMiles
        CoreLinearUnitId.YARDS -> Yards
      }
    }
  }
}
