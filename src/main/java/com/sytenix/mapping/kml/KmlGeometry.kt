package com.sytenix.mapping.kml

import com.sytenix.geometry.Geometry
import com.sytenix.internal.jni.CoreKMLGeometry
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents geometry information inside a KML document or inside one of its child nodes.
 */
public class KmlGeometry internal constructor(coreKmlGeometry: CoreKMLGeometry) {
    /**
     * Creates a KmlGeometry.
     */
    public constructor(
        geometry: Geometry,
        altitudeMode: KmlAltitudeMode,
        isExtruded: Boolean = false,
        isTessellated: Boolean = false
    ) : this(
        coreKmlGeometry = CoreKMLGeometry(geometry.coreGeometry, altitudeMode.coreKmlAltitudeMode, isExtruded, isTessellated)
    ) {
        // The secondary constructor body runs after property initializers, so this value is not
        // reset to null. The getter then returns the caller's own instance.
        _geometry = geometry
    }

    /**
     * All properties except geometry read through to this core object on each access, so they
     * always reflect its current state.
     */
    internal val coreKmlGeometry = coreKmlGeometry

    /**
     * The altitude mode: one of clamp to ground, relative to ground, or absolute altitude mode.
     */
    public val altitudeMode: KmlAltitudeMode
        get() = KmlAltitudeMode.Factory.convertToPublic(coreKmlGeometry.altitudeMode)

    /**
     * Gets the ArcGIS geometry wrapped by this KmlGeometry.
     */
    public val geometry: Geometry
        get() {
            // Converts from core only on first access, then reuses the result. The non-null
            // assertion expects a core geometry to always be present.
            return _geometry ?: Geometry.Factory.convertToPublic(coreKmlGeometry.geometry)!!.also {
                _geometry = it
            }
        }
    // Internal cached geometry value
    private var _geometry: Geometry? = null

    /**
     * Specifies whether the KmlGeometry is extruded.
     */
    public val isExtruded: Boolean
        get() = coreKmlGeometry.isExtruded

    /**
     * Specifies whether the KmlGeometry is tessellated.
     */
    public val isTessellated: Boolean
        get() = coreKmlGeometry.isTessellated

    /**
     * Represents the type of KmlGeometry.
     *
     * Use this property to know what type of KmlGeometry is being dealt with
     * so that the data can be appropriately handled.
     */
    public val type: KmlGeometryType
        get() = KmlGeometryType.Factory.convertToPublic(coreKmlGeometry.type)

    /**
     * Wraps core KML geometries in KmlGeometry.
     */
    internal object Factory: WrappingFactory<CoreKMLGeometry, KmlGeometry>(::KmlGeometry)

}
