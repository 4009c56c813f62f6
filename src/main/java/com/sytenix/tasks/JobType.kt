package com.sytenix.tasks

import com.sytenix.internal.jni.CoreJobType

/**
 * Defines a job type.
 */
public sealed class JobType(
  internal val coreJobType: CoreJobType
) {

  /**
   * Return a GenerateGeodatabaseJob Type object.
   */
  public object GenerateGeodatabaseJob : JobType(CoreJobType.GENERATEGEODATABASEJOB)

  /**
   * Return a SyncGeodatabaseJob Type object.
   */
  public object SyncGeodatabaseJob : JobType(CoreJobType.SYNCGEODATABASEJOB)

  /**
   * Return an ExportTileCacheJob Type object.
   */
  public object ExportTileCacheJob : JobType(CoreJobType.EXPORTTILECACHEJOB)

  /**
   * Return an EstimateTileCacheSizeJob Type object.
   */
  public object EstimateTileCacheSizeJob : JobType(CoreJobType.ESTIMATETILECACHESIZEJOB)

  /**
   * Return a GeoprocessingJob Type object.
   */
  public object GeoprocessingJob : JobType(CoreJobType.GEOPROCESSINGJOB)

  /**
   * Return a GenerateOfflineMapJob Type object.
   */
  public object GenerateOfflineMapJob : JobType(CoreJobType.GENERATEOFFLINEMAPJOB)

  /**
   * Return an ExportVectorTilesJob Type object.
   */
  public object ExportVectorTilesJob : JobType(CoreJobType.EXPORTVECTORTILESJOB)

  /**
   * Return an OfflineMapSyncJob Type object.
   */
  public object OfflineMapSyncJob : JobType(CoreJobType.OFFLINEMAPSYNCJOB)

  /**
   * Return a DownloadPreplannedOfflineMapJob Type object.
   */
  public object DownloadPreplannedOfflineMapJob : JobType(CoreJobType.DOWNLOADPREPLANNEDOFFLINEMAPJOB)

  /**
   * Return an Unknown Type object.
   */
  public object Unknown : JobType(CoreJobType.UNKNOWN)

  /**
   * This is the inverse of the constructor arguments above. Each branch must name the object
   * holding the same CoreJobType, or a converted job would report a different type.
   */
  internal object Factory {

    fun convertToPublic(coreJobType: CoreJobType): JobType {
      // The when covers CoreJobType with no else branch, so a new core constant fails compilation
      // until it is mapped here, rather than going to Unknown by default.
      return when (coreJobType) {
        CoreJobType.GENERATEGEODATABASEJOB -> GenerateGeodatabaseJob
        CoreJobType.SYNCGEODATABASEJOB -> SyncGeodatabaseJob
        CoreJobType.EXPORTTILECACHEJOB -> ExportTileCacheJob
        CoreJobType.ESTIMATETILECACHESIZEJOB -> EstimateTileCacheSizeJob
        CoreJobType.GEOPROCESSINGJOB -> GeoprocessingJob
        CoreJobType.GENERATEOFFLINEMAPJOB -> GenerateOfflineMapJob
        CoreJobType.EXPORTVECTORTILESJOB -> ExportVectorTilesJob
        CoreJobType.OFFLINEMAPSYNCJOB -> OfflineMapSyncJob
        CoreJobType.DOWNLOADPREPLANNEDOFFLINEMAPJOB -> DownloadPreplannedOfflineMapJob
        // UNKNOWN maps to its own object like any other value; it is not a catch-all.
        CoreJobType.UNKNOWN -> Unknown
      }
    }
  }
}
