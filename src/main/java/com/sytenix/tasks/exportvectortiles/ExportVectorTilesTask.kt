package com.sytenix.tasks.exportvectortiles

import com.sytenix.ApiKeyResource
import com.sytenix.ApiKeyResourceImpl
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.geometry.Geometry
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreExportVectorTilesTask
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.PortalItem
import com.sytenix.mapping.layers.vectortiles.VectorTileSourceInfo
import java.util.concurrent.CancellationException

/**
 * An export vector tiles task provides the ability to generate a vector tiles cache (.vtpk) and item resource cache (.style) from an
 * online hosted vector tiles service. An instance of this task is created from the URL of an online service or the PortalItem
 * representing a tile layer.
 *
 * Before you can export tiles, you need to obtain default parameters from the task and modify them to match the
 * area and levels that you want to export. Optionally, you can include the item resources and export styles for the
 * vector tiles. Once you have your parameters, you use those with [createExportVectorTilesJob] to create a [ExportVectorTilesJob].
 */
public class ExportVectorTilesTask(internal val coreExportVectorTilesTask: CoreExportVectorTilesTask) :
    ApiKeyResource by ApiKeyResourceImpl(coreExportVectorTilesTask),
    Loadable by LoadableImplWithCore(coreExportVectorTilesTask) {

    /**
     * Creates a ExportVectorTilesTask from a PortalItem.
     */
    public constructor(portalItem: PortalItem) : this(CoreExportVectorTilesTask(portalItem.corePortalItem)) {
        // This runs after the property initializers, so the `null` given to `_portalItem` is
        // already set and is now replaced. The getter then returns the caller's own PortalItem and
        // does not wrap a new one.
        _portalItem = portalItem
    }

    /**
     * Creates a ExportVectorTilesTask from a URL.
     */
    public constructor(url: String) : this(CoreExportVectorTilesTask(url))

    /**
     * Indicates whether the task contains style resources that are associated with the exported vector tiles.
     * See [createExportVectorTilesJob].
     */
    public val hasStyleResources: Boolean
        get() = coreExportVectorTilesTask.hasStyleResources

    /**
     * The service URL.
     */
    public val url: String
        get() = coreExportVectorTilesTask.url


    private var _portalItem: PortalItem? = null

    /**
     * The portal item of the vector tile service.
     */
    public val portalItem: PortalItem?
        get() {
            // The public wrapper is made on first access and kept, so later reads return the same
            // instance. If the conversion gives null, nothing is stored and the next read tries
            // again.
            return _portalItem ?: let {
                val newInstance = PortalItem.Factory.convertToPublic(coreExportVectorTilesTask.portalItem)
                _portalItem = newInstance
                newInstance
            }
        }

    private var _vectorTileSourceInfo: VectorTileSourceInfo? = null

    /**
     * Vector tile source information from Portal Item info or Vector tile service info.
     */
    public val vectorTileSourceInfo: VectorTileSourceInfo
        get() {
            // The same caching as `portalItem`: it is wrapped once from the core value and reused
            // after that.
            return _vectorTileSourceInfo ?: let {
                val newInstance = VectorTileSourceInfo.Factory.convertToPublic(coreExportVectorTilesTask.vectorTileSourceInfo)
                _vectorTileSourceInfo = newInstance
                newInstance
            }
        }

    /**
     * Creates a `ExportVectorTilesParameters` object with default values.
     *
     * @param areaOfInterest the initial extent of the tile package
     * @param maxScale the maximum scale of the tiles to be included in the tile package
     */
    public suspend fun createDefaultExportVectorTilesParameters(areaOfInterest: Geometry, maxScale: Double): Result<ExportVectorTilesParameters> {
        // `runCatching` also catches `CancellationException`, so the check below is needed.
        // Without it, a cancelled caller would get `Result.failure` back and keep running.
        val result = runCatching {
            // A null wrapper throws `NullPointerException` here, inside `runCatching`, so the
            // caller sees it as a failed `Result` and not as a throw.
            val taskWrapper = CoreTaskWrapper.Factory.convertToPublic(
                coreExportVectorTilesTask.createDefaultExportVectorTilesParametersAsync(
                    areaOfInterest.coreGeometry,
                    maxScale
                )
            )!!
            // This suspends until the core operation completes, then maps the core element to
            // public parameters. A null conversion throws here.
            taskWrapper.await { coreElement ->
                ExportVectorTilesParameters.Factory.convertToPublic(coreElement.valueAsExportVectorTilesParameters)!!
            }
        }
        // Cancellation is propagated instead of being returned as a failure.
        val exception = result.exceptionOrNull()
        // `kotlinx.coroutines.CancellationException` is an alias of this `java.util.concurrent`
        // type, so coroutine cancellation matches this check.
        if (exception != null && exception is CancellationException) {
            throw exception
        }
        return result
    }

    /**
     * Creates a job that will export a vector tile *package file* to the specified [downloadFilePath] based on the parameters passed in.
     *
     * @param parameters the `ExportVectorTilesParameters` returned by [createDefaultExportVectorTilesParameters].
     * @param downloadFilePath is the path where the exported package will be made available.
     */
    public fun createExportVectorTilesJob(parameters: ExportVectorTilesParameters, downloadFilePath: String): ExportVectorTilesJob {
        // This function is not wrapped in `runCatching`. A null job from the core throws
        // `NullPointerException` straight to the caller.
        return ExportVectorTilesJob.Factory.convertToPublic(
            coreExportVectorTilesTask.exportVectorTiles(
                parameters.coreExportVectorTilesParameters,
                downloadFilePath
            )
        )!!
    }

    /**
     * Creates a job that will export a vector tile *package file* and an *item resource cache directory* to the specified [vectorTileCachePath]
     * and [itemResourceCachePath] respectively, based on the parameters passed in.
     *
     * @param parameters the `ExportVectorTilesParameters` returned by [createDefaultExportVectorTilesParameters].
     * @param vectorTileCachePath is the path where the exported vector tile package will be made available.
     * @param itemResourceCachePath is the path where the exported style `resource cache` or `item cache` file will be made available.
     */
    public fun createExportVectorTilesJob(
        parameters: ExportVectorTilesParameters,
        vectorTileCachePath: String,
        itemResourceCachePath: String
    ): ExportVectorTilesJob {
        // A null job from the core throws `NullPointerException` to the caller here as well.
        return ExportVectorTilesJob.Factory.convertToPublic(
            coreExportVectorTilesTask.exportVectorTilesWithItemResourceCache(
                parameters.coreExportVectorTilesParameters,
                vectorTileCachePath,
                itemResourceCachePath
            )
        )!!
    }

    /**
     * Creates a job that will export a [ItemResourceCache] from the portal item style resource to the specified [itemResourceCachePath].
     *
     * @param itemResourceCachePath is the path where the exported style `resource cache` or `item cache` file will be made available.
     */
    public fun createExportStyleResourceCacheJob(itemResourceCachePath: String): ExportVectorTilesJob {
        return ExportVectorTilesJob.Factory.convertToPublic(
            coreExportVectorTilesTask.exportStyleResourceCache(
                itemResourceCachePath,
            )
        )!!
    }

    /**
     * Tasks wrapped through this factory start with `_portalItem` null, so their portal item is
     * built from the core on first read.
     */
    public object Factory : WrappingFactory<CoreExportVectorTilesTask, ExportVectorTilesTask>(::ExportVectorTilesTask)
}
