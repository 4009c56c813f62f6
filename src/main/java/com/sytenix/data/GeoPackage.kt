package com.sytenix.data

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGeoPackage
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.raster.GeoPackageRaster

/**
 * A GeoPackage is based on the Open Geospatial Consortium GeoPackage format.
 */
class GeoPackage internal constructor(
    internal val coreGeoPackage: CoreGeoPackage,
    addToCache: Boolean
) : Loadable by LoadableImplWithCore(coreGeoPackage) {

    /**
     * When addToCache is true, this wrapper is registered in Factory's cache under its core
     * object. The public path constructor always passes true.
     */
    init {
        if (addToCache) {
            Factory.cache(coreGeoPackage, this)
        }
    }

    /**
     * Constructs an instance of GeoPackage to access a GeoPackage file corresponding to the [path].
     *
     * @param path the full path to an existing GeoPackage file on disk
     */
    constructor(path: String) : this(CoreGeoPackage(path), true)

    /**
     * The full path of the GeoPackage file on disk.
     */
    val path: String
        get() = coreGeoPackage.path

    /**
     * A collection of GeoPackageFeatureTables contained in the GeoPackage.
     */
    val geoPackageFeatureTables: List<GeoPackageFeatureTable>
        get() = coreGeoPackage.geoPackageFeatureTables.convertToPublic()

    /**
     * A collection of rasters in the GeoPackage.
     */
    val geoPackageRasters: List<GeoPackageRaster>
        get() = coreGeoPackage.geoPackageRasters.convertToPublic()

    /**
     * Closes the GeoPackage.
     */
    fun close() {
        // Closing is delegated to the core GeoPackage. Tables and rasters obtained from it share
        // that core object.
        coreGeoPackage.close()
    }

    /**
     * Uses the two-argument constructor, which takes the core object and the addToCache flag.
     */
    internal object Factory : WrapperCachingFactory<CoreGeoPackage, GeoPackage>(::GeoPackage)
}
