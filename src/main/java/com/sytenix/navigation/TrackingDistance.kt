package com.sytenix.navigation

import com.sytenix.geometry.LinearUnit
import com.sytenix.internal.jni.CoreTrackingDistance
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A class containing distance information for a route tracker that occurs during navigation.
 */
public class TrackingDistance internal constructor(internal val coreTrackingDistance: CoreTrackingDistance) {

    /** The distance value. */
    public val distance: Double
        get() = coreTrackingDistance.distance

    /**
     * Stays null until the first read of displayTextUnits. After that the same wrapper is returned
     * for the life of this object.
     */
    private var _displayTextUnits: LinearUnit? = null
    /** The units of the display text. */
    public val displayTextUnits: LinearUnit
        get() {
            if (_displayTextUnits != null) {
                return _displayTextUnits!!
            }

            // The !! throws if the core units convert to null.
            return LinearUnit.Factory.convertToPublic(coreTrackingDistance.displayTextUnits)!!.also {
                _displayTextUnits = it
            }
        }

    /** The text to display to the user in the default format. */
    public val displayText: String
        get() = coreTrackingDistance.displayText
    internal object Factory: WrappingFactory<CoreTrackingDistance, TrackingDistance>(::TrackingDistance)
}
