package com.sytenix.location

import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreSimulationParameters
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * Parameters specifying how to construct simulated locations from a ([polyline][Polyline]).
 */
public class SimulationParameters(
    internal val coreSimulationParameters: CoreSimulationParameters
) {
    /**
     * Creates simulation parameters specifying how to construct simulated locations from a polyline.
     *
     * @param startTime sets the [Instant] to be used by the first simulated location
     * @param velocity sets the velocity to be used by simulated locations when moving along a polyline
     * @param horizontalAccuracy sets the horizontal position accuracy for simulated locations
     * @param verticalAccuracy sets the vertical position accuracy for simulated locations
     */
    public constructor(
        startTime: Instant = Instant.now(),
        velocity: Double = 10.0,
        horizontalAccuracy: Double = 0.0,
        verticalAccuracy: Double = 0.0
    ) : this(
        CoreSimulationParameters(
            startTime.coreDateTime,
            velocity,
            horizontalAccuracy,
            verticalAccuracy
        )
    ) {
        // start time instant is equal to the current system time by default
        _startTime = startTime
    }

    /**
     * Gets and sets the horizontal position accuracy of created locations.
     */
    public var horizontalAccuracy: Double
        get() = coreSimulationParameters.horizontalAccuracy
        set(value) {
            coreSimulationParameters.horizontalAccuracy = value
        }

    /**
     * This caches the Instant so the core date-time is converted at most once. It is null after
     * wrapping an existing core object, and then filled on the first read of startTime.
     */
    private var _startTime: Instant? = null

    /**
     * Gets and sets the start time.
     */
    public var startTime: Instant
        get() = _startTime ?: coreSimulationParameters.startTime.instant.also { _startTime = it }
        set(value) {
            // The cache and the core value are updated together. Updating only the cache would let
            // the core use a different start time from the one startTime returns.
            _startTime = value
            coreSimulationParameters.startTime = value.coreDateTime
        }

    /**
     * Gets and sets the velocity.
     */
    public var velocity: Double
        get() = coreSimulationParameters.velocity
        set(value) {
            coreSimulationParameters.velocity = value
        }

    /**
     * Gets and sets the vertical position accuracy of created locations.
     */
    public var verticalAccuracy: Double
        get() = coreSimulationParameters.verticalAccuracy
        set(value) {
            coreSimulationParameters.verticalAccuracy = value
        }

    /**
     * Wrappers built here use the primary constructor, so _startTime starts null and is taken from
     * the core object on first access.
     */
    internal object Factory :
        WrappingFactory<CoreSimulationParameters, SimulationParameters>(::SimulationParameters)
}
