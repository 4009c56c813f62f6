package com.sytenix.mapping.floor

import com.sytenix.geometry.Geometry
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreFloorSite
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Represents a floor site. A [FloorSite] is the top most level of a floor-aware map. It can
 * contain one or more [FloorFacility].
 */
public class FloorSite(
    internal val coreFloorSite: CoreFloorSite,
    addToCache: Boolean
) {
    /**
     * When addToCache is true, this wrapper is registered with Factory against coreFloorSite. The
     * facilities list is not cached and is rebuilt on each read.
     */
    init {
        if (addToCache) {
            Factory.cache(coreFloorSite, this)
        }
    }

    /**
     * Stores the [Factory] for [FloorSite].
     */
    public object Factory : WrapperCachingFactory<CoreFloorSite, FloorSite>(
        ::FloorSite
    )

    /**
     * The facilities belonging to the site.
     */
    public val facilities: List<FloorFacility>
        get() = coreFloorSite.facilities.convertToPublic()

    /**
     * Geometry is converted on the first non-null read and reused. A null geometry is requested
     * from the core object again on each read.
     */
    private var _geometry: Geometry? = null

    /**
     * The polygon geometry that defines the shape of the site.
     */
    public val geometry: Geometry?
        get() = _geometry ?: Geometry.Factory.convertToPublic(coreFloorSite.geometry).also {
            _geometry = it
        }

    /**
     * The ID of the site.
     */
    public val id: String
        get() = coreFloorSite.siteId

    /**
     * The name of the site.
     */
    public val name: String
        get() = coreFloorSite.name
}

/**
 * Returns the corresponding [CoreElement] for a [FloorSite] object.
 */
internal val FloorSite.coreElementForFloorSite: CoreElement
    get() = CoreElement.fromFloorSite(coreFloorSite)
