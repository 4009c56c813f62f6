package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.jni.CoreGeoprocessingDouble
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a double parameter for a geoprocessing job.
 */
public class GeoprocessingDouble : GeoprocessingParameter {

    /**
     * The core object is passed to the base class and also kept with its concrete type, so the
     * value can be read and written without a cast.
     */
    internal constructor(coreGeoprocessingDouble: CoreGeoprocessingDouble) : super(coreGeoprocessingDouble) {
        this.coreGeoprocessingDouble = coreGeoprocessingDouble
    }

    internal val coreGeoprocessingDouble: CoreGeoprocessingDouble

    /**
     * The double value of the parameter.
     */
    public var value: Double
        get() = coreGeoprocessingDouble.value
        set(value) {
            // Writes go straight to the core object with no local copy, so the getter always
            // returns the core value.
            coreGeoprocessingDouble.value = value
        }

    /**
     * Create an empty GeoprocessingDouble.
     */
    public constructor() : this(CoreGeoprocessingDouble())

    /**
     * Create a GeoprocessingDouble from a double value.
     *
     * @param value the double value of the parameter
     */
    public constructor(value: Double) : this(CoreGeoprocessingDouble(value))

    /**
     * @suppress
     */
    public object Factory : WrappingFactory<CoreGeoprocessingDouble, GeoprocessingDouble>(::GeoprocessingDouble)
}
