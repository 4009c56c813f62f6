package com.sytenix.geometry

import com.sytenix.internal.jni.CoreLinearUnit
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents linear units, such as feet and meters. Instances of this class contain all the
 * parameters necessary to perform linear unit conversions.
 * For more information, see [CoreLinearUnit]
 */
public class LinearUnit internal constructor(internal val coreLinearUnit: CoreLinearUnit) :
  MeasurementUnit(coreLinearUnit) {

  /**
   * The [LinearUnitId] of this linear unit.
   */
  public val linearUnitId: LinearUnitId
    get() = LinearUnitId.Factory.convertToPublic(coreLinearUnit.linearUnitId)

  /**
   * A public secondary constructor for this LinearUnit from a given AreaUnit
   */
  public constructor(areaUnit: AreaUnit) : this(CoreLinearUnit(areaUnit.coreAreaUnit))

  /**
   * A public secondary constructor for this public LinearUnit, which instantiates the
   * internal CoreLinearUnit with the specified unit id.
   */
  public constructor(unitId: LinearUnitId) : this(CoreLinearUnit(unitId.coreLinearUnitId))

  /**
   * Converts from value in the specified unit to a value in this unit.
   *
   * @param fromUnit an instance of [LinearUnit] to convert from.
   * @param value a value represented by the specified unit.
   *
   * @return the corresponding value in this unit.
   */
  public fun convertFrom(fromUnit: LinearUnit, value: Double): Double {
    // The value is in fromUnit and the result is in this unit. For example,
    // meters.convertFrom(kilometers, 2.0) gives 2000.0.
    return coreLinearUnit.convertFrom(fromUnit.coreLinearUnit, value)
  }

  /**
   * Converts to value in the specified unit from a value in this unit.
   *
   * @param toUnit an instance of [LinearUnit] to convert to.
   * @param value a value represented by this unit.
   *
   * @return the corresponding value in the specified unit.
   */
  public fun convertTo(toUnit: LinearUnit, value: Double): Double {
    // This is the reverse of convertFrom: the value is in this unit and the result is in toUnit.
    // For example, kilometers.convertTo(meters, 1.5) gives 1500.0.
    return coreLinearUnit.convertTo(toUnit.coreLinearUnit, value)
  }

  /**
   * Converts the length from meters to this unit.
   *
   * @param value a length in meters.
   * @return equivalent length in this unit.
   */
  public fun fromMeters(value: Double): Double {
    // For example, kilometers.fromMeters(2500.0) gives 2.5.
    return coreLinearUnit.fromMeters(value)
  }

  /**
   * Converts the length from this unit to meters.
   *
   * @param value a length in this unit.
   *
   * @return equivalent length in meters.
   */
  public fun toMeters(value: Double): Double {
    // For example, kilometers.toMeters(2.5) gives 2500.0.
    return coreLinearUnit.toMeters(value)
  }

  /**
   * A wrapping factory for this public LinearUnit. It contains internal
   * functions to convert between the public implementation and the internal core implementation.
   */
  public object Factory : WrappingFactory<CoreLinearUnit, LinearUnit>(::LinearUnit)

  /**
   * Each of these is built once, when the companion is initialized, and is shared by all callers.
   * Equality goes by wkid, so LinearUnit(LinearUnitId.Meters) equals meters even though it is a
   * different instance.
   */
  public companion object {
    /**
     * Get a linear unit in meters.
     *
     * @return A linear unit.
     */
    public val meters: LinearUnit = LinearUnit(LinearUnitId.Meters)

    /**
     * Get a linear unit in kilometers.
     *
     * @return A linear unit.
     */
    public val kilometers: LinearUnit = LinearUnit(LinearUnitId.Kilometers)

    /**
     * Get a linear unit in feet.
     *
     * @return A linear unit.
     */
    public val feet: LinearUnit = LinearUnit(LinearUnitId.Feet)

    /**
     * Get a linear unit in miles.
     *
     * @return A linear unit.
     */
    public val miles: LinearUnit = LinearUnit(LinearUnitId.Miles)
  }
}
