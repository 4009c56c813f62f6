package com.sytenix.geometry

import com.sytenix.internal.jni.CoreAreaUnit
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Used to specify area units of measurement.
 *
 * @property areaUnitId the ID for the area unit.
 */
public class AreaUnit internal constructor(
    internal val coreAreaUnit: CoreAreaUnit
) : MeasurementUnit(coreAreaUnit) {

    /**
     * Creates a new core unit on every call. The companion's squareMeters, squareKilometers,
     * squareFeet and squareMiles are single shared instances, built once with the class. The
     * LinearUnit constructor below also creates a new core unit, derived from that linear unit
     * instead of an ID. areaUnitId is read from the core unit each time it is asked for.
     */
    public constructor(unitId: AreaUnitId) : this(CoreAreaUnit(unitId.coreAreaUnitId))

    /**
     * Convenience accessors for typical area units. This may be used instead of constructing
     * various common units.
     */
    public companion object {
        /**
         * The area unit of square meters.
         */
        public val squareMeters: AreaUnit = AreaUnit(AreaUnitId.SquareMeters)

        /**
         * The area unit of square kilometers.
         */
        public val squareKilometers: AreaUnit = AreaUnit(AreaUnitId.SquareKilometers)

        /**
         * The area unit of square feet.
         */
        public val squareFeet: AreaUnit = AreaUnit(AreaUnitId.SquareFeet)

        /**
         * The area unit of square miles.
         */
        public val squareMiles: AreaUnit = AreaUnit(AreaUnitId.SquareMiles)
    }

    /**
     * The area unit ID.
     */
    public val areaUnitId: AreaUnitId
        get() = AreaUnitId.Factory.convertToPublic(coreAreaUnit.areaUnitId)

    /**
     * Constructs an area unit from a linear unit.
     *
     * @param linearUnit the linearUnit.
     */
    public constructor(linearUnit: LinearUnit) : this(
        CoreAreaUnit(linearUnit.coreLinearUnit)
    )

    /**
     * Converts an area to this area unit from another area unit.
     *
     * @param fromUnit the area unit to convert from.
     * @param area the area to convert.
     * @return the area converted to this area unit [area].
     */
    public fun convertFrom(fromUnit: AreaUnit, area: Double): Double =
        coreAreaUnit.convertFrom(fromUnit.coreAreaUnit, area)

    /**
     * Converts an area in this area unit to another area unit.
     *
     * @param toUnit the area unit to convert to.
     * @param area the area to convert.
     * @return the area converted to [toUnit] [area].
     */
    public fun convertTo(toUnit: AreaUnit, area: Double): Double =
        coreAreaUnit.convertTo(toUnit.coreAreaUnit, area)

    /**
     * Converts an area in square meters to this area unit.
     *
     * @param area the area in square meters.
     * @return the area converted to this area unit [area].
     */
    public fun fromSquareMeters(area: Double): Double = coreAreaUnit.fromSquareMeters(area)

    /**
     * Converts an area in this area unit to square meters.
     *
     * @param area the area in this area unit.
     * @return the area converted to square meters [area].
     */
    public fun toSquareMeters(area: Double): Double = coreAreaUnit.toSquareMeters(area)

    /**
     * Wraps an existing CoreAreaUnit through the internal constructor. It never creates a new core
     * unit, unlike the public constructors.
     */
    internal object Factory :
        WrappingFactory<CoreAreaUnit, AreaUnit>(::AreaUnit)
}
