package com.sytenix.tasks.networkanalysis

import com.sytenix.ApiKeyResource
import com.sytenix.ApiKeyResourceImpl
import com.sytenix.ArcGISEnvironment
import com.sytenix.checkApplicationContext
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.ResourceProvider
import com.sytenix.Resourceable
import com.sytenix.ResourceableImpl
import com.sytenix.data.FeatureCollection
import com.sytenix.data.TransportationNetworkDataset
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreRouteTask
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.location.Location
import com.sytenix.mapping.PortalItem

import java.time.Instant
import java.util.concurrent.CancellationException

/**
 * The route task provides access to a routing service on a network.
 *
 * The task can be instantiated from either a local or a remote resource.
 *
 * The local resource is a .geodatabase file with a network name, or a `TransportationNetworkDataset`.
 *
 * The remote resource is a URL pointed to an ArcGIS Server route service.
 *
 * Get route analysis results through methods such as
 * `RouteTask.createParameters`,
 * `RouteTask.createDefaultParameters()` and
 * `RouteTask.solveRoute`
 */
public class RouteTask internal constructor(
    internal val coreRouteTask: CoreRouteTask
) : ApiKeyResource by ApiKeyResourceImpl(coreRouteTask),
    Loadable by LoadableImplWithCore(coreRouteTask),
    Resourceable by ResourceableImpl(coreRouteTask) {

    /**
     * Runs for every constructor and for instances built by Factory, so the application-context
     * check and resource provider setup always happen before the task can be used.
     */
    init {
        ArcGISEnvironment.checkApplicationContext()
        // The resource provider is attached here, before any load or solve call can reach the core
        // task.
        coreRouteTask.setResourceProvider(ResourceProvider.coreResourceProvider)
    }

    /**
     * Create a RouteTask from a url to an ArcGIS Server route service.
     */
    public constructor(url: String) : this(CoreRouteTask(url))

    /**
     * Creates a new `RouteTask` from a path to a local .geodatabase file and a network name.
     */
    public constructor(pathToDatabase: String, networkName: String) : this(
        CoreRouteTask(pathToDatabase, networkName)
    )

    /**
     * Create a RouteTask from the [dataset] provided.
     */
    public constructor(dataset: TransportationNetworkDataset) : this(CoreRouteTask(dataset.coreTransportationNetworkDataset))

    private var _transportationNetworkDataset: TransportationNetworkDataset? = null
    /**
     * The [TransportationNetworkDataset] that is set on the [RouteTask].
     */
    public val transportationNetworkDataset: TransportationNetworkDataset?
        get() {
            // Only a non-null result is cached. While the core task reports no dataset, every read
            // asks it again. Once a wrapper is stored, later reads return that same object and
            // never ask the core task again.
            if (_transportationNetworkDataset == null) {
                _transportationNetworkDataset = TransportationNetworkDataset.Factory.convertToPublic(
                    coreRouteTask.getTransportationNetworkDataset()
                )
            }
            return _transportationNetworkDataset
        }

    /**
     * The URL of this [RouteTask].
     */
    public val url: String
        get() = coreRouteTask.getURL()

    /**
     * Creates default route parameters for this task.
     */
    public suspend fun createDefaultParameters(): Result<RouteParameters> {
        // runCatching catches every Throwable, including CancellationException. That is why the
        // exception is checked again below.
        return runCatching {
            // If the wrapper or the converted parameters are null, `!!` throws
            // NullPointerException inside runCatching, so the caller gets a failed Result instead
            // of a crash.
            CoreTaskWrapper.Factory.convertToPublic(coreRouteTask.createDefaultParametersAsync())!!.await { coreElement ->
                RouteParameters.Factory.convertToPublic(coreElement.getValueAsRouteParameters())!!
            }
        }.also { result ->
            // Cancellation is propagated instead of being returned as a failure.
            val exception = result.exceptionOrNull()
            // Rethrowing keeps structured concurrency intact, so a cancelled caller's coroutine
            // ends instead of carrying on with a failed Result.
            if (exception is CancellationException) throw exception
        }
    }

    /**
     * Creates route parameters from the given feature collection.
     *
     * @param collection the features to initialize the parameters from.
     */
    public suspend fun createParameters(collection: FeatureCollection): Result<RouteParameters> {
        // Same pattern as createDefaultParameters: conversion and await errors become a failed
        // Result, while cancellation is rethrown below.
        return runCatching {
            CoreTaskWrapper.Factory.convertToPublic(coreRouteTask.createParametersAsync(collection.coreFeatureCollection))!!
                .await { coreElement ->
                    RouteParameters.Factory.convertToPublic(coreElement.getValueAsRouteParameters())!!
                }
        }.also { result ->
            // Cancellation is propagated instead of being returned as a failure.
            val exception = result.exceptionOrNull()
            if (exception is CancellationException) throw exception
        }
    }

    /**
     * Creates route parameters from the given portal item.
     *
     * @param portalItem the portal item to initialize the parameters from.
     */
    public suspend fun createParameters(portalItem: PortalItem): Result<RouteParameters> {
        return runCatching {
            // The portal item is passed to the core by its core handle, so this needs no separate
            // task-side conversion.
            CoreTaskWrapper.Factory.convertToPublic(coreRouteTask.createParametersWithPortalItemAsync(portalItem.corePortalItem))!!
                .await { coreElement ->
                    RouteParameters.Factory.convertToPublic(coreElement.getValueAsRouteParameters())!!
                }
        }.also { result ->
            // Cancellation is propagated instead of being returned as a failure.
            val exception = result.exceptionOrNull()
            if (exception is CancellationException) throw exception
        }
    }

    /**
     * The [RouteTaskInfo] that is set on this [RouteTask].
     */
    public val routeTaskInfo: RouteTaskInfo
        get() {
            // This getter is outside runCatching, so a null from the core throws
            // NullPointerException straight to the caller instead of returning a Result.
            return RouteTaskInfo.Factory.convertToPublic(
                coreRouteTask.getRouteTaskInfo()
            )!!
        }

    /**
     * Refreshes a previously calculated route.
     *
     * @param routeResult previously calculated route result
     * @param routeIndex index of the route
     * @param travelMode the TravelMode to use
     * @param remainingDestinationCount remaining destination count
     * @param locationOnRoute location on route
     * @param dateTime date/time
     */
    internal suspend fun refreshRoute(
        routeResult: RouteResult,
        routeIndex: Int,
        travelMode: TravelMode,
        remainingDestinationCount: Int,
        locationOnRoute: Location,
        dateTime: Instant
    ): Result<RouteResult> {
        // The argument conversions sit inside runCatching, so an exception from any of them also
        // becomes a failed Result.
        return runCatching {
            val coreRouteResult = routeResult.coreRouteResult
            val coreTravelMode = travelMode.coreTravelMode
            val coreLocationOnRoute = locationOnRoute.coreLocation
            // The Instant is converted to the core date/time type before the call. The route index
            // and remaining destination count are passed through unchanged, without range checks
            // here.
            val coreInstant = dateTime.coreDateTime

            CoreTaskWrapper.Factory.convertToPublic(
                coreRouteTask.refreshRouteAsync(
                    coreRouteResult,
                    routeIndex,
                    coreTravelMode,
                    remainingDestinationCount,
                    coreLocationOnRoute,
                    coreInstant
                )
            )!!.await { coreElement ->
                RouteResult.Factory.convertToPublic(coreElement.getValueAsRouteResult())!!
            }
        }.also { result ->
            // Cancellation is propagated instead of being returned as a failure.
            val exception = result.exceptionOrNull()
            if (exception is CancellationException) throw exception
        }
    }

    /**
     * Solves a route using these [routeParameters].
     *
     * Call the [createDefaultParameters] method to get route parameters for this task, then
     * change them as needed before solving.
     *
     * Async arguments:
     * - routeParameters: Parameters to query routes on the service.
     */
    public suspend fun solveRoute(routeParameters: RouteParameters): Result<RouteResult> {
        return runCatching {
            // The parameters go to the core through their core handle, so changes made to them
            // before this call are part of what is solved.
            CoreTaskWrapper.Factory.convertToPublic(coreRouteTask.solveRouteAsync(routeParameters.coreRouteParameters))!!
                .await { coreElement ->
                    RouteResult.Factory.convertToPublic(coreElement.getValueAsRouteResult())!!
                }
        }.also { result ->
            // Cancellation is propagated instead of being returned as a failure.
            val exception = result.exceptionOrNull()
            if (exception is CancellationException) throw exception
        }
    }

    /**
     * Wraps an existing CoreRouteTask through the internal constructor, so the init block runs for
     * these instances as well.
     */
    internal object Factory : WrappingFactory<CoreRouteTask, RouteTask>(
        { RouteTask(it) }
    )

    /**
     * These functions run without a RouteTask instance, so no task needs to be created or loaded
     * to read a stored route result.
     */
    public companion object {
        /**
         * Creates a route result from the given [collection].
         */
        public suspend fun createRouteResult(collection: FeatureCollection): Result<RouteResult> {
            return runCatching {
                CoreTaskWrapper.Factory.convertToPublic(CoreRouteTask.createRouteResultWithFeatureCollectionAsync(collection.coreFeatureCollection))!!
                    .await { coreElement ->
                        RouteResult.Factory.convertToPublic(coreElement.getValueAsRouteResult())!!
                    }
            }.also { result ->
                // Cancellation is propagated instead of being returned as a failure.
                val exception = result.exceptionOrNull()
                // Rethrown for the same reason as in the instance methods, so callers of these
                // functions can still be cancelled.
                if (exception is CancellationException) throw exception
            }
        }

        /**
         * Creates a route result from the given [portalItem].
         */
        public suspend fun createRouteResult(portalItem: PortalItem): Result<RouteResult> {
            return runCatching {
                CoreTaskWrapper.Factory.convertToPublic(CoreRouteTask.createRouteResultAsync(portalItem.corePortalItem))!!
                    .await { coreElement ->
                        RouteResult.Factory.convertToPublic(coreElement.getValueAsRouteResult())!!
                    }
            }.also { result ->
                // Cancellation is propagated instead of being returned as a failure.
                val exception = result.exceptionOrNull()
                if (exception is CancellationException) throw exception
            }
        }
    }
}
