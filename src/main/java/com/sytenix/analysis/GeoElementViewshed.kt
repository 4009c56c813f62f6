package com.sytenix.analysis

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreGeoElementViewshed
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.coreElement

/**
 * An [Analysis] object that represents a viewshed from a [GeoElement].
 */
public class GeoElementViewshed internal constructor(
    internal val coreGeoElementViewshed: CoreGeoElementViewshed,
    addToCache: Boolean
) : Viewshed(coreGeoElementViewshed) {

    /**
     * This is set by the public constructor. Otherwise it stays unset until geoElement is first
     * read and converted from the core element.
     */
    private lateinit var _geoElement: GeoElement

    /**
     * The geographic element showing the field of view for the Analysis.
     */
    public val geoElement: GeoElement
        get() {
            // The element is converted only once. The !! throws if core has no element, and the
            // cast throws if the result is not a GeoElement.
            if (!::_geoElement.isInitialized) {
                _geoElement = coreGeoElementViewshed.geoElement.convertToPublic<GeoElement?>()!! as GeoElement
            }
            return _geoElement
        }

    /**
     * The local heading offset angle for the Analysis.
     */
    public var headingOffset: Double
        get() = coreGeoElementViewshed.headingOffset
        set(value) {
            coreGeoElementViewshed.headingOffset = value
        }

    /**
     * An offset of the offset position of the geographic element that the field of view
     * is calculated from, in the x-axis direction of the local world coordinates of the element.
     */
    public var offsetX: Double
        get() = coreGeoElementViewshed.offsetX
        set(value) {
            coreGeoElementViewshed.offsetX = value
        }

    /**
     * An offset of the offset position of the geographic element that the field of view
     * is calculated from, in the y-axis direction of the local world coordinates of the element.
     */
    public var offsetY: Double
        get() = coreGeoElementViewshed.offsetY
        set(value) {
            coreGeoElementViewshed.offsetY = value
        }

    /**
     * An offset of the offset position of the geographic element that the field of view
     * is calculated from, in the z-axis direction of the local world coordinates of the element.
     */
    public var offsetZ: Double
        get() = coreGeoElementViewshed.offsetZ
        set(value) {
            coreGeoElementViewshed.offsetZ = value
        }

    /**
     * The local pitch offset angle for the Analysis.
     */
    public var pitchOffset: Double
        get() = coreGeoElementViewshed.pitchOffset
        set(value) {
            coreGeoElementViewshed.pitchOffset = value
        }

    /**
     * Creates a viewshed from a geographic element.
     *
     * @param geoElement the measuring feature
     * @param horizontalAngle the horizontal field of view angle
     * @param verticalAngle the vertical field of view angle
     * @param headingOffset the heading offset relative to the geographic element
     * @param pitchOffset the pitch offset relative to the geographic element
     * @param minDistance the near distance of the viewshed. Null, NaN or negative values are replaced by zero.
     * @param maxDistance the far distance of the viewshed. Null, NaN or negative values are replaced by zero.
     */
    public constructor(
        geoElement: GeoElement,
        horizontalAngle: Double,
        verticalAngle: Double,
        headingOffset: Double,
        pitchOffset: Double,
        minDistance: Double? = null,
        maxDistance: Double? = null
    ) : this(
        CoreGeoElementViewshed(
            geoElement.coreElement,
            horizontalAngle,
            verticalAngle,
            minDistance?.takeIf { !it.isNaN() && it >= 0.0 } ?: 0.0,
            maxDistance?.takeIf { !it.isNaN() && it >= 0.0 } ?: 0.0,
            headingOffset,
            pitchOffset
        ),
        true
    ) {
        // The core call above takes the distances before heading and pitch, unlike the public
        // parameter order. Each distance was replaced by 0.0 when null, NaN or negative: -5.0
        // became 0.0, while 250.0 and positive infinity passed unchanged. Storing geoElement here
        // lets the getter return the caller's instance.
        _geoElement = geoElement
    }

    internal object Factory :
        WrapperCachingFactory<CoreGeoElementViewshed, GeoElementViewshed>(::GeoElementViewshed)

    /**
     * This runs before the secondary constructor body and registers the wrapper only when
     * addToCache is true. The public constructor always passes true.
     */
    init {
        if (addToCache) {
            Factory.cache(coreGeoElementViewshed, this)
        }
    }
}
