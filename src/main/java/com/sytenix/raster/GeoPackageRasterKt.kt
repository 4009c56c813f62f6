/*
 * Exposes a geopackage raster's core element form as an extension property.
 */
@file:JvmName("GeoPackageRasterKt")

package com.sytenix.raster

import com.sytenix.internal.jni.CoreElement

public val GeoPackageRaster.coreElementForGeoPackageRaster: CoreElement
    get() = CoreElement.fromGeoPackageRaster(coreGeoPackageRaster)
