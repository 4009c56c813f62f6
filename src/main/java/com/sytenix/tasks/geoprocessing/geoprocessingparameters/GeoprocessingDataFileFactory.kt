/*
 * Wraps a core data-file object in a public object, choosing the wrapper by the core object's
 * parameter type, so raster cores become GeoprocessingRaster and plain data files become
 * GeoprocessingDataFileImpl.
 */
package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.jni.CoreGeoprocessingDataFile
import com.sytenix.internal.jni.CoreGeoprocessingParameterType
import com.sytenix.internal.jni.CoreGeoprocessingRaster
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * @suppress
 */
public open class GeoprocessingDataFileFactory :
    WrappingFactory<CoreGeoprocessingDataFile, GeoprocessingDataFile>(::GeoprocessingDataFileImpl) {

    override fun convertToPublic(coreObject: CoreGeoprocessingDataFile?): GeoprocessingDataFile? {
        var coreParam: GeoprocessingDataFile? = null
        if (coreObject != null) {
            // Only the data-file and raster types yield a wrapper; any other type, like a null
            // input, returns null.
            when (coreObject.objectType) {
                CoreGeoprocessingParameterType.GEOPROCESSINGDATAFILE -> {
                    // The base factory builds the wrapper with the GeoprocessingDataFileImpl
                    // constructor passed above.
                    coreParam = super.convertToPublic(coreObject)
                }

                CoreGeoprocessingParameterType.GEOPROCESSINGRASTER -> {
                    coreParam = GeoprocessingRaster.Factory.convertToPublic(coreObject as CoreGeoprocessingRaster)!!
                }

                else -> {}
            }
        }
        return coreParam
    }
}
