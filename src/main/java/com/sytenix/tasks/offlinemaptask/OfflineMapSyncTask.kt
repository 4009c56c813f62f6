package com.sytenix.tasks.offlinemaptask

import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.ObservableListFlow
import com.sytenix.internal.jni.CoreOfflineMapSyncTask
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.ArcGISMap
import com.sytenix.mapping.PortalItem
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.StateFlow

/**
 * Client task for synchronizing changes with feature services referenced in an [ArcGISMap].
 * Default sync parameters can be created with [createDefaultOfflineMapSyncParameters], the server can be queried
 * for updates with [checkForUpdates], and an [OfflineMapSyncJob] can be created with [createOfflineMapSyncJob].
 */

public class OfflineMapSyncTask(internal val coreOfflineMapSyncTask: CoreOfflineMapSyncTask) : Loadable {

    /**
     * Load state, cancellation and retry are all handed to the core task, so this wrapper keeps no
     * load state of its own.
     */
    private val loadableImpl = LoadableImplWithCore(coreOfflineMapSyncTask)

    private lateinit var _map: ArcGISMap

    private lateinit var _portalItems: StateFlow<List<PortalItem>>

    /**
     * A null here means not yet read. A null conversion result is not cached, so the core is asked
     * again on the next read.
     */
    private var _updateCapabilities: OfflineMapUpdateCapabilities? = null

    /**
     * Initializes an offline map sync task with an [ArcGISMap].
     */
    public constructor(map: ArcGISMap) : this(
        CoreOfflineMapSyncTask(map.coreMap)
    ) {
        // Keeping the caller's map means the map getter hands back that same instance instead of
        // wrapping the core map again.
        _map = map
    }

    /**
     * Gets the map that is being synchronized with the server.
     */
    public val map: ArcGISMap
        get() {
            // When the task is built from a core object through Factory, the map is wrapped on
            // first read. The !! throws if the core task has no map.
            if (!::_map.isInitialized) {
                _map = ArcGISMap.Factory.convertToPublic(coreOfflineMapSyncTask.map)!!
            }
            return _map
        }

    /**
     * Gets the [PortalItem]s for the map that is currently loaded into this OfflineMapSyncTask.
     */
    internal val portalItems: StateFlow<List<PortalItem>>
        get() {
            if (!::_portalItems.isInitialized) {
                // Built once and cached, so repeated reads share one flow over the core list.
                _portalItems = ObservableListFlow<PortalItem>(coreOfflineMapSyncTask.portalItems)
            }
            return _portalItems
        }

    /**
     * Gets object describing what functionality can be used for updating an offline map.
     */
    public val updateCapabilities: OfflineMapUpdateCapabilities?
        get() = _updateCapabilities
            ?: OfflineMapUpdateCapabilities.Factory.convertToPublic(coreOfflineMapSyncTask.updateCapabilities)
                .also { _updateCapabilities = it }

    /**
     * Asynchronously checks whether the server has updates to download or not.
     *
     * Returns a successful [Result] with the [OfflineMapUpdatesInfo] instance if this
     * task executes successfully, otherwise returns a failed [Result].
     */
    public suspend fun checkForUpdates(): Result<OfflineMapUpdatesInfo> {
        // runCatching also catches CancellationException. The rethrow below is therefore needed,
        // or a cancelled coroutine would get back a failed Result.
        val result = runCatching {
            // A null wrapper or null value makes !! throw inside runCatching, so it comes back as
            // a failed Result rather than an exception.
            CoreTaskWrapper.Factory.convertToPublic(coreOfflineMapSyncTask.checkForUpdatesAsync())!!.await { coreElement ->
                OfflineMapUpdatesInfo.Factory.convertToPublic(coreElement.valueAsOfflineMapUpdatesInfo)!!
            }
        }
        // cancellation is propagated instead of being reported as a failed result
        val exception = result.exceptionOrNull()
        if (exception is CancellationException) {
            throw exception
        }
        return result
    }

    /**
     * Asynchronously creates the default [OfflineMapSyncParameters] for the current offline map and the server.
     *
     * Returns a successful [Result] with the [OfflineMapSyncParameters] instance if this
     * task executes successfully, otherwise returns a failed [Result].
     */
    public suspend fun createDefaultOfflineMapSyncParameters(): Result<OfflineMapSyncParameters> {
        val result = runCatching {
            CoreTaskWrapper.Factory.convertToPublic(coreOfflineMapSyncTask.createDefaultOfflineMapSyncParametersAsync())!!
                .await { coreElement ->
                    OfflineMapSyncParameters.Factory.convertToPublic(coreElement.valueAsOfflineMapSyncParameters)!!
                }
        }
        // cancellation is propagated instead of being reported as a failed result
        val exception = result.exceptionOrNull()
        if (exception is CancellationException) {
            throw exception
        }
        return result
    }

    /**
     * Creates the job ready to synchronize the map with the server. The job can be started and monitored to get the progress and results.
     *
     * @param parameters the [OfflineMapSyncParameters] needed for the job
     */
    public fun createOfflineMapSyncJob(parameters: OfflineMapSyncParameters): OfflineMapSyncJob {
        // This call is not wrapped in a Result. A null job from the core throws
        // NullPointerException straight to the caller.
        return OfflineMapSyncJob.Factory.convertToPublic(
            coreOfflineMapSyncTask.syncOfflineMap(parameters.coreOfflineMapSyncParameters)
        )!!
    }

    /**
     * See [Loadable.cancelLoad].
     */
    override fun cancelLoad() {
        loadableImpl.cancelLoad()
    }

    /**
     * See [Loadable.loadStatus].
     */
    override val loadStatus: StateFlow<LoadStatus>
        get() = loadableImpl.loadStatus

    /**
     * See [Loadable.load].
     */
    override suspend fun load(): Result<Unit> = loadableImpl.load()

    /**
     * See [Loadable.retryLoad].
     */
    override suspend fun retryLoad(): Result<Unit> = loadableImpl.retryLoad()

    /**
     * Uses the primary constructor, so the map and portal items are wrapped lazily from the core
     * task.
     */
    internal object Factory : WrappingFactory<CoreOfflineMapSyncTask, OfflineMapSyncTask>(
        { OfflineMapSyncTask(it) }
    )
}
