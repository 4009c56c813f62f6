package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.geometry.LinearUnit
import com.sytenix.geometry.LinearUnitId
import com.sytenix.internal.jni.CoreGeoprocessingLinearUnit
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.tasks.geoprocessing.geoprocessingparameters.GeoprocessingLinearUnits.Factory.convertToPublic

/**
 * Specifies the input parameter of a Geoprocessing Service task with a LinearUnit. It
 * completely describes the parameter's name and type, and which of the selected ArcGIS Server
 * linear unit choices (of data type GPLinearUnit) are suggested to the user. The
 * GeoprocessingLinearUnit parameter must have a distance value.
 */
public class GeoprocessingLinearUnit internal constructor(
    internal val coreGeoprocessingLinearUnit: CoreGeoprocessingLinearUnit
) : GeoprocessingParameter(coreGeoprocessingLinearUnit) {
    /**
     * Gets and sets the unit distance value for the LinearUnit parameter.
     */

    public var distance: Double
        get() = coreGeoprocessingLinearUnit.distance
        set(value) {
            // Distance is read from and written to the core object directly. No value is kept on
            // this side, so reads always reflect the core.
            coreGeoprocessingLinearUnit.distance = value
        }

    /**
     * Gets the units of the distance value, if applicable.
     */
    public var unit: GeoprocessingLinearUnits
        get() = coreGeoprocessingLinearUnit.unit.convertToPublic()
        set(value) {
            // The unit is stored as the core constant taken from the chosen object. Reading
            // converts it back, which throws IllegalArgumentException if the core holds UNKNOWN.
            coreGeoprocessingLinearUnit.unit = value.coreGeoprocessingLinearUnits
        }

    /**
     * Gets the linear unit of the distance value.
     */
    public val linearUnit: LinearUnit
        get() = LinearUnit.Factory.convertToPublic(coreGeoprocessingLinearUnit.linearUnit)!!

    /**
     * Creates a parameter with the default distance and units.
     */
    public constructor() : this (
        CoreGeoprocessingLinearUnit()
    )

    /**
     * Creates a parameter, and sets its distance.
     *
     * @param distance: Distance
     */
    public constructor(distance: Double) : this (
        CoreGeoprocessingLinearUnit(distance)
    )

    /**
     * Creates a parameter, and sets its distance and units.
     *
     * @param distance: Distance
     * @param geoprocessingLinearUnits: Distance units
     */
    public constructor(
         distance: Double,
         geoprocessingLinearUnits: GeoprocessingLinearUnits
    ) : this (
        CoreGeoprocessingLinearUnit(distance, geoprocessingLinearUnits.coreGeoprocessingLinearUnits)
    )

    /**
     * Creates a parameter, and sets its distance and units.
     *
     * @param distance: Distance
     * @param linearUnit: Distance units
     */
    public constructor(
        distance: Double,
        linearUnit: LinearUnit
    ) : this (
        CoreGeoprocessingLinearUnit(distance, linearUnit.coreLinearUnit)
    )

    /**
     * Creates a parameter, and sets its distance and units.
     *
     * @param distance: Distance
     * @param linearUnitID: Distance units
     */
    public constructor(
        distance: Double,
        linearUnitID: LinearUnitId
    ) : this (
        CoreGeoprocessingLinearUnit(distance, linearUnitID.coreLinearUnitId)
    )

    /**
     * Lets the wrapping layer build a GeoprocessingLinearUnit around an existing core object
     * through the internal constructor.
     */
    internal object Factory : WrappingFactory<CoreGeoprocessingLinearUnit, GeoprocessingLinearUnit>(::GeoprocessingLinearUnit)
}
