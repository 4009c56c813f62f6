package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.jni.CoreGeoprocessingBoolean
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a boolean parameter for a geoprocessing job.
 */
public class GeoprocessingBoolean : GeoprocessingParameter {

    /**
     * The core object goes to the base class and is also kept here with its concrete type, so the
     * value can be read and written without a cast.
     */
    internal constructor(coreGeoprocessingBoolean: CoreGeoprocessingBoolean) : super(coreGeoprocessingBoolean) {
        this.coreGeoprocessingBoolean = coreGeoprocessingBoolean
    }

    internal val coreGeoprocessingBoolean: CoreGeoprocessingBoolean

    /**
     * The boolean value of the parameter.
     */
    public var value: Boolean
        get() = coreGeoprocessingBoolean.value
        set(value) {
            // Writes go straight to the core object and nothing is cached, so the getter always
            // returns the current core value.
            coreGeoprocessingBoolean.value = value
        }

    /**
     * Create an empty GeoprocessingBoolean.
     */
    public constructor() : this(CoreGeoprocessingBoolean())

    /**
     * Create a GeoprocessingBoolean from a boolean value.
     *
     * @param value the boolean value of the parameter
     */
    public constructor(value: Boolean) : this(CoreGeoprocessingBoolean(value))

    /**
     * @suppress
     */
    public object Factory : WrappingFactory<CoreGeoprocessingBoolean, GeoprocessingBoolean>(::GeoprocessingBoolean)
}
