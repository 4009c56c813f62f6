package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.jni.CoreGeoprocessingLong
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Specifies the input parameter of a Geoprocessing Service task
 * with an Int. It completely describes the parameter's name and
 * type, and which of the selected ArcGIS Server long integer
 * choices (of data type GPLong) are suggested to the user.
 * The GeoprocessingLong parameter can also provide an Int value.
 */
public class GeoprocessingLong internal constructor(
    internal val coreGeoprocessingLong: CoreGeoprocessingLong
) : GeoprocessingParameter(coreGeoprocessingLong) {
    /**
     * Gets or sets the value of the parameter.
     */
    public var value: Int
        get() = coreGeoprocessingLong.value
        set(value) {
            // The value is read from and written to the core object directly. No copy is kept
            // here, so reads always reflect the core.
            coreGeoprocessingLong.value = value
        }

    /**
     * Creates an instance with the default value.
     */
    public constructor() : this (
        CoreGeoprocessingLong()
    )

    /**
     * Creates an instance with a value.
     */
    public constructor(value: Int) : this (
        CoreGeoprocessingLong(value)
    )

    /**
     * Lets the wrapping layer build a GeoprocessingLong around an existing core object through the
     * internal constructor.
     */
    internal object Factory : WrappingFactory<CoreGeoprocessingLong, GeoprocessingLong>(::GeoprocessingLong)
}
