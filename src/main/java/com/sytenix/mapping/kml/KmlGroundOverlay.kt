package com.sytenix.mapping.kml

import com.sytenix.Color
import com.sytenix.geometry.Geometry
import com.sytenix.internal.jni.CoreKMLGroundOverlay
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A ground overlay draws an image on the terrain. The image stretches over a geographic area given by its
 * geometry, which determines the placement of the image, and can be rotated.
 */
public class KmlGroundOverlay internal constructor(internal val coreKmlGroundOverlay: CoreKMLGroundOverlay, addToCache: Boolean) : KmlNode(coreKmlGroundOverlay) {
    /**
     * Only wrappers built with addToCache register themselves. The public constructor always
     * passes true, so a new overlay is cached right after its core object is created.
     */
    init {
        if (addToCache) {
            Factory.cache(coreKmlGroundOverlay, this)
        }
    }

    /**
     * This is a caching factory, unlike the plain wrapping factories of the other KML classes
     * here. It pairs with the registration in the init block.
     */
    public object Factory : WrapperCachingFactory<CoreKMLGroundOverlay, KmlGroundOverlay>(::KmlGroundOverlay)

    /**
     * Altitude, in meters, is used with KmlAltitudeMode.
     */
    public var altitude: Double
        get() = coreKmlGroundOverlay.altitude
        set(value) {
            coreKmlGroundOverlay.altitude = value
        }

    /**
     * Represents the altitude mode for the KmlGroundOverlay.
     *
     * @see [altitude]
     */
    public var altitudeMode: KmlAltitudeMode
        get() = KmlAltitudeMode.Factory.convertToPublic(coreKmlGroundOverlay.altitudeMode)
        set(value) {
            coreKmlGroundOverlay.altitudeMode = value.coreKmlAltitudeMode
        }

    /**
     * The color of the overlay. This can be used to indicate opacity of the overlay.
     */
    public var color: Color?
        get() = Color.Factory.convertToPublic(coreKmlGroundOverlay.color)
        set(value) {
            coreKmlGroundOverlay.color = if (value != null) value.coreColor else null
        }

    /**
     * The draw order determines which overlapping ground overlays will draw over the other. Ground overlays with
     * a higher draw order appear on top of others.
     */
    public var drawOrder: Int
        get() = coreKmlGroundOverlay.drawOrder
        set(value) {
            coreKmlGroundOverlay.drawOrder = value
        }

    private var _geometry: Geometry? = null

    /**
     * The geometry on which to draw the image. In most cases, this geometry is an Envelope.
     */
    public var geometry: Geometry
        get() {
            // The geometry is converted from the core once and then kept. Later reads return that
            // same object, even if the core geometry is replaced by other means.
            if (_geometry == null) {
                // The !! assumes the core overlay always has a geometry. If it does not, the first
                // read throws NullPointerException.
                _geometry = Geometry.Factory.convertToPublic(coreKmlGroundOverlay.geometry)!!
            }
            return _geometry!!
        }
        set(value) {
            // The cache is updated before the core, so the getter returns exactly the instance
            // that was assigned.
            _geometry = value
            coreKmlGroundOverlay.geometry = value.coreGeometry
        }

    private var _icon: KmlIcon? = null

    /**
     * The ground overlay can be presented with an image, referenced by alias under another KMLIcon node, or by link
     * if pointing at a resource directly.
     */
    public var icon: KmlIcon?
        get() {
            // A null result is not cached. When the core has no icon, every read asks the core
            // again until an icon appears or is set.
            if (_icon == null) {
                _icon = KmlIcon.Factory.convertToPublic(coreKmlGroundOverlay.icon)
            }
            return _icon
        }
        set(value) {
            _icon = value
            coreKmlGroundOverlay.icon = value?.coreKmlIcon
        }

    /**
     * This property defines the rotation angle of the image. A rotation of zero will keep it pointing up.
     * Increasing the rotation moves it clockwise.
     */
    public var rotation: Double
        get() = coreKmlGroundOverlay.rotation
        set(value) {
            coreKmlGroundOverlay.rotation = value
        }

    /**
     * Creates a new instance.
     *
     * @param geometry The location of the ground overlay.
     * @param icon The ground overlay icon or null if its not specified.
     */
    public constructor(geometry: Geometry, icon: KmlIcon?) : this(
            CoreKMLGroundOverlay(geometry.coreGeometry, icon?.coreKmlIcon),
            true
    ) {
        // The caller's objects become the cached values, so the getters return them and not
        // freshly converted wrappers.
        _geometry = geometry
        _icon = icon
    }

}
