package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreGeoprocessingDate
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * Represents a date parameter for a geoprocessing job.
 */
public class GeoprocessingDate : GeoprocessingParameter {

    internal constructor(coreGeoprocessingDate: CoreGeoprocessingDate) : super(coreGeoprocessingDate) {
        this.coreGeoprocessingDate = coreGeoprocessingDate
    }

    internal val coreGeoprocessingDate: CoreGeoprocessingDate

    /**
     * Caches the converted Instant so repeated reads skip the core conversion. It is filled on the
     * first read, by the setter, or by the value constructor.
     */
    private var _value: Instant? = null

    /**
     * The point in time value of the parameter.
     */
    public var value: Instant
        get() = _value ?: coreGeoprocessingDate.value.instant.also {
            _value = it
        }
        set(value) {
            _value = value
            // The cache and the core value are updated together, so later reads and the core
            // object agree.
            coreGeoprocessingDate.value = value.coreDateTime
        }

    /**
     * Create a empty GeoprocessingDate.
     */
    public constructor() : this(CoreGeoprocessingDate())

    /**
     * Create a GeoprocessingDate from an Instant.
     *
     * @param value the point in time value of the parameter
     */
    public constructor(value: Instant) : this(CoreGeoprocessingDate(value.coreDateTime)) {
        // Seeds the cache so the first read returns this exact Instant and does not convert the
        // core date-time back.
        this._value = value
    }

    /**
     * @suppress
     */
    public object Factory : WrappingFactory<CoreGeoprocessingDate, GeoprocessingDate>(::GeoprocessingDate)
}
