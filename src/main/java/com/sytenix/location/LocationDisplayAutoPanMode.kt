package com.sytenix.location

import com.sytenix.internal.jni.CoreLocationDisplayAutoPanMode

/**
 * Specifies the auto pan mode that a location display uses.
 */
public sealed class LocationDisplayAutoPanMode(internal val coreLocationDisplayAutoPanMode: CoreLocationDisplayAutoPanMode) {

    /**
     * The auto pan is off.
     */
    public object Off : LocationDisplayAutoPanMode(CoreLocationDisplayAutoPanMode.OFF)

    /**
     * The location will be recentered on the display.
     */
    public object Recenter : LocationDisplayAutoPanMode(CoreLocationDisplayAutoPanMode.RECENTER)

    /**
     * Auto pan mode suited to navigation.
     */
    public object Navigation : LocationDisplayAutoPanMode(CoreLocationDisplayAutoPanMode.NAVIGATION)

    /**
     * Similar to [Navigation], except that the heading is
     * determined from the device's compass.
     */
    public object CompassNavigation : LocationDisplayAutoPanMode(CoreLocationDisplayAutoPanMode.COMPASSNAVIGATION)

    /**
     * Returns the singleton for each core auto-pan mode, so the same core value always gives the
     * same object.
     */
    internal object Factory {
        fun convertToPublic(coreLocationDisplayAutoPanMode: CoreLocationDisplayAutoPanMode): LocationDisplayAutoPanMode {
            // With no else branch, a mode added to the core enum must be listed here before this
            // compiles.
            return when (coreLocationDisplayAutoPanMode) {
                CoreLocationDisplayAutoPanMode.OFF -> Off
                CoreLocationDisplayAutoPanMode.RECENTER -> Recenter
                CoreLocationDisplayAutoPanMode.NAVIGATION -> Navigation
                CoreLocationDisplayAutoPanMode.COMPASSNAVIGATION -> CompassNavigation
            }
        }
    }
}
