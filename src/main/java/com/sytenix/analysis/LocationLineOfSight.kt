package com.sytenix.analysis

import com.sytenix.geometry.Point
import com.sytenix.internal.jni.CoreLocationLineOfSight
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Location line of sight analysis is a line of sight analysis that uses locations to
 * represent the line of sight. It is computed based on two [Point]s representing the
 * observer and target locations. Additionally, it can be updated with new locations
 * after the creation.
 */
public class LocationLineOfSight internal constructor(
    internal val coreLocationLineOfSight: CoreLocationLineOfSight,
    addToCache: Boolean
) : LineOfSight(coreLocationLineOfSight) {

    /**
     * Registers this wrapper so Factory can map this core object back to it.
     */
    init {
        if (addToCache) {
            Factory.cache(coreLocationLineOfSight, this)
        }
    }

    /**
     * The [Point] representing the location of the observer.
     */
    public var observerLocation: Point
        get() = _observerLocation ?: Point.Factory.convertToPublic(
            coreLocationLineOfSight.observerLocation
        )!!.also { _observerLocation = it }
        set(value) {
            // Stores the caller's Point first, so the getter hands back the same instance without
            // converting it from the core.
            _observerLocation = value
            coreLocationLineOfSight.observerLocation = value.corePoint
        }

    /**
     * Set by the setter, by the public constructor, or on first read. It stays null until one of
     * those runs.
     */
    private var _observerLocation: Point? = null

    /**
     * The [Point] representing the location of the target.
     */
    public var targetLocation: Point
        get() = _targetLocation ?: Point.Factory.convertToPublic(
            coreLocationLineOfSight.targetLocation
        )!!.also { _targetLocation = it }
        set(value) {
            _targetLocation = value
            coreLocationLineOfSight.targetLocation = value.corePoint
        }

    private var _targetLocation: Point? = null

    /**
     * Creates a [LocationLineOfSight] analysis initialized with the given parameters.
     *
     * @param observerLocation [Point] representing the location of the observer.
     * @param targetLocation [Point] representing the location of the target.
     */
    public constructor(observerLocation: Point, targetLocation: Point) : this(
        CoreLocationLineOfSight(observerLocation.corePoint, targetLocation.corePoint),
        true
    ) {
        // Runs after the init block. It seeds both caches so the first reads return the caller's
        // Points instead of converting them.
        _observerLocation = observerLocation
        _targetLocation = targetLocation
    }

    /**
     * Creates wrappers for core objects through the primary constructor.
     */
    internal object Factory :
        WrapperCachingFactory<CoreLocationLineOfSight, LocationLineOfSight>(::LocationLineOfSight)
}
