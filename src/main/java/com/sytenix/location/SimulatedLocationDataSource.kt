package com.sytenix.location

import com.sytenix.geometry.Polyline
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreSimulatedLocationDataSource
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A location data source which can be set to return mock location data.
 */
public class SimulatedLocationDataSource : LocationDataSource {
    internal val coreSimulatedLocationDataSource: CoreSimulatedLocationDataSource

    /**
     * When addToCache is true, the wrapper is registered with Factory against its core object. The
     * public constructors always pass true.
     */
    internal constructor(
        coreSimulatedLocationDataSource: CoreSimulatedLocationDataSource,
        addToCache: Boolean
    ) : super(coreSimulatedLocationDataSource) {
        this.coreSimulatedLocationDataSource = coreSimulatedLocationDataSource
        if (addToCache) {
            Factory.cache(coreSimulatedLocationDataSource, this)
        }
    }

    /**
     * Creates a simulated location data source.
     */
    public constructor() : this(CoreSimulatedLocationDataSource(), true)

    /**
     * Creates a simulated location data source with the given collection of [Location] objects.
     *
     * @see [Locations][locations]
     */
    public constructor(locations: Iterable<Location>) : this() {
        // This goes through the locations getter, so the core list is wrapped here on first use.
        // The given locations are appended in iteration order.
        this.locations.addAll(locations)
    }

    /**
     * Creates a simulated location data source with the given [polyline] and [parameters].
     * The polyline will be converted to a series of simulated locations according to the given [parameters].
     *
     * @param polyline the polyline to be used by this [SimulatedLocationDataSource]
     * @param parameters the parameters to be used when processing the polyline
     */
    public constructor(
        polyline: Polyline,
        parameters: SimulationParameters? = null
    ) : this() {
        // A null parameters value selects the single-argument overload, which uses the default
        // simulation parameters rather than a SimulationParameters() built here.
        if (parameters == null) {
            // use the default simulation parameters when none are given
            setLocationsWithPolyline(polyline)
        } else {
            setLocationsWithPolyline(polyline, parameters)
        }
    }

    /**
     * Sets simulation parameters and a polyline to calculate locations out of.
     * The polyline will be converted to a series of simulated locations according to the given simulation parameters.
     *
     * @param polyline a polyline to calculate locations out of
     * @param simulationParameters parameters for moving the locations out of the given polyline,
     * such as velocity of movement, simulation start time, and desired accuracy
     */
    public fun setLocationsWithPolyline(
        polyline: Polyline,
        simulationParameters: SimulationParameters
    ) {
        coreSimulatedLocationDataSource.setLocationsWithPolylineAndParameters(
            polyline.corePolyline,
            simulationParameters.coreSimulationParameters
        )
    }

    /**
     * Sets a polyline to convert to a list of locations.
     *
     * The locations will be calculated according to the
     * [default simulation parameter][SimulationParameters] values.
     *
     * @param polyline a polyline to converted to a list of locations
     */
    public fun setLocationsWithPolyline(polyline: Polyline) {
        coreSimulatedLocationDataSource.setLocationsWithPolyline(polyline.corePolyline)
    }

    /**
     *  The value that specifies the progress of the LocationDataSource for processing the location data.
     */
    public var iterationRate: Double
        get() = coreSimulatedLocationDataSource.iterationRate
        set(value) {
            coreSimulatedLocationDataSource.iterationRate = value
        }

    /**
     * The current location of where the LocationDataSource is in a [locations] list.
     */
    public var currentLocationIndex: Int
        get() = coreSimulatedLocationDataSource.currentLocationIndex
        set(value) {
            coreSimulatedLocationDataSource.currentLocationIndex = value
        }

    /**
     * This is created lazily from the core list and kept, so every read of locations returns the
     * same wrapper instance.
     */
    private lateinit var _locations: MutableListImpl<Location>

    /**
     * Gets the list of [Location] objects to be used by this LocationDataSource.
     */
    public val locations: MutableList<Location>
        get() {
            // lateinit cannot be null-checked, so isInitialized is the only way to tell whether
            // the wrapper already exists.
            if (!::_locations.isInitialized) {
                _locations = coreSimulatedLocationDataSource.locations.convertToPublic()
            }
            return _locations
        }

    /**
     * Starting always succeeds because there is no system resource to acquire. Locations come only
     * from what has been set on the core object.
     */
    override suspend fun onStart(): Result<Unit> {
        return Result.success(Unit)
    }

    /**
     * Nothing was acquired in onStart, so there is nothing to release.
     */
    override suspend fun onStop() {
    }

    /**
     * Maps core objects back to their wrappers through the internal constructor, so the same core
     * object yields the same cached wrapper.
     */
    internal object Factory :
        WrapperCachingFactory<CoreSimulatedLocationDataSource, SimulatedLocationDataSource>(::SimulatedLocationDataSource)
}
