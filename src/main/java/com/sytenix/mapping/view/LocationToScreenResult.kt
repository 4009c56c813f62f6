package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreLocationToScreenResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * This class provides point and visibility information from location to screen calculations done in a scene view.
 *
 * @property screenPoint The screen point for a particular geo element.
 * @property visibility The type of visibility for the GeoElement at the given location.
 */
public class LocationToScreenResult(internal val coreLocationToScreenResult: CoreLocationToScreenResult) {
    /**
     * Reads through to the core result on every access; nothing is cached in this wrapper.
     */
    public val screenPoint: DoubleXY
        get() = DoubleXY.Factory.convertToPublic(coreLocationToScreenResult.getScreenPoint())
    /**
     * Like screenPoint, this is converted again from the core value on each read.
     */
    public val visibility: SceneLocationVisibility
        get() = SceneLocationVisibility.Factory.convertToPublic(coreLocationToScreenResult.getVisibility())

    /**
     * Wraps an existing core result through the primary constructor.
     */
    public object Factory : WrappingFactory<CoreLocationToScreenResult, LocationToScreenResult>(::LocationToScreenResult)
}
