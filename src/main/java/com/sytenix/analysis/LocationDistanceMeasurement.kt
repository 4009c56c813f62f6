package com.sytenix.analysis

import com.sytenix.UnitSystem
import com.sytenix.geometry.Distance
import com.sytenix.geometry.Point
import com.sytenix.internal.jni.CoreLocationDistanceMeasurement
import com.sytenix.internal.jni.CoreMeasurementChangedCallbackListener
import com.sytenix.internal.jni.CorePoint
import com.sytenix.internal.wrapping.WrapperCachingFactory

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * A distance measurement analysis between two locations in 3D space. This analysis
 * outputs the horizontal, vertical, and direct distances between a start and end
 * location.
 */
public class LocationDistanceMeasurement internal constructor(
    internal val coreLocationDistanceMeasurement: CoreLocationDistanceMeasurement,
    addToCache: Boolean
) : Analysis(coreLocationDistanceMeasurement) {

    /**
     * Filled on first read by the getter below. If the conversion returns null, null is stored, so
     * the next read tries again.
     */
    private var _directDistance: Distance? = null

    /**
     * The 3D distance between the start and end locations.
     */
    public val directDistance: Distance?
        get() = _directDistance ?: Distance.Factory.convertToPublic(
            coreLocationDistanceMeasurement.directDistance
        ).also { _directDistance = it }

    /**
     * The [end location][Point] of the distance measurement.
     */
    public var endLocation: Point
        get() = _endLocation ?: Point.Factory.convertToPublic(
            coreLocationDistanceMeasurement.endLocation as CorePoint
        )!!.also { _endLocation = it }
        set(value) {
            // The caller's Point is kept before the core is updated, so the getter returns that
            // same instance without converting.
            _endLocation = value
            coreLocationDistanceMeasurement.endLocation = value.corePoint
            clearDistances()
        }

    private var _endLocation: Point? = null

    private var _horizontalDistance: Distance? = null

    /**
     * The horizontal distance between the start and end locations.
     */
    public val horizontalDistance: Distance?
        get() = _horizontalDistance ?: Distance.Factory.convertToPublic(
            coreLocationDistanceMeasurement.horizontalDistance
        ).also { _horizontalDistance = it }

    /**
     * The [start location][Point] of the distance measurement.
     */
    public var startLocation: Point
        get() = _startLocation ?: Point.Factory.convertToPublic(
            coreLocationDistanceMeasurement.startLocation as CorePoint
        )!!.also { _startLocation = it }
        set(value) {
            _startLocation = value
            coreLocationDistanceMeasurement.startLocation = value.corePoint
            clearDistances()
        }

    private var _startLocation: Point? = null

    private fun clearDistances() {
        _directDistance = null
        _horizontalDistance = null
        _verticalDistance = null
    }

    /**
     * The [UnitSystem] in which the distances are measured.
     */
    public var unitSystem: UnitSystem
        get() = UnitSystem.Factory.convertToPublic(coreLocationDistanceMeasurement.unitSystem)
        set(value) {
            coreLocationDistanceMeasurement.unitSystem = value.coreUnitSystem
            clearDistances()
        }

    private var _verticalDistance: Distance? = null

    /**
     * The vertical distance between the start and end locations.
     */
    public val verticalDistance: Distance?
        get() = _verticalDistance ?: Distance.Factory.convertToPublic(
            coreLocationDistanceMeasurement.verticalDistance
        ).also { _verticalDistance = it }

    /**
     * With replay 0, collectors see only events emitted after they subscribe. The unbounded extra
     * buffer means tryEmit always succeeds without suspending, so the native callback never waits
     * on slow collectors.
     */
    private val _measurementChanged = MutableSharedFlow<LocationDistanceMeasurementChanged>(
        replay = 0,
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * The shared flow for events when the measurement is updated.
     */
    public val measurementChanged: SharedFlow<LocationDistanceMeasurementChanged> =
        _measurementChanged.asSharedFlow()

    /**
     * Runs outside any coroutine, hence tryEmit rather than emit. Each !! throws inside the
     * callback if the core passes a null distance.
     */
    private val measurementChangedCallbackListener = CoreMeasurementChangedCallbackListener { directDistance, horizontalDistance, verticalDistance ->
        clearDistances()
        _measurementChanged.tryEmit(
            LocationDistanceMeasurementChanged(
                Distance.Factory.convertToPublic(directDistance)!!,
                Distance.Factory.convertToPublic(horizontalDistance)!!,
                Distance.Factory.convertToPublic(verticalDistance)!!,
            )
        )
    }

    /**
     * Initializers and init blocks run in source order. This block must stay below the listener
     * property, or a null listener would be registered.
     */
    init {
        // Registers this wrapper so Factory can map this core object back to it.
        if (addToCache) {
            Factory.cache(coreLocationDistanceMeasurement, this)
        }
        coreLocationDistanceMeasurement.setMeasurementChangedCallback(measurementChangedCallbackListener)
    }

    /**
     * Creates a location distance measurement object.
     *
     * @param startLocation The start location for the distance measurement.
     * @param endLocation The end location for the distance measurement.
     */
    public constructor(
        startLocation: Point,
        endLocation: Point
    ) : this(
        CoreLocationDistanceMeasurement(startLocation.corePoint, endLocation.corePoint),
        true
    ) {
        // Runs after the init block. It seeds the caches with the caller's Points so the first
        // reads skip conversion.
        _startLocation = startLocation
        _endLocation = endLocation
    }

    /**
     * Builds wrappers through the primary constructor, passing the core object and the cache flag.
     */
    internal object Factory : WrapperCachingFactory<CoreLocationDistanceMeasurement, LocationDistanceMeasurement>(
        ::LocationDistanceMeasurement
    )
}
