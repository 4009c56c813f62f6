/*
 * Turns a core job into its public job wrapper by checking the type the core job reports. A null
 * core job gives null. Otherwise it reads `objectType`, casts the core job to the matching core
 * subclass and passes it to that public job class's `Factory`. Any type not listed throws
 * `NotImplementedError`. The class is open, so a subclass can override `convertToPublic`.
 */
package com.sytenix.tasks

import com.sytenix.internal.jni.CoreDownloadPreplannedOfflineMapJob
import com.sytenix.internal.jni.CoreEstimateTileCacheSizeJob
import com.sytenix.internal.jni.CoreExportTileCacheJob
import com.sytenix.internal.jni.CoreExportVectorTilesJob
import com.sytenix.internal.jni.CoreGenerateGeodatabaseJob
import com.sytenix.internal.jni.CoreGenerateOfflineMapJob
import com.sytenix.internal.jni.CoreGeoprocessingJob
import com.sytenix.internal.jni.CoreJob
import com.sytenix.internal.jni.CoreJobType
import com.sytenix.internal.jni.CoreOfflineMapSyncJob
import com.sytenix.internal.jni.CoreSyncGeodatabaseJob
import com.sytenix.internal.wrapping.ArcGISFactory
import com.sytenix.tasks.exportvectortiles.ExportVectorTilesJob
import com.sytenix.tasks.geodatabase.GenerateGeodatabaseJob
import com.sytenix.tasks.geodatabase.SyncGeodatabaseJob
import com.sytenix.tasks.geoprocessing.GeoprocessingJob
import com.sytenix.tasks.offlinemaptask.DownloadPreplannedOfflineMapJob
import com.sytenix.tasks.offlinemaptask.GenerateOfflineMapJob
import com.sytenix.tasks.offlinemaptask.OfflineMapSyncJob
import com.sytenix.tasks.tilecache.EstimateTileCacheSizeJob
import com.sytenix.tasks.tilecache.ExportTileCacheJob

/**
 * Maps job core objects to public API objects.
 */
public open class JobFactory : ArcGISFactory<CoreJob, Job<*>>() {
    /**
     * Each non-null input either gives a non-null job or throws, because every branch asserts its
     * factory's result with `!!`.
     */
    override fun convertToPublic(coreObject: CoreJob?): Job<*>? = coreObject?.let { coreJob ->
        when(coreJob.objectType) {
            CoreJobType.DOWNLOADPREPLANNEDOFFLINEMAPJOB -> {
                // The cast works only if `objectType` matches the core job's runtime class; a
                // mismatch throws `ClassCastException` here, not `NotImplementedError`.
                DownloadPreplannedOfflineMapJob.Factory.convertToPublic(coreJob as CoreDownloadPreplannedOfflineMapJob)!!
            }
            CoreJobType.ESTIMATETILECACHESIZEJOB -> {
                EstimateTileCacheSizeJob.Factory.convertToPublic(coreJob as CoreEstimateTileCacheSizeJob)!!
            }
            CoreJobType.EXPORTTILECACHEJOB -> {
                ExportTileCacheJob.Factory.convertToPublic(coreJob as CoreExportTileCacheJob)!!
            }
            CoreJobType.EXPORTVECTORTILESJOB -> {
                ExportVectorTilesJob.Factory.convertToPublic(coreJob as CoreExportVectorTilesJob)!!
            }
            // Each branch forwards the same core object, and the per-type `Factory` decides how it
            // is wrapped, so this `when` only routes.
            CoreJobType.GENERATEGEODATABASEJOB -> {
                GenerateGeodatabaseJob.Factory.convertToPublic(coreJob as CoreGenerateGeodatabaseJob)!!
            }
            CoreJobType.GENERATEOFFLINEMAPJOB -> {
                GenerateOfflineMapJob.Factory.convertToPublic(coreJob as CoreGenerateOfflineMapJob)!!
            }
            CoreJobType.GEOPROCESSINGJOB -> {
                GeoprocessingJob.Factory.convertToPublic(coreJob as CoreGeoprocessingJob)!!
            }
            CoreJobType.OFFLINEMAPSYNCJOB -> {
                OfflineMapSyncJob.Factory.convertToPublic(coreJob as CoreOfflineMapSyncJob)!!
            }
            CoreJobType.SYNCGEODATABASEJOB -> {
                // A job type added to `CoreJobType` needs its own branch like this one; otherwise
                // it reaches the `else` and throws.
                SyncGeodatabaseJob.Factory.convertToPublic(coreJob as CoreSyncGeodatabaseJob)!!
            }
            else -> throw NotImplementedError("Type conversion for ${coreJob.objectType} not implemented.")
        }
    }
}
