/*
 * Wraps a native raster in the public class that matches the type it reports, handing each
 * specialised type to that class's factory; a plain raster goes to the inherited wrapping, which
 * builds a RasterImpl.
 */
package com.sytenix.raster

import com.sytenix.internal.jni.CoreGeoPackageRaster
import com.sytenix.internal.jni.CoreImageServiceRaster
import com.sytenix.internal.jni.CoreMosaicDatasetRaster
import com.sytenix.internal.jni.CoreRaster
import com.sytenix.internal.jni.CoreRasterType
import com.sytenix.internal.wrapping.WrappingFactory

public open class RasterFactory : WrappingFactory<CoreRaster, Raster>({ RasterImpl(it) }) {

    /**
     * Converts a [CoreRaster] to a [Raster].
     */
    override fun convertToPublic(coreObject: CoreRaster?): Raster? {
        // A null input returns null before the type is read.
        coreObject ?: return null
        return when(coreObject.objectType) {
            // The cast relies on the reported type matching the native class; `!!` throws rather
            // than returning null.
            CoreRasterType.GEOPACKAGERASTER -> GeoPackageRaster.Factory.convertToPublic(coreObject as CoreGeoPackageRaster)!!
            CoreRasterType.IMAGESERVICERASTER -> ImageServiceRaster.Factory.convertToPublic(coreObject as CoreImageServiceRaster)!!
            CoreRasterType.MOSAICDATASETRASTER -> MosaicDatasetRaster.Factory.convertToPublic(coreObject as CoreMosaicDatasetRaster)!!
            // Any type not listed above yields null.
            CoreRasterType.RASTER -> super.convertToPublic(coreObject)
            else -> null
        }
    }

}
