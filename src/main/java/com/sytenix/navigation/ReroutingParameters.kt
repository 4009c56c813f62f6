package com.sytenix.navigation

import com.sytenix.data.ArcGISFeatureTable
import com.sytenix.internal.jni.CoreReroutingParameters
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.tasks.networkanalysis.RouteParameters
import com.sytenix.tasks.networkanalysis.RouteTask

/**
 * Routing parameters for rerouting.
 */
public class ReroutingParameters(
    internal val coreReroutingParameters: CoreReroutingParameters
) {

    /**
     * The routing parameters to be used for rerouting.
     */
    public val routeParameters: RouteParameters
        get() = _routeParameters ?: RouteParameters.Factory.convertToPublic(coreReroutingParameters.getRouteParameters())!!
            .also { _routeParameters = it }
    /**
     * Caches the wrapper so repeated reads return the same instance. It is filled on first read or
     * by the secondary constructor. The !! throws if the core returns no route parameters.
     */
    private var _routeParameters: RouteParameters? = null

    /**
     * The routing task to be used for rerouting.
     */
    public val routeTask: RouteTask
        get() = _routeTask ?: RouteTask.Factory.convertToPublic(coreReroutingParameters.getRouteTask())!!
            .also { _routeTask = it }
    /**
     * Same caching as routeParameters. The !! throws if the core returns no route task.
     */
    private var _routeTask: RouteTask? = null

    /**
     * The strategy to be used on the next reroute attempt.
     */
    public var strategy: ReroutingStrategy
        get() = ReroutingStrategy.Factory.convertToPublic(coreReroutingParameters.getStrategy())
        set(value) = coreReroutingParameters.setStrategy(value.coreReroutingStrategy)

    /**
     * Whether the first stop is visited when rerouting starts.
     */
    public var visitFirstStopOnStart: Boolean
        get() = coreReroutingParameters.getVisitFirstStopOnStart()
        set(value) = coreReroutingParameters.setVisitFirstStopOnStart(value)

    /**
     * Optional [ArcGISFeatureTable] of network edge geometries used for rerouting.
     */
    public var networkEdgeGeometries: ArcGISFeatureTable?
        get() = _networkEdgeGeometries ?: ArcGISFeatureTable.Factory.convertToPublic(coreReroutingParameters.getNetworkEdgeGeometries())
            .also { _networkEdgeGeometries = it }
        set(value) {
            // The cache is updated together with the core value so the getter returns exactly the
            // assigned table rather than a fresh wrapper.
            _networkEdgeGeometries = value
            coreReroutingParameters.setNetworkEdgeGeometries(value?.coreArcGISFeatureTable)
        }
    private var _networkEdgeGeometries: ArcGISFeatureTable? = null

    /**
     * Creates the routing parameters used for rerouting with the given [routeTask] and [routeParameters].
     *
     * @param routeTask the route task used for rerouting
     * @param routeParameters the route parameters used for rerouting
     */
    public constructor(routeTask: RouteTask, routeParameters: RouteParameters) :
            this(CoreReroutingParameters(routeTask.coreRouteTask, routeParameters.coreRouteParameters)) {

        // Seeds the caches with the caller's objects so the getters return these instances instead
        // of wrapping the core values again.
        _routeTask = routeTask
        _routeParameters = routeParameters
    }

    /**
     * Wraps an existing core object. Its caches stay empty until each property is first read.
     */
    public object Factory: WrappingFactory<CoreReroutingParameters, ReroutingParameters>(::ReroutingParameters)
}
