package com.sytenix.navigation

import com.sytenix.geometry.Polyline
import com.sytenix.internal.jni.CoreTrackingProgress
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A class containing data about the progress of the route tracker.
 *
 * There are multiple ways in which distance information can be displayed in the tracking status.
 * 1. Between the next maneuver and the next one. Refer to the properties starting with "maneuverProgress."
 * 2. Between the current location and the next stop. Refer to the properties starting with "destinationProgress."
 * 3. Between the current location and the end of the route. Refer to the properties starting with "routeProgress."
 */

public class TrackingProgress internal constructor(internal val coreTrackingProgress: CoreTrackingProgress) {

    /**
     * Once set, this cache is never cleared. Changes made in the core after the first read are not
     * reflected.
     */
    private var _remainingDistance: TrackingDistance? = null
    /** The distance remaining to the destination. */
    public val remainingDistance: TrackingDistance
        get() {
            if (_remainingDistance != null) {
                return _remainingDistance!!
            }

            // The !! throws if the core distance converts to null. Otherwise the wrapper is stored
            // for later reads.
            return TrackingDistance.Factory.convertToPublic(coreTrackingProgress.remainingDistance)!!.also {
                _remainingDistance = it
            }
        }

    /** The time remaining to the destination. */
    public val remainingTime: Double
        get() = coreTrackingProgress.remainingTime

    /**
     * Caches the geometry wrapper after the first read, so later reads return the same Polyline
     * instance.
     */
    private var _remainingGeometry: Polyline? = null
    /** The portion of the route yet to be traversed. */
    public val remainingGeometry: Polyline
        get() {
            if (_remainingGeometry != null) {
                return _remainingGeometry!!
            }

            // The !! throws if the core geometry converts to null.
            return Polyline.Factory.convertToPublic(coreTrackingProgress.remainingGeometry)!!.also {
                _remainingGeometry = it
            }
        }

    /**
     * Same caching rule as remainingGeometry: converted once, then reused unchanged.
     */
    private var _traversedGeometry: Polyline? = null
    /**
     * The portion of the route already traversed.
     */
    public val traversedGeometry: Polyline
        get() {
            if (_traversedGeometry != null) {
                return _traversedGeometry!!
            }

            return Polyline.Factory.convertToPublic(coreTrackingProgress.traversedGeometry)!!.also {
                _traversedGeometry = it
            }
        }
    /**
     * Wraps core progress objects. Each wrapper keeps its own caches.
     */
    internal object Factory: WrappingFactory<CoreTrackingProgress, TrackingProgress>(::TrackingProgress)
}
