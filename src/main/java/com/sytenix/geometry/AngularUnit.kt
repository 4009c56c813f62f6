package com.sytenix.geometry

import com.sytenix.internal.jni.CoreAngularUnit
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Used to specify angular units of measurement.
 *
 * @property angularUnitId the angular unit ID.
 */
public class AngularUnit internal constructor(
    internal val coreAngularUnit: CoreAngularUnit
) : MeasurementUnit(coreAngularUnit) {

    /**
     * Creates a new core unit on every call. The degrees and radians values in the companion are
     * single shared instances.
     */
    public constructor(unitId: AngularUnitId) : this(CoreAngularUnit(unitId.coreAngularUnitId))

    /**
     * Convenience accessor for typical angular units of degree and radians.
     */
    public companion object {

        /**
         * The angular unit of degrees.
         */
        public val degrees: AngularUnit = AngularUnit(AngularUnitId.Degrees)

        /**
         * The angular unit of radians.
         */
        public val radians: AngularUnit = AngularUnit(AngularUnitId.Radians)
    }

    /**
     * The angular unit ID.
     */
    public val angularUnitId: AngularUnitId
        get() = AngularUnitId.Factory.convertToPublic(coreAngularUnit.angularUnitId)

    /**
     * Converts an angle to this angular unit from another angular unit.
     *
     * @param fromUnit the angular unit to convert from.
     * @param angle the angle to convert.
     * @return the angle converted to this angular unit.
     */
    public fun convertFrom(fromUnit: AngularUnit, angle: Double): Double {
        // The value is read as fromUnit and the result is in this unit. For example,
        // radians.convertFrom(degrees, 180.0) gives π.
        return coreAngularUnit.convertFrom(fromUnit.coreAngularUnit, angle)
    }

    /**
     * Converts an angle in this angular unit to another angular unit.
     *
     * @param toUnit the angular unit to convert to.
     * @param angle the angle to convert.
     * @return the angle converted to [toUnit].
     */
    public fun convertTo(toUnit: AngularUnit, angle: Double): Double {
        // This is the reverse of convertFrom. For example, degrees.convertTo(radians, 180.0) also
        // gives π.
        return coreAngularUnit.convertTo(toUnit.coreAngularUnit, angle)
    }

    /**
     * Converts an angle in radians to this angular unit.
     *
     * @param radians the angle in radians.
     * @return the angle converted to this angular unit.
     */
    public fun fromRadians(radians: Double): Double {
        // The input is always in radians, whatever this unit is.
        return coreAngularUnit.fromRadians(radians)
    }

    /**
     * Converts an angle in this angular unit to radians.
     *
     * @param angle the angle in this angular unit.
     * @return the angle converted to radians.
     */
    public fun toRadians(angle: Double): Double {
        return coreAngularUnit.toRadians(angle)
    }

    /**
     * Wraps an existing CoreAngularUnit through the internal constructor instead of creating a new
     * core unit.
     */
    internal object Factory :
        WrappingFactory<CoreAngularUnit, AngularUnit>(::AngularUnit)
}
