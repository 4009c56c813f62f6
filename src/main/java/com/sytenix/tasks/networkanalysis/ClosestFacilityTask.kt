package com.sytenix.tasks.networkanalysis

import com.sytenix.ApiKeyResource
import com.sytenix.ApiKeyResourceImpl
import com.sytenix.ArcGISEnvironment
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.ResourceProvider
import com.sytenix.Resourceable
import com.sytenix.ResourceableImpl
import com.sytenix.checkApplicationContext
import com.sytenix.data.TransportationNetworkDataset
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreClosestFacilityTask
import com.sytenix.internal.wrapping.WrappingFactory

import java.util.concurrent.CancellationException

/**
 * A network analysis task that finds routes connecting incidents to their closest facilities and
 * optionally also finds routes from each facility out to incidents.
 *
 */
public class ClosestFacilityTask internal constructor(
    internal val coreClosestFacilityTask: CoreClosestFacilityTask
) : ApiKeyResource by ApiKeyResourceImpl(coreClosestFacilityTask),
    Loadable by LoadableImplWithCore(coreClosestFacilityTask),
    Resourceable by ResourceableImpl(coreClosestFacilityTask) {

    init {
        // Runs for every constructor, because each secondary constructor delegates to this primary
        // one. The check comes before the resource provider is attached.
        ArcGISEnvironment.checkApplicationContext()
        // Every instance gets the same shared core resource provider, set before any property read
        // or solve call.
        coreClosestFacilityTask.setResourceProvider(ResourceProvider.coreResourceProvider)
    }

    /**
     * Creates a ClosestFacilityTask with the given local analysis resources
     ***
     * @param pathToDatabase the path to the geodatabase network dataset.
     * @param networkName the name of the network dataset to perform analysis against.
     */
    public constructor(pathToDatabase: String, networkName: String) : this(
        CoreClosestFacilityTask(pathToDatabase, networkName)
    )

    /**
     * Creates a ClosestFacilityTask with the given transportation network dataset.
     ***
     * @param dataset the real-time network dataset to perform analysis against.
     */
    public constructor(dataset: TransportationNetworkDataset) : this(
        CoreClosestFacilityTask(dataset.coreTransportationNetworkDataset)
    )

    private var _closestFacilityTaskInfo: ClosestFacilityTaskInfo? = null

    /**
     * The information and some of the properties for the closest facility analysis as a
     * ClosestFacilityTaskInfo object.
     */
    public val closestFacilityTaskInfo: ClosestFacilityTaskInfo
        get() = _closestFacilityTaskInfo ?: run {
            // The task info is wrapped on first read and cached, so later reads return the same
            // instance.
            ClosestFacilityTaskInfo.Factory.convertToPublic(coreClosestFacilityTask.closestFacilityTaskInfo)
                .also { _closestFacilityTaskInfo = it }
        }

    /**
     * The URL to the closest facility service. This can be a remote resource or a local file path.
     */
    public val url: String get() = coreClosestFacilityTask.url

    private var _transportationNetworkDataset: TransportationNetworkDataset? = null

    /**
     * The transportation network that defines the transportation network for generating directions.
     */
    public val transportationNetworkDataset: TransportationNetworkDataset
        get() = _transportationNetworkDataset ?: run {
            // Cached in the same way as the task info, so the core dataset is wrapped only once
            // per task.
            TransportationNetworkDataset.Factory.convertToPublic(coreClosestFacilityTask.transportationNetworkDataset)
                .also { _transportationNetworkDataset = it }
        }

    /**
     * Constructs from an URL.
     *
     * @param url to create task from. Remote or local file.
     */
    public constructor(url: String) : this(CoreClosestFacilityTask(url))

    /**
     * Gets a parameters object populated with the default closest facility parameters from the
     * service.
     */
    public suspend fun createDefaultParameters(): Result<ClosestFacilityParameters> {
        val result = runCatching {
            // The !! turns a null wrapper into a NullPointerException, which runCatching returns
            // as a failure rather than throwing.
            val wrapper = CoreTaskWrapper.Factory.convertToPublic(coreClosestFacilityTask.createDefaultParametersAsync())!!
            // Suspends until the core task completes, then unwraps its element. A null value also
            // ends as a failure result.
            wrapper.await { coreElement ->
                ClosestFacilityParameters.Factory.convertToPublic(coreElement.valueAsClosestFacilityParameters)!!
            }
        }
        // cancellation is propagated rather than returned as a failure
        val exception = result.exceptionOrNull()
        // CancellationException must escape so the calling coroutine is cancelled. Otherwise
        // runCatching would hide it inside a failed Result.
        if (exception is CancellationException) {
            throw exception
        }
        return result
    }

    /**
     * Determines for each incident in parameters the closest facility. Optionally, the task
     * can also find the travel direction for the parameters. The [ClosestFacilityResult] will have
     * a list of routes between incidents and their closest facilities that will be sorted by total
     * cost.
     *
     * @param closestFacilityParameters parameter object that contains the input facilities and
     * incidents, as well as the settings that will affect the calculated closest facility routes
     * and directions for travel.
     * @return returns a list of routes connecting incidents and facilities.
     */
    public suspend fun solveClosestFacility(closestFacilityParameters: ClosestFacilityParameters): Result<ClosestFacilityResult> {
        val result = runCatching {
            // The core object of the given parameters is handed over, so the solve uses their
            // state at the time of this call.
            val wrapper = CoreTaskWrapper.Factory.convertToPublic(
                coreClosestFacilityTask.solveClosestFacilityAsync(closestFacilityParameters.coreClosestFacilityParameters)
            )!!
            wrapper.await { coreElement ->
                ClosestFacilityResult.Factory.convertToPublic(coreElement.valueAsClosestFacilityResult)!!
            }
        }
        // cancellation is propagated rather than returned as a failure
        val exception = result.exceptionOrNull()
        // Same rule as in createDefaultParameters: cancellation is rethrown, and every other error
        // stays in the returned Result.
        if (exception is CancellationException) {
            throw exception
        }
        return result
    }

    /**
     * Lets core objects be mapped back to their public task wrapper.
     */
    internal object Factory : WrappingFactory<CoreClosestFacilityTask, ClosestFacilityTask>(::ClosestFacilityTask)
}
