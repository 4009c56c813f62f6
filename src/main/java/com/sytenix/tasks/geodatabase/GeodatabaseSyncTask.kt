package com.sytenix.tasks.geodatabase

import com.sytenix.ApiKeyResource
import com.sytenix.ApiKeyResourceImpl
import com.sytenix.Guid
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.arcgisservices.ArcGISFeatureServiceInfo
import com.sytenix.data.Geodatabase
import com.sytenix.geometry.Geometry
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGeodatabaseSyncTask
import com.sytenix.internal.wrapping.WrappingFactory

import java.util.concurrent.CancellationException

/**
 * The `GeodatabaseSyncTask` class is designed to perform synchronization with a remote geodatabase hosted by an
 * ArcGIS feature service, and provides methods to perform pre-sync operations like registering and unregistering
 * the geodatabase also the capability to generate and synchronize the geodatabase.
 */
public class GeodatabaseSyncTask internal constructor(
    internal val coreGeodatabaseSyncTask: CoreGeodatabaseSyncTask,
) : ApiKeyResource by ApiKeyResourceImpl(coreGeodatabaseSyncTask),
    Loadable by LoadableImplWithCore(coreGeodatabaseSyncTask) {

    /**
     * Initializes an instance of a GeodatabaseSyncTask with a URL pointing to a
     * FeatureServer REST endpoint which supports geodatabase synchronization.
     *
     * @param url A [String] representing the URL of the service.
     */
    public constructor(url: String) : this(CoreGeodatabaseSyncTask(url))

    /**
     * Null until featureServiceInfo is first read. After that, every read returns the same wrapper
     * instead of converting the core value again.
     */
    private var _featureServiceInfo: ArcGISFeatureServiceInfo? = null

    /**
     * Information obtained from the feature service.
     */
    public val featureServiceInfo: ArcGISFeatureServiceInfo
        get() = _featureServiceInfo
            ?: ArcGISFeatureServiceInfo.Factory.convertToPublic(coreGeodatabaseSyncTask.featureServiceInfo)
                .also { _featureServiceInfo = it }

    /**
     * The URL of the service.
     */
    public val url: String
        get() = coreGeodatabaseSyncTask.url

    /**
     * Creates and returns a new [GenerateGeodatabaseParameters] object with default values
     * for a given [extent]. This is an asynchronous operation.
     *
     * @param extent A [Geometry] within which data in the geodatabase will be synchronized.
     *
     * @return a [Result] containing [GenerateGeodatabaseParameters] object with default
     * values, or an [Exception] upon failure.
     */
    public suspend fun createDefaultGenerateGeodatabaseParameters(
        extent: Geometry,
    ): Result<GenerateGeodatabaseParameters> = runCatching {
        // runCatching also catches CancellationException, so onFailure rethrows it. Cancelling the
        // calling coroutine then stops the coroutine instead of coming back as a failed Result. A
        // null from either !! turns into a NullPointerException inside runCatching, so the caller
        // gets it as a failure Result.
        CoreTaskWrapper.Factory.convertToPublic(
            coreGeodatabaseSyncTask.createDefaultGenerateGeodatabaseParametersAsync(extent.coreGeometry)
        )!!.await { coreElement ->
            GenerateGeodatabaseParameters.Factory.convertToPublic(
                coreElement.valueAsGenerateGeodatabaseParameters
            )!!
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Creates a [GenerateGeodatabaseJob] using specified [parameters] that will create
     * an offline geodatabase in the specified [pathToGeodatabaseFile].
     *
     * @param parameters A [GenerateGeodatabaseParameters] that describes the data that will
     * be included in the downloaded geodatabase.
     * @param pathToGeodatabaseFile The output local geodatabase file path.
     *
     * @return a [GenerateGeodatabaseJob] to generate an offline geodatabase.
     */
    public fun createGenerateGeodatabaseJob(
        parameters: GenerateGeodatabaseParameters,
        pathToGeodatabaseFile: String,
    ): GenerateGeodatabaseJob {
        // This !! is not inside runCatching. A null from the core job conversion is thrown
        // straight to the caller, not wrapped in a Result.
        return GenerateGeodatabaseJob.Factory.convertToPublic(
            coreGeodatabaseSyncTask.generateGeodatabase(
                parameters.coreGenerateGeodatabaseParameters,
                pathToGeodatabaseFile
            )
        )!!
    }

    /**
     * Creates a [SyncGeodatabaseJob] specifying a [syncDirection] to use in the sync.
     *
     * @param syncDirection the [SyncDirection] to use in the sync.
     * @param rollbackOnFailure a parameter that indicates whether to roll back edits
     * if a failure occurs. If true, and if the sync fails to
     * complete for any tables, edits made to those tables are rolled back
     * and those tables will not synchronize at all. If false, tables which
     * were able to synchronize without error will be sync'ed and their edits will be committed.
     * If false, you run the risk of ending up with data integrity issues, but you may finish
     * syncing errors so that the edits can be posted manually. If rollbackOnFailure was
     * initially true, and an error occurred for some tables, you may not
     * finish manually applying edits to those tables, since geodatabase synchronize
     * will have rolled back the edits for those tables.
     * @param geodatabase The local [Geodatabase] to be synced.
     *
     * @return the [SyncGeodatabaseJob] for the sync geodatabase job.
     */
    public fun createSyncGeodatabaseJob(
        syncDirection: SyncDirection,
        rollbackOnFailure: Boolean,
        geodatabase: Geodatabase,
    ): SyncGeodatabaseJob {
        // The direction and the rollbackOnFailure flag go straight to the core. Use the
        // SyncGeodatabaseParameters overload when more settings are needed.
        return SyncGeodatabaseJob.Factory.convertToPublic(
            coreGeodatabaseSyncTask.syncGeodatabaseWithSyncDirection(
                syncDirection.coreSyncDirection,
                rollbackOnFailure,
                geodatabase.coreGeodatabase
            )
        )!!
    }

    /**
     * Creates a [SyncGeodatabaseJob] specifying the [SyncGeodatabaseParameters].
     *
     * @param parameters The [SyncGeodatabaseParameters] for the sync geodatabase job.
     * @param geodatabase The local [Geodatabase] to be synced.
     *
     * @return The [SyncGeodatabaseJob] for the sync geodatabase task.
     */
    public fun createSyncGeodatabaseJob(
        parameters: SyncGeodatabaseParameters,
        geodatabase: Geodatabase,
    ): SyncGeodatabaseJob {
        // The parameters' core object is passed as it is, so later changes to parameters are not
        // applied to a job that already exists.
        return SyncGeodatabaseJob.Factory.convertToPublic(
            coreGeodatabaseSyncTask.syncGeodatabase(
                parameters.coreSyncGeodatabaseParameters,
                geodatabase.coreGeodatabase
            )
        )!!
    }

    /**
     * Registers a local [geodatabase] for sync. This is an asynchronous operation.
     *
     * @param geodatabase Represents the [Geodatabase] to be registered for synchronization.
     *
     * @return a [Result] that contains Unit upon success, or an exception in case of failure.
     */
    public suspend fun registerSyncEnabledGeodatabase(geodatabase: Geodatabase): Result<Unit> = runCatching<Unit> {
        // The explicit Unit type argument makes the block's value Unit whatever await returns, so
        // the signature stays Result<Unit>. The same cancellation rethrow applies.
        CoreTaskWrapper.Factory.convertToPublic(
            coreGeodatabaseSyncTask.registerSyncEnabledGeodatabaseAsync(geodatabase.coreGeodatabase)
        )!!
            .await()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Unregisters the [geodatabase] from sync. This is an asynchronous operation.
     *
     * @param geodatabase Represents the Geodatabase to be unregistered from synchronization.
     *
     * @return a [Result] that contains Unit upon success, or an exception in case of failure.
     */
    public suspend fun unregisterGeodatabase(geodatabase: Geodatabase): Result<Unit> = runCatching<Unit> {
        CoreTaskWrapper.Factory.convertToPublic(
            coreGeodatabaseSyncTask.unregisterGeodatabaseAsync(geodatabase.coreGeodatabase)
        )!!
            .await()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Unregisters a geodatabase with a specified [syncId]. This is an asynchronous operation.
     *
     * @param syncId The unique identifier assigned during registration for the [Geodatabase] to unregister.
     *
     * @return a [Result] that contains Unit upon success, or an exception in case of failure.
     */
    public suspend fun unregisterGeodatabase(syncId: Guid): Result<Unit> = runCatching<Unit> {
        // This overload identifies the registration only by its sync ID and passes no Geodatabase
        // object.
        CoreTaskWrapper.Factory.convertToPublic(
            coreGeodatabaseSyncTask.unregisterGeodatabaseWithSyncIdAsync(syncId.coreGuid)
        )!!
            .await()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Creates and returns a new [SyncGeodatabaseParameters] object with default values for a given
     * [geodatabase] and specified [syncDirection]. This is an asynchronous operation.
     *
     * @param geodatabase A [Geodatabase] for which to get parameters.
     * @param syncDirection A [SyncDirection] to use in the returned parameters.
     *
     * @return a [Result] containing default [SyncGeodatabaseParameters]
     * for a given feature service and geodatabase, or an [Exception] upon failure.
     */
    public suspend fun createDefaultSyncGeodatabaseParameters(
        geodatabase: Geodatabase,
        syncDirection: SyncDirection? = null,
    ): Result<SyncGeodatabaseParameters> = runCatching {
        // A null syncDirection calls the core overload that takes no direction, so the core
        // chooses the direction. Passing a direction uses the overload that fixes it in the
        // returned parameters.
        val taskWrapper = if (syncDirection == null) {
            CoreTaskWrapper.Factory.convertToPublic(
                coreGeodatabaseSyncTask.createDefaultSyncGeodatabaseParametersAsync(
                    geodatabase.coreGeodatabase
                )
            )!!
        } else {
            CoreTaskWrapper.Factory.convertToPublic(
                coreGeodatabaseSyncTask.createDefaultSyncGeodatabaseParametersWithSyncDirectionAsync(
                    geodatabase.coreGeodatabase,
                    syncDirection.coreSyncDirection,
                )
            )!!
        }
        // Both branches produce the same wrapper type, so one await maps the core element to
        // public parameters. If the element holds no parameters, the !! fails the Result.
        taskWrapper.await { coreElement ->
            SyncGeodatabaseParameters.Factory.convertToPublic(coreElement.valueAsSyncGeodatabaseParameters)!!
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Used by the wrapping layer to build a public GeodatabaseSyncTask around a core task created
     * elsewhere.
     */
    internal object Factory : WrappingFactory<CoreGeodatabaseSyncTask, GeodatabaseSyncTask>({
        GeodatabaseSyncTask(it)
    })

    /**
     * These functions call static core methods and take no task instance. They work on a local
     * geodatabase and a file path alone, without this task's URL or loaded state.
     */
    public companion object {
        /**
         * Exports all pending edits from a given [geodatabase] to a standalone geodatabase delta file.
         * This is an asynchronous operation.
         *
         * @param geodatabase The [Geodatabase] from which to
         * export a delta containing pending edits.
         * @param outputPath A [String] with the file path where the geodatabase delta should be exported.
         *
         * @return a [Result] that contains [Boolean] upon success to indicate if export were successful or not,
         * or an exception in case of failure.
         */
        public suspend fun exportDelta(geodatabase: Geodatabase, outputPath: String): Result<Boolean> = runCatching {
            // A false value here is still a successful Result. Only an exception or a null wrapper
            // makes the Result a failure.
            CoreTaskWrapper.Factory.convertToPublic(
                CoreGeodatabaseSyncTask.exportDeltaAsync(
                    geodatabase.coreGeodatabase,
                    outputPath
                )
            )!!.await { coreElement ->
                coreElement.valueAsBool
            }
        }.onFailure { if (it is CancellationException) throw it }

        /**
         * Imports an ArcGIS geodatabase delta file into the specified [geodatabase].
         * This is an asynchronous operation.
         *
         * @param geodatabase The [Geodatabase] into which the
         * provided [inputPath] geodatabase delta is to be imported.
         * @param inputPath A [String] file path to the geodatabase delta to import.
         *
         * @return a [Result] that contains List<SyncLayerResult> upon success, or an exception in case of failure.
         */
        public suspend fun importDelta(geodatabase: Geodatabase, inputPath: String): Result<List<SyncLayerResult>> =
            runCatching<List<SyncLayerResult>> {
                // The core array is converted to a public list, one SyncLayerResult for each
                // element. The explicit type argument keeps runCatching typed as the declared
                // list.
                CoreTaskWrapper.Factory.convertToPublic(
                    CoreGeodatabaseSyncTask.importDeltaAsync(
                        geodatabase.coreGeodatabase,
                        inputPath
                    )
                )!!
                    .await { coreElement -> convertToPublic(coreElement.valueAsArray) }
            }.onFailure { if (it is CancellationException) throw it }
    }
}
