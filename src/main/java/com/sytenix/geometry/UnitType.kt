package com.sytenix.geometry

import com.sytenix.internal.jni.CoreUnitType

/**
 * A sealed class representing the type of a measurement unit: linear, angular, area or unknown.
 */
public sealed class UnitType(
  internal val coreUnitType: CoreUnitType
) {

  /**
   * A linear unit.
   */
  public object LinearUnit : UnitType(CoreUnitType.LINEARUNIT)

  /**
   * An angular unit.
   */
  public object AngularUnit : UnitType(CoreUnitType.ANGULARUNIT)

  /**
   * An area unit.
   */
  public object AreaUnit : UnitType(CoreUnitType.AREAUNIT)

  /** An unknown type of unit.
   */
  public object Unknown : UnitType(CoreUnitType.UNKNOWN)

  /**
   * Do not use directly. Used for converting [CoreUnitType] to [UnitType].
   * @suppress
   */
  public object Factory {
    public fun convertToPublic(coreUnitType: CoreUnitType): UnitType {
      return when (coreUnitType) {
        CoreUnitType.LINEARUNIT -> LinearUnit
        CoreUnitType.ANGULARUNIT -> AngularUnit
        CoreUnitType.AREAUNIT -> AreaUnit
        CoreUnitType.UNKNOWN -> Unknown
      }
    }
  }
}
