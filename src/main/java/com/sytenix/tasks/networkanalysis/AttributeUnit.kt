/*
 * Maps each native attribute unit to a public singleton object that keeps its core value in
 * coreAttributeUnit, which is read when a unit is passed back to the native layer. The other
 * direction goes through Factory.convertToPublic, which hands back the matching existing object
 * rather than building a new one. Because the class is sealed and every unit is a singleton, units
 * can be compared by identity and matched with exhaustive when expressions.
 */
package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreAttributeUnit

/**
 * This class contains the valid units of an attribute that is used in network analysis.
 *
 * @see [AttributeComparison.value]
 * @see [AttributeParameterValue.parameterValue]
 */

public sealed class AttributeUnit private constructor(
    internal val coreAttributeUnit: CoreAttributeUnit
) {

    /**
     * Unknown
     */
    public object Unknown : AttributeUnit(CoreAttributeUnit.UNKNOWN)

    /**
     * Inches.
     */
    public object Inches : AttributeUnit(CoreAttributeUnit.INCHES)

    /**
     * Feet.
     */
    public object Feet : AttributeUnit(CoreAttributeUnit.FEET)

    /**
     * Yards.
     */
    public object Yards : AttributeUnit(CoreAttributeUnit.YARDS)

    /**
     * Miles.
     */
    public object Miles : AttributeUnit(CoreAttributeUnit.MILES)

    /**
     * Millimeters.
     */
    public object Millimeters : AttributeUnit(CoreAttributeUnit.MILLIMETERS)

    /**
     * Centimeters.
     */
    public object Centimeters : AttributeUnit(CoreAttributeUnit.CENTIMETERS)

    /**
     * Decimeters.
     */
    public object Decimeters : AttributeUnit(CoreAttributeUnit.DECIMETERS)

    /**
     * Meters.
     */
    public object Meters : AttributeUnit(CoreAttributeUnit.METERS)

    /**
     * Kilometers.
     */
    public object Kilometers : AttributeUnit(CoreAttributeUnit.KILOMETERS)

    /**
     * Nautical Miles.
     */
    public object NauticalMiles : AttributeUnit(CoreAttributeUnit.NAUTICALMILES)

    /**
     * Decimal Degrees.
     */
    public object DecimalDegrees : AttributeUnit(CoreAttributeUnit.DECIMALDEGREES)

    /**
     * Seconds.
     */
    public object Seconds : AttributeUnit(CoreAttributeUnit.SECONDS)

    /**
     * Minutes.
     */
    public object Minutes : AttributeUnit(CoreAttributeUnit.MINUTES)

    /**
     * Hours.
     */
    public object Hours : AttributeUnit(CoreAttributeUnit.HOURS)

    /**
     * Days.
     */
    public object Days : AttributeUnit(CoreAttributeUnit.DAYS)

    /**
     * Factory allocates nothing; each call returns one of the sixteen objects declared above, so
     * repeated conversions of the same core value yield the same instance.
     */
    internal object Factory {
        fun convertToPublic(coreAttributeUnit: CoreAttributeUnit): AttributeUnit {
            // The when is used as the return value and has no else branch, so the compiler
            // requires it to cover every CoreAttributeUnit constant; a new core constant stops
            // this from compiling until a branch is added here.
            return when (coreAttributeUnit) {
                CoreAttributeUnit.UNKNOWN -> Unknown
                CoreAttributeUnit.INCHES -> Inches
                CoreAttributeUnit.FEET -> Feet
                CoreAttributeUnit.YARDS -> Yards
                CoreAttributeUnit.MILES -> Miles
                CoreAttributeUnit.MILLIMETERS -> Millimeters
                CoreAttributeUnit.CENTIMETERS -> Centimeters
                CoreAttributeUnit.DECIMETERS -> Decimeters
                CoreAttributeUnit.METERS -> Meters
                CoreAttributeUnit.KILOMETERS -> Kilometers
                // For example, CoreAttributeUnit.NAUTICALMILES maps to NauticalMiles, whose
                // coreAttributeUnit is NAUTICALMILES again, so converting in and back out returns
                // the same object.
                CoreAttributeUnit.NAUTICALMILES -> NauticalMiles
                CoreAttributeUnit.DECIMALDEGREES -> DecimalDegrees
                CoreAttributeUnit.SECONDS -> Seconds
                CoreAttributeUnit.MINUTES -> Minutes
                CoreAttributeUnit.HOURS -> Hours
                CoreAttributeUnit.DAYS -> Days
            }
        }
    }
}
