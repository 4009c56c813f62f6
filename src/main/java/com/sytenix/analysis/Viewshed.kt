package com.sytenix.analysis

import com.sytenix.Color
import com.sytenix.internal.jni.CoreViewshed
import com.sytenix.internal.kotlinextensions.lte

/**
 * Abstract base class for viewshed.
 */
public sealed class Viewshed(
    internal val coreViewshed: CoreViewshed
) : Analysis(coreViewshed) {

    /**
     * These colors are shared by every viewshed, since they are read from and written to
     * CoreViewshed itself rather than to an instance. The getters assume the core color is never
     * null.
     */
    public companion object {
        /**
         * The color used to fill visible areas. Obstructed areas are filled with [obstructedColor].
         */
        public var visibleColor: Color
            get() = Color.Factory.convertToPublic(CoreViewshed.getVisibleColor())!!
            set(value) = CoreViewshed.setVisibleColor(value.coreColor)

        /**
         * The color used to fill obstructed areas. Visible areas are filled with [visibleColor].
         */
        public var obstructedColor: Color
            get() = Color.Factory.convertToPublic(CoreViewshed.getObstructedColor())!!
            set(value) = CoreViewshed.setObstructedColor(value.coreColor)

        /**
         * Color of the frustum outline.
         */
        public var frustumOutlineColor: Color
            get() = Color.Factory.convertToPublic(CoreViewshed.getFrustumOutlineColor())!!
            set(value) = CoreViewshed.setFrustumOutlineColor(value.coreColor)
    }

    /**
     * The object factory for a Viewshed.
     *
     * @suppress
     */
    @Suppress("MISSING_VAL_FOR_OBJECT")
    public object Factory : ViewshedFactory() {}

    /**
     * Indicates if the frustum outline is visible.
     */
    public var frustumOutlineVisible: Boolean
        get() = coreViewshed.frustumOutlineVisible
        set(value) {
            coreViewshed.frustumOutlineVisible = value
        }

    /**
     * The horizontal angle of the viewshed's field-of-view in degrees.
     */
    public var horizontalAngle: Double
        get() = coreViewshed.horizontalAngle
        set(value) {
            // No range check is made here; the value reaches the core object unchanged.
            coreViewshed.horizontalAngle = value
        }

    /**
     * The maximum distance at which targets are visible by the viewpoint in a viewshed analysis. The distance value
     * is in meters. A null distance indicates the viewshed analysis has no maximum distance limit.
     */
    public var maxDistance: Double?
        get() = if (coreViewshed.maxDistance.lte(0.0) || coreViewshed.maxDistance.isNaN()) null else coreViewshed.maxDistance
        set(value) {
            // Null, NaN and negative values are all stored as 0.0, which the getter reads back as
            // null (no limit). So setting 0.0 or -5.0 reads back as null, while 250.0 reads back
            // as 250.0.
            coreViewshed.maxDistance = if (value == null || value.isNaN() || value < 0.0) 0.0 else value
        }

    /**
     * The minimum distance at which targets are visible by the viewpoint in a viewshed. The distance value is in meters.
     * A null distance indicates the viewshed has no minimum distance limit.
     */
    public var minDistance: Double?
        get() = if (coreViewshed.minDistance.lte(0.0) || coreViewshed.minDistance.isNaN()) null else coreViewshed.minDistance
        set(value) {
            // Same mapping as maxDistance: 0.0 stands for no limit, so a minimum of exactly zero
            // reads back as null.
            coreViewshed.minDistance = if (value == null || value.isNaN() || value < 0.0) 0.0 else value
        }

    /**
     * The vertical angle of the viewshed's field-of-view in degrees.
     */
    public var verticalAngle: Double
        get() = coreViewshed.verticalAngle
        set(value) {
            coreViewshed.verticalAngle = value
        }
}
