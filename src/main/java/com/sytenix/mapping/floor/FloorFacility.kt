package com.sytenix.mapping.floor

import com.sytenix.geometry.Geometry
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreFloorFacility
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A facility represents a top level grouping within a FloorManager.
 */
public class FloorFacility(internal val coreFloorFacility: CoreFloorFacility, addToCache: Boolean) {

    /**
     * When addToCache is true, this wrapper is registered in Factory's cache against its core
     * facility.
     */
    init {
        if (addToCache) {
            Factory.cache(coreFloorFacility, this)
        }
    }

    /**
     * Gets the geometry of the floor facility.
     */
    public val geometry: Geometry?
        get() {
            // A non-null geometry is cached after the first read. A null result is not cached and
            // is fetched again on the next read.
            return _geometry ?: run {
                Geometry.Factory.convertToPublic(coreFloorFacility.getGeometry()).also { _geometry = it }
            }
        }
    private var _geometry: Geometry? = null

    /**
     * Gets the facility id.
     */
    public val id: String
        get() = coreFloorFacility.getFacilityId()

    /**
     * Gets the floor levels associated with the floor facility.
     */
    public val levels: List<FloorLevel>
        get() = coreFloorFacility.getLevels().convertToPublic()

    /**
     * Gets the name of the floor facility.
     */
    public val name: String
        get() = coreFloorFacility.getName()

    /**
     * Gets the floor site that the floor facility belongs to.
     */
    public val site: FloorSite?
        get() {
            // The site wrapper is cached once it is non-null. A null site is fetched from the core
            // again on each read.
            return _site ?: run {
                FloorSite.Factory.convertToPublic(coreFloorFacility.getSite()).also { _site = it }
            }
        }
    private var _site: FloorSite? = null

    /**
     * The factory builds instances through the two-argument constructor, which includes the
     * addToCache flag.
     */
    public object Factory : WrapperCachingFactory<CoreFloorFacility, FloorFacility>(::FloorFacility)
}
