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
import com.sytenix.internal.jni.CoreServiceAreaTask
import com.sytenix.internal.wrapping.WrappingFactory

import java.util.concurrent.CancellationException

/**
 * A network task that finds service areas, also known as "drive-time areas" or "isochrones,"
 * around network locations.
 */
public class ServiceAreaTask internal constructor(
    internal val coreServiceAreaTask: CoreServiceAreaTask
) : ApiKeyResource by ApiKeyResourceImpl(coreServiceAreaTask),
    Loadable by LoadableImplWithCore(coreServiceAreaTask),
    Resourceable by ResourceableImpl(coreServiceAreaTask) {

    /**
     * Every secondary constructor delegates to the primary one, so this runs for URL, geodatabase
     * and dataset tasks alike. The environment check comes before the resource provider is
     * attached.
     */
    init {
        // Ensure ArcGISEnvironment is initialized before continuing.
        ArcGISEnvironment.checkApplicationContext()
        // Gives the core task the shared resource provider it uses while it runs.
        coreServiceAreaTask.setResourceProvider(ResourceProvider.coreResourceProvider)
    }

    /**
     * The service area task information.
     */
    private var _serviceAreaTaskInfo: ServiceAreaTaskInfo? = null
    /**
     * Only a non-null result is cached. While the core reports no info, each read asks the core
     * again.
     */
    public val serviceAreaTaskInfo: ServiceAreaTaskInfo?
        get() = _serviceAreaTaskInfo
            ?: ServiceAreaTaskInfo.Factory.convertToPublic(coreServiceAreaTask.serviceAreaTaskInfo).also {
                _serviceAreaTaskInfo = it
            }

    /**
     * Represents transportation network dataset used for this service area task.
     */
    private var _transportationNetworkDataset: TransportationNetworkDataset? = null
    /**
     * Only a non-null dataset is cached. A null dataset is re-queried on every read.
     */
    public val transportationNetworkDataset: TransportationNetworkDataset?
        get() = _transportationNetworkDataset ?: TransportationNetworkDataset.Factory
            .convertToPublic(coreServiceAreaTask.transportationNetworkDataset).also {
                _transportationNetworkDataset = it
            }

    /**
     * Represents the URL to the service area task's endpoint.
     */
    public val url: String?
        get() = coreServiceAreaTask.url

    /**
     * Creates a new instance of ServiceAreaTask from a local transportation network dataset.
     *
     * @param pathToDatabase Path to local geodatabase.
     * @param networkName name of the network dataset.
     */
    public constructor(pathToDatabase: String, networkName: String) : this(
        CoreServiceAreaTask(pathToDatabase, networkName)
    )

    /**
     * Creates a new instance of ServiceAreaTask from a transportation network dataset.
     *
     * @param dataset the transportation network dataset to use for this Service Area Task.
     */
    public constructor(dataset: TransportationNetworkDataset) : this(
        CoreServiceAreaTask(dataset.coreTransportationNetworkDataset)
    )

    /**
     * Creates a new instance of ServiceAreaTask using the specified URL.
     *
     * @param url URL to the service area task endpoint on a network service
     */
    public constructor(url: String) : this(CoreServiceAreaTask(url))

    /**
     * Generates default service area parameters.
     *
     * @return [Result] with default service area parameters. In case failure result will contain the [Throwable].
     */
    public suspend fun createDefaultParameters(): Result<ServiceAreaParameters> = runCatching {
        // Any throw in this block becomes a failed Result, including either !! finding null: the
        // task wrapper or the converted parameters.
        CoreTaskWrapper.Factory.convertToPublic(
            coreServiceAreaTask.createDefaultParametersAsync()
        )!!.await { coreElement ->
            ServiceAreaParameters.Factory.convertToPublic(coreElement.valueAsServiceAreaParameters)!!
        }
    }.also { result ->
        // Cancellation is propagated instead of being returned as a failure.
        val exception = result.exceptionOrNull()
        // runCatching also catches CancellationException. Rethrowing it lets coroutine
        // cancellation reach the caller rather than appear as an ordinary failure.
        if (exception is CancellationException) throw exception
    }

    /**
     * Solves for a service area based on the specified parameters.
     *
     * @param serviceAreaParameters The input parameters used for solving the service area.
     *
     * @return [Result] with the resulting service area. In case failure result will contain the [Throwable].
     */
    public suspend fun solveServiceArea(serviceAreaParameters: ServiceAreaParameters): Result<ServiceAreaResult> =
        runCatching {
            // The parameters' core object goes to the core as is. A null wrapper or a null
            // converted result becomes a failed Result.
            CoreTaskWrapper.Factory.convertToPublic(
                coreServiceAreaTask.solveServiceAreaAsync(
                    serviceAreaParameters.coreServiceAreaParameters
                )
            )!!.await { coreElement ->
                ServiceAreaResult.Factory.convertToPublic(coreElement.valueAsServiceAreaResult)!!
            }
        }.also { result ->
            // Cancellation is propagated instead of being returned as a failure.
            val exception = result.exceptionOrNull()
            // The rethrow keeps cancellation of the calling coroutine working, as in
            // createDefaultParameters.
            if (exception is CancellationException) throw exception
        }

    /**
     * Wraps an existing CoreServiceAreaTask. The init block still runs for instances made this
     * way.
     */
    public object Factory :
        WrappingFactory<CoreServiceAreaTask, ServiceAreaTask>(::ServiceAreaTask)
}
