package com.sytenix.data

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreGeoPackageFeatureTable
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A FeatureTable in a GeoPackage.
 */
class GeoPackageFeatureTable internal constructor(
    internal val coreGeoPackageFeatureTable: CoreGeoPackageFeatureTable, addToCache: Boolean
) : FeatureTable(coreGeoPackageFeatureTable, false) {

    /**
     * Remembers the parent wrapper after the first non-null lookup. A null result is not stored,
     * so each read retries the core lookup until it finds a parent.
     */
    private var _geoPackage: GeoPackage? = null

    /**
     * Registers this table wrapper with Factory's cache under its core table when the caller asks
     * for it.
     */
    init {
        if (addToCache) {
            Factory.cache(coreGeoPackageFeatureTable, this)
        }
    }

    /**
     * The description of the feature table.
     */
    val description: String
        get() = coreGeoPackageFeatureTable.description

    /**
     * The parent geoPackage associated with this feature table.
     */
    val geoPackage: GeoPackage?
        get() = _geoPackage ?: GeoPackage.Factory.convertToPublic(coreGeoPackageFeatureTable.geoPackage).also { _geoPackage = it }

    internal object Factory : WrapperCachingFactory<CoreGeoPackageFeatureTable, GeoPackageFeatureTable>(::GeoPackageFeatureTable)
}

/**
 * The [CoreElement] holding this feature table's core object.
 */
internal val GeoPackageFeatureTable.coreElementForGeoPackageFeatureTable: CoreElement
    get() = CoreElement.fromGeoPackageFeatureTable(coreGeoPackageFeatureTable)
