package com.sytenix.tasks.offlinemaptask

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.geometry.Geometry
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreEnsureOnlineMapHasRequestHandlerCallbackListener
import com.sytenix.internal.jni.CoreOfflineMapTask
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.ArcGISMap
import com.sytenix.mapping.PortalItem
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * An offline map task provides information about an [ArcGISMap] or [PortalItem]
 * to support generating offline maps and downloading a [PreplannedMapArea].
 * An `OfflineMapTask` can be created from an [ArcGISMap] or from a [PortalItem].
 */
public class OfflineMapTask internal constructor(internal val coreOfflineMapTask: CoreOfflineMapTask) : Loadable by LoadableImplWithCore(coreOfflineMapTask) {

    /**
     * Factory builds instances through the internal constructor, so each wrapped core task also
     * gets the request-handler callback registered by init.
     */
    public object Factory : WrappingFactory<CoreOfflineMapTask, OfflineMapTask>(::OfflineMapTask)

    /**
     * Creates an offline map task from an [ArcGISMap].
     */
    public constructor(onlineMap: ArcGISMap) : this(CoreOfflineMapTask(onlineMap.coreMap)) {
        /**
         * A secondary constructor body runs after all property initializers, so the `= null`
         * initializer of the backing field does not reset this value. The getter then returns this
         * map without asking the core.
         */
        _onlineMap = onlineMap
    }

    /**
     * Creates an offline map task from a [PortalItem].
     */
    public constructor(portalItem: PortalItem) : this(CoreOfflineMapTask(portalItem.corePortalItem)) {
        _portalItem = portalItem
    }

    /**
     * Replay 0 keeps nothing for later collectors, so a request raised while no one is collecting
     * is lost. The unbounded buffer with DROP_OLDEST means tryEmit always succeeds without
     * suspending, so a slow collector never holds up the core callback.
     */
    private val _ensureOnlineMapHasRequestHandler = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Event emitted when the core task requests that the online map has a request handler.
     */
    internal val ensureOnlineMapHasRequestHandler: SharedFlow<Unit> = _ensureOnlineMapHasRequestHandler.asSharedFlow()

    /**
     * Forwards the core callback to [ensureOnlineMapHasRequestHandler].
     */
    private val ensureOnlineMapHasRequestHandlerCallbackListener =
        CoreEnsureOnlineMapHasRequestHandlerCallbackListener {
            // The core calls this outside any coroutine, so the non-suspending tryEmit is used.
            // Its result can be ignored because the buffer settings above never make it fail.
            _ensureOnlineMapHasRequestHandler.tryEmit(Unit)
        }

    /**
     * Backing property for [onlineMap].
     */
    private var _onlineMap: ArcGISMap? = null
    /**
     * Gets the [ArcGISMap] of this `OfflineMapTask`.
     */
    public val onlineMap: ArcGISMap?
        get() {
            // A null from the core is stored as null, so each later read asks the core again until
            // it returns something. Once a value is cached it is never refreshed.
            var map = _onlineMap
            // If the `_onlineMap` is not already initialized, initialize it
            if (map == null) {
                map = ArcGISMap.Factory.convertToPublic(coreOfflineMapTask.onlineMap)
                _onlineMap = map
            }
            return map
        }

    /**
     * Backing property for [portalItem].
     */
    private var _portalItem: PortalItem? = null
    /**
     * Gets the [PortalItem] of this `OfflineMapTask`.
     */
    public val portalItem: PortalItem?
        get() {
            // Same caching as onlineMap: a null is retried on the next read, and a non-null item
            // is kept for good.
            var item = _portalItem
            // If the `_portalItem` is not already initialized, initialize it
            if (item == null) {
                item = PortalItem.Factory.convertToPublic(coreOfflineMapTask.portalItem)
                _portalItem = item
            }
            return item
        }

    /**
     * This block runs after the property initializers declared above it, so the listener already
     * exists when it is registered. Moving this block above the listener declaration would
     * register null. It also runs before either secondary constructor body, and for instances made
     * through Factory.
     */
    init {
        coreOfflineMapTask.setEnsureOnlineMapHasRequestHandlerCallback(
            ensureOnlineMapHasRequestHandlerCallbackListener
        )
    }

    /**
     * Creates a default set of [DownloadPreplannedOfflineMapParameters] for the given [PreplannedMapArea].
     *
     * @param preplannedMapArea the [PreplannedMapArea] to take offline
     */
    public suspend fun createDefaultDownloadPreplannedOfflineMapParameters(preplannedMapArea: PreplannedMapArea): Result<DownloadPreplannedOfflineMapParameters> {
        // runCatching also catches the NullPointerException from `!!` when no task wrapper is
        // produced, turning it into a failed Result. It catches cancellation as well, which is why
        // the check below is needed.
        val result = runCatching {
            CoreTaskWrapper.Factory.convertToPublic(
                coreOfflineMapTask.createDefaultDownloadPreplannedOfflineMapParametersAsync(preplannedMapArea.corePreplannedMapArea)
            )!!.await { coreElement ->
                DownloadPreplannedOfflineMapParameters.Factory.convertToPublic(coreElement.valueAsDownloadPreplannedOfflineMapParameters)!!
            }
        }
        // Cancellation is rethrown instead of being returned as a failure
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    /**
     * Creates a default set of [GenerateOfflineMapParameters] for the given [OfflineMapTask.onlineMap], area of interest, and the min/max scale level to take offline.
     *
     * The output of this operation can be passed to an offline map task's [createGenerateOfflineMapJob].
     */
    public suspend fun createDefaultGenerateOfflineMapParameters(areaOfInterest: Geometry, minScale: Double = 0.0, maxScale: Double = 0.0): Result<GenerateOfflineMapParameters> {
        val result = runCatching {
            CoreTaskWrapper.Factory.convertToPublic(
                coreOfflineMapTask.createDefaultGenerateOfflineMapParametersWithAreaOfInterestMinScaleMaxScaleAsync(
                    areaOfInterest.coreGeometry,
                    minScale,
                    maxScale,
                )
            )!!.await { coreElement ->
                GenerateOfflineMapParameters.Factory.convertToPublic(coreElement.valueAsGenerateOfflineMapParameters)!!
            }
        }
        // Cancellation is rethrown instead of being returned as a failure
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    /**
     * Creates a download preplanned map job to download the given preplanned map area to the given path.
     *
     * @param parameters the parameters (typically obtained via [createDefaultDownloadPreplannedOfflineMapParameters])
     * @param downloadDirectoryPath the path to where the offline map will be downloaded
     */
    public fun createDownloadPreplannedOfflineMapJob(
        parameters: DownloadPreplannedOfflineMapParameters,
        downloadDirectoryPath: String,
    ): DownloadPreplannedOfflineMapJob {
        // This is not wrapped in a Result, so a null job from the core throws NullPointerException
        // straight to the caller.
        return DownloadPreplannedOfflineMapJob.Factory.convertToPublic(
            coreOfflineMapTask.downloadPreplannedOfflineMapWithParameters(
                parameters.coreDownloadPreplannedOfflineMapParameters,
                downloadDirectoryPath
            )
        )!!
    }

    /**
     * Creates the [GenerateOfflineMapParameterOverrides] of the given [GenerateOfflineMapParameters].
     * Use this method to acquire parameter overrides that can be modified and passed to [createGenerateOfflineMapJob].
     *
     * @param parameters GenerateOfflineMapParameters for which to create parameter overrides
     */
    public suspend fun createGenerateOfflineMapParameterOverrides(
        parameters: GenerateOfflineMapParameters
    ): Result<GenerateOfflineMapParameterOverrides> {
        val result = runCatching {
            CoreTaskWrapper.Factory.convertToPublic(
                coreOfflineMapTask.createGenerateOfflineMapParameterOverridesAsync(parameters.coreGenerateOfflineMapParameters)
            )!!.await { coreElement ->
                GenerateOfflineMapParameterOverrides.Factory.convertToPublic(coreElement.valueAsGenerateOfflineMapParameterOverrides)!!
            }
        }
        // Cancellation is rethrown instead of being returned as a failure
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    /**
     * Gets the [OfflineMapCapabilities] for the given [GenerateOfflineMapParameters].
     *
     * @param parameters the parameters (typically obtained via [createDefaultGenerateOfflineMapParameters])
     */
    public suspend fun getOfflineMapCapabilities(
        parameters: GenerateOfflineMapParameters
    ): Result<OfflineMapCapabilities> {
        val result = runCatching {
            CoreTaskWrapper.Factory.convertToPublic(
                coreOfflineMapTask.getOfflineMapCapabilitiesAsync(parameters.coreGenerateOfflineMapParameters)
            )!!.await { coreElement ->
                OfflineMapCapabilities.Factory.convertToPublic(coreElement.valueAsOfflineMapCapabilities)!!
            }
        }
        // Cancellation is rethrown instead of being returned as a failure
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    /**
     * Gets the available preplanned map areas.
     */
    public suspend fun getPreplannedMapAreas(): Result<List<PreplannedMapArea>> {
        val result = runCatching {
            CoreTaskWrapper.Factory.convertToPublic(
                coreOfflineMapTask.getPreplannedMapAreasAsync()
            )!!.await { coreElement ->
                coreElement.valueAsArray.convertToPublic<PreplannedMapArea>()
            }
        }
        // Cancellation is rethrown instead of being returned as a failure
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    /**
     * Creates a new generate offline map job with the given parameters and download directory path to write to.
     * If [overrides] are given, the job is created with them in place of the default parameter settings.
     *
     * @param parameters parameters defining what is taken offline
     * @param overrides customized offline settings
     * @param downloadDirectoryPath the directory on disk where the taken offline items will be downloaded to.
     */
    public fun createGenerateOfflineMapJob(
        parameters: GenerateOfflineMapParameters,
        downloadDirectoryPath: String,
        overrides: GenerateOfflineMapParameterOverrides? = null,
    ): GenerateOfflineMapJob {
        // With no overrides, the two-argument core call is used and only the settings in
        // parameters apply. Otherwise the overrides are passed along with the same parameters and
        // path.
        return if (overrides == null) {
            GenerateOfflineMapJob.Factory.convertToPublic(
                coreOfflineMapTask.generateOfflineMap(
                    parameters.coreGenerateOfflineMapParameters,
                    downloadDirectoryPath
                )
            )!!
        } else {
            GenerateOfflineMapJob.Factory.convertToPublic(
                coreOfflineMapTask.generateOfflineMapWithParametersDownloadDirectoryParameterOverrides(
                    parameters.coreGenerateOfflineMapParameters,
                    downloadDirectoryPath,
                    overrides.coreGenerateOfflineMapParameterOverrides,
                )
            )!!
        }
    }
}
