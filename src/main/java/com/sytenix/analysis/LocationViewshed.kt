package com.sytenix.analysis

import com.sytenix.geometry.Point
import com.sytenix.internal.jni.CoreLocationViewshed
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.view.Camera

/**
 * A location-based viewshed analysis. This analysis is computed based on a [Point]
 * location representing the position of the observer. Additionally, it can be updated
 * from a [Camera] using the [updateFromCamera] method.
 */
public class LocationViewshed internal constructor(
    internal val coreLocationViewshed: CoreLocationViewshed,
    addToCache: Boolean
) : Viewshed(coreLocationViewshed) {

    /**
     * Registers this wrapper so Factory can map this core object back to it.
     */
    init {
        if (addToCache) {
            Factory.cache(coreLocationViewshed, this)
        }
    }

    /**
     * The heading of camera/center of the projection.
     */
    public var heading: Double
        get() = coreLocationViewshed.heading
        set(value) {
            // Passed straight through without range checks. Unlike the distances, no value is
            // replaced here.
            coreLocationViewshed.heading = value
        }

    /**
     * The [Point] representing the camera/center of projection.
     */
    public var location: Point
        get() = _location ?: Point.Factory.convertToPublic(
            coreLocationViewshed.location
        )!!.also { _location = it }
        set(value) {
            // Keeps the caller's Point, so the getter returns the same instance without
            // converting.
            _location = value
            coreLocationViewshed.location = value.corePoint
        }

    /**
     * Not seeded by the Camera constructor. For objects built that way, the first read converts
     * the core location.
     */
    private var _location: Point? = null

    /**
     * The pitch of the camera/center of the projection.
     */
    public var pitch: Double
        get() = coreLocationViewshed.pitch
        set(value) {
            // Passed straight through without range checks.
            coreLocationViewshed.pitch = value
        }

    /**
     * Creates a [LocationViewshed] analysis from a [Camera].
     *
     * @param camera The [Camera] representing the center of projection.
     * @param minDistance The minimum distance for the viewshed analysis.
     * @param maxDistance The maximum distance for the viewshed analysis.
     */
    public constructor(
        camera: Camera,
        minDistance: Double? = null,
        maxDistance: Double? = null
    ) : this(
        // Null, NaN and negative distances fall back to 0.0.
        CoreLocationViewshed(
            camera.coreCamera,
            if (minDistance != null && !minDistance.isNaN() && !(minDistance < 0.0)) minDistance else 0.0,
            if (maxDistance != null && !maxDistance.isNaN() && !(maxDistance < 0.0)) maxDistance else 0.0
        ),
        true
    )

    /**
     * Creates a [LocationViewshed] analysis using the provided parameters.
     *
     * @param location The [Point] representing the center of projection.
     * @param heading The heading of the viewshed.
     * @param pitch The pitch of the viewshed.
     * @param horizontalAngle The horizontal angle of the viewshed.
     * @param verticalAngle The vertical angle of the viewshed.
     * @param minDistance The minimum distance for the viewshed analysis.
     * @param maxDistance The maximum distance for the viewshed analysis.
     */
    public constructor(
        location: Point,
        heading: Double,
        pitch: Double,
        horizontalAngle: Double,
        verticalAngle: Double,
        minDistance: Double? = null,
        maxDistance: Double? = null
    ) : this(
        // Null, NaN and negative distances fall back to 0.0.
        CoreLocationViewshed(
            location.corePoint,
            heading,
            pitch,
            horizontalAngle,
            verticalAngle,
            if (minDistance != null && !minDistance.isNaN() && !(minDistance < 0.0)) minDistance else 0.0,
            if (maxDistance != null && !maxDistance.isNaN() && !(maxDistance < 0.0)) maxDistance else 0.0
        ),
        true
    ) {
        // Only this constructor has a Point to seed the cache with. Runs after the init block.
        _location = location
    }

    /**
     * Updates the observing location of the [LocationViewshed] analysis from the provided [Camera].
     *
     * @param camera The [Camera] representing the center of projection.
     */
    public fun updateFromCamera(camera: Camera) {
        // The heading and pitch getters read from the core object, so they show this update right
        // away.
        coreLocationViewshed.updateFromCamera(camera.coreCamera)
        _location = null
    }

    /**
     * Creates wrappers for core objects through the primary constructor.
     */
    internal object Factory :
        WrapperCachingFactory<CoreLocationViewshed, LocationViewshed>(::LocationViewshed)
}
