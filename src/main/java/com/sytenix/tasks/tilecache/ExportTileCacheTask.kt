package com.sytenix.tasks.tilecache

import com.sytenix.ApiKeyResource
import com.sytenix.ApiKeyResourceImpl
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.arcgisservices.ArcGISMapServiceInfo
import com.sytenix.geometry.Geometry
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreExportTileCacheTask
import com.sytenix.internal.wrapping.WrappingFactory

import java.util.concurrent.CancellationException

/**
 * Generates tile caches for consumption in offline scenarios. A defined area of interest and
 * minimum and maximum scales are used to export a set of map tiles.
 */
public class ExportTileCacheTask public constructor(
    internal val coreExportTileCacheTask: CoreExportTileCacheTask,
) : ApiKeyResource by ApiKeyResourceImpl(coreExportTileCacheTask),
    Loadable by LoadableImplWithCore(coreExportTileCacheTask) {

    /**
     * Holds the converted service info. A null conversion is not stored, so it is retried on every
     * read until it gives a value.
     */
    private var _mapServiceInfo: ArcGISMapServiceInfo? = null

    /**
     * The information about the ArcGIS map service REST resource on the ArcGIS Server.
     */
    public val mapServiceInfo: ArcGISMapServiceInfo?
        get() = _mapServiceInfo ?: run {
            ArcGISMapServiceInfo.Factory.convertToPublic(coreExportTileCacheTask.mapServiceInfo)
                .also { _mapServiceInfo = it }
        }

    /**
     * The URL to the ArcGIS map service REST resource.
     */
    public val url: String
        get() = coreExportTileCacheTask.url

    /**
     * Creates an ExportTileCacheTask using the specified [url].
     */
    public constructor(url: String) : this(
        CoreExportTileCacheTask(url)
    )

    /**
     * Creates default ExportTileCacheParameters with an [areaOfInterest] and minimum and maximum
     * scales.
     */
    public suspend fun createDefaultExportTileCacheParameters(
        areaOfInterest: Geometry,
        minScale: Double,
        maxScale: Double
    ): Result<ExportTileCacheParameters> {
        // runCatching also catches CancellationException. The check below rethrows it so that
        // coroutine cancellation still propagates and is not returned as a failure.
        val result = runCatching {
            // If the core task or its result converts to null, the !! throws NullPointerException.
            // runCatching turns that into a failed Result instead of a crash.
            CoreTaskWrapper.Factory.convertToPublic(
                coreExportTileCacheTask.createDefaultExportTileCacheParametersAsync(
                    areaOfInterest.coreGeometry,
                    minScale,
                    maxScale
                )
            )!!.await { coreElement ->
                ExportTileCacheParameters.Factory.convertToPublic(coreElement.valueAsExportTileCacheParameters)!!
            }
        }
        // Cancellation is rethrown instead of being returned as a failed result.
        val exception = result.exceptionOrNull()
        if (exception is CancellationException) {
            throw exception
        }
        return result
    }

    /**
     * Creates an [EstimateTileCacheSizeJob] with the given [parameters].
     */
    public fun createEstimateTileCacheSizeJob(parameters: ExportTileCacheParameters): EstimateTileCacheSizeJob {
        // The !! is not inside runCatching here, so a null job conversion throws to the caller.
        return EstimateTileCacheSizeJob.Factory.convertToPublic(
            coreExportTileCacheTask.estimateTileCacheSize(parameters.coreExportTileCacheParameters)
        )!!
    }

    /**
     * Creates an [ExportTileCacheJob] with the given export tile cache [parameters] and
     * [downloadFilePath].
     */
    public fun createExportTileCacheJob(parameters: ExportTileCacheParameters, downloadFilePath: String): ExportTileCacheJob {
        // As with the estimate job, a null conversion throws NullPointerException directly.
        return ExportTileCacheJob.Factory.convertToPublic(
            coreExportTileCacheTask.exportTileCache(parameters.coreExportTileCacheParameters, downloadFilePath)
        )!!
    }

    internal object Factory :
        WrappingFactory<CoreExportTileCacheTask, ExportTileCacheTask>(
            ::ExportTileCacheTask
        )
}
