package com.sytenix.raster

import com.sytenix.data.Geodatabase
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreMosaicDatasetRaster
import com.sytenix.internal.wrapping.WrappingFactory

import java.util.concurrent.CancellationException

/**
 * A raster that represents a mosaic dataset.
 */
public class MosaicDatasetRaster internal constructor(internal val coreMosaicDatasetRaster: CoreMosaicDatasetRaster): Raster(coreMosaicDatasetRaster) {
    
    /**
     * Adds a collection of rasters into the mosaic dataset using a custom set of parameters.
     */
    public suspend fun addRasters(parameters: AddRastersParameters): Result<Unit> {
        // runCatching also catches CancellationException, which is why it is rethrown below.
        val result: Result<Unit> = runCatching {
            // await suspends until the core task finishes. If no task wrapper comes back, the !!
            // throws inside runCatching and the call ends as a failure.
            CoreTaskWrapper.Factory.convertToPublic(coreMosaicDatasetRaster.addRasters(parameters.coreAddRastersParameters))!!.await()
        }
        // Cancellation is propagated to the caller instead of being returned as a failure
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        // Any error other than cancellation is returned in the Result, never thrown.
        return result
    }

    /**
     * Initializes a new instance with an empty mosaic dataset added to a given database.
     */
    public constructor(databasePath: String, name: String) : this(
        CoreMosaicDatasetRaster(
            databasePath,
            name
        )
    )

    public object Factory : WrappingFactory<CoreMosaicDatasetRaster, MosaicDatasetRaster>({ MosaicDatasetRaster(it) })

    /**
     * Both create overloads assert the core result with !!, so a null from the core throws
     * NullPointerException instead of returning null.
     */
    public companion object {
        /**
         * Creates a new instance of a mosaic dataset in a geodatabase.
         */
        public fun create(geodatabase: Geodatabase, name: String, spatialReference: SpatialReference? = null): MosaicDatasetRaster =
            MosaicDatasetRaster.Factory.convertToPublic(CoreMosaicDatasetRaster.createWithGeodatabaseAndName(geodatabase.coreGeodatabase, name, spatialReference?.coreSpatialReference))!!

        /**
         * Creates a new instance of a mosaic dataset in a database.
         */
        public fun create(databasePath: String, name: String, spatialReference: SpatialReference? = null): MosaicDatasetRaster =
            MosaicDatasetRaster.Factory.convertToPublic(
                CoreMosaicDatasetRaster.createWithDatabasePathAndName(
                    databasePath, name, spatialReference?.coreSpatialReference
                )
            )!!

        /**
         * Returns the names of the mosaic datasets contained in the geodatabase.
         */
        public fun getNames(databasePath: String): List<String> = CoreMosaicDatasetRaster.getNames(databasePath).convertToPublic()

        /**
         * Deletes a mosaic dataset from a geodatabase.
         */
        public fun remove(geodatabase: Geodatabase, name: String): Unit = CoreMosaicDatasetRaster.remove(geodatabase.coreGeodatabase, name)
    }
}
