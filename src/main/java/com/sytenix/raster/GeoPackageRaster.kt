/*
 * Wraps a core geopackage raster as a public Raster, reading the description straight from the
 * core object and caching the wrapped GeoPackage after its first access.
 */
package com.sytenix.raster

import com.sytenix.data.GeoPackage
import com.sytenix.internal.jni.CoreGeoPackageRaster
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A raster that comes from a geopackage.
 */
public class GeoPackageRaster internal constructor(internal val coreGeoPackageRaster: CoreGeoPackageRaster) : Raster(coreGeoPackageRaster) {
    
    /**
     * The raster's description.
     */
    public val description: String
        get() = coreGeoPackageRaster.description

    private var _geoPackage: GeoPackage? = null
    /**
     * The geopackage the raster comes from.
     */
    public val geoPackage: GeoPackage
        get() = _geoPackage ?: run {
            // On the first read the core geopackage is wrapped and stored in _geoPackage, so later
            // reads return that same wrapper without calling into the core again.
            return@run GeoPackage.Factory.convertToPublic(coreGeoPackageRaster.geoPackage).also {
                _geoPackage = it
            }
        }

    public object Factory : WrappingFactory<CoreGeoPackageRaster, GeoPackageRaster>({ GeoPackageRaster(it) })
}
