package com.sytenix.analysis

import com.sytenix.geometry.Distance

/**
 * Data passed when the distances of a [LocationDistanceMeasurement] change.
 */
public data class LocationDistanceMeasurementChanged internal constructor(
    /**
     * The direct distance between the start and end locations.
     */
    public val directDistance: Distance,
    /**
     * The horizontal distance between the start and end locations.
     */
    public val horizontalDistance: Distance,
    /**
     * The vertical distance between the start and end locations.
     */
    public val verticalDistance: Distance
)
