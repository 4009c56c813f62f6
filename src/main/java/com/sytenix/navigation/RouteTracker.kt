package com.sytenix.navigation

import com.sytenix.ResourceProvider
import com.sytenix.Resourceable
import com.sytenix.ResourceableImpl
import com.sytenix.UnitSystem
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreNewVoiceGuidanceCallbackListener
import com.sytenix.internal.jni.CoreRerouteCompletedCallbackListener
import com.sytenix.internal.jni.CoreRerouteStartedCallbackListener
import com.sytenix.internal.jni.CoreRouteTracker
import com.sytenix.internal.jni.CoreSpeechEngineReadyCallbackListener
import com.sytenix.internal.jni.CoreTrackingStatusChangedCallbackListener
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.location.Location
import com.sytenix.tasks.networkanalysis.RouteResult
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * RouteTracker is used to track the current route map. It can be used to get a number of properties including
 * the current tracking status. It provides the voice guidance to be announced and
 * generates reroute when there is a deviation from the expected route.
 */
public class RouteTracker internal constructor(coreRouteTracker: CoreRouteTracker) : Resourceable by ResourceableImpl(coreRouteTracker) {

    /**
     * Creates a RouteTracker from a RouteResult.
     *
     * @param routeResult the route result object of type [RouteResult]
     * @param routeIndex the index of the route in the route result to be tracked
     * @param skipCoincidentStops determines handling of two or more coincident stops in the route.
     */
    public constructor(
        routeResult: RouteResult,
        routeIndex: Int,
        skipCoincidentStops: Boolean
    ) : this(
        CoreRouteTracker(
            routeResult.coreRouteResult,
            routeIndex,
            skipCoincidentStops
        )
    )

    /**
     * Kept as a property so internal code can reach the wrapped core object after construction.
     */
    internal val coreRouteTracker: CoreRouteTracker = coreRouteTracker

    /**  Returns the current tracking status. */
    private val _trackingStatus =
        MutableStateFlow(TrackingStatus.Factory.convertToPublic(coreRouteTracker.trackingStatus))
    /**
     * Seeded from the core's current status, so collectors see a value before the first change
     * callback fires.
     */
    public val trackingStatus: StateFlow<TrackingStatus?> = _trackingStatus.asStateFlow()
    /**
     * Each core status change replaces the state value. StateFlow conflates, so a status equal to
     * the current one is not re-delivered to collectors.
     */
    private val trackingStatusChangedCallbackListener = CoreTrackingStatusChangedCallbackListener { coreTrackingStatus ->
        _trackingStatus.value = TrackingStatus.Factory.convertToPublic(coreTrackingStatus)
    }

    /** Emits a new voice guidance. */
    private val _newVoiceGuidance = MutableSharedFlow<VoiceGuidance>(
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    public val newVoiceGuidance: SharedFlow<VoiceGuidance> = _newVoiceGuidance.asSharedFlow()
    /**
     * The buffer is unbounded and drops the oldest entry on overflow, so tryEmit never suspends or
     * blocks the core callback thread. With no subscribers and no replay, the emission is lost.
     */
    private val newVoiceGuidanceCallbackListener = CoreNewVoiceGuidanceCallbackListener { coreVoiceGuidance ->
        _newVoiceGuidance.tryEmit(VoiceGuidance.Factory.convertToPublic(coreVoiceGuidance)!!)
    }

    /** Emits when the reroute has been completed. */
    private val _rerouteCompleted = MutableSharedFlow<Result<TrackingStatus>>(
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    public val rerouteCompleted: SharedFlow<Result<TrackingStatus>> = _rerouteCompleted.asSharedFlow()
    /**
     * A reroute failure arrives as a failed Result on the flow rather than being thrown on the
     * callback thread.
     */
    private val rerouteCompletedCallbackListener = CoreRerouteCompletedCallbackListener { coreTrackingStatus, e ->
        if (e != null) {
            _rerouteCompleted.tryEmit(Result.failure(e.convertToPublic()))
        } else {
            _rerouteCompleted.tryEmit(Result.success(TrackingStatus.Factory.convertToPublic(coreTrackingStatus)!!))
        }
    }

    /** Emits when a reroute has been started. */
    private val _rerouteStarted = MutableSharedFlow<Unit>(
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    public val rerouteStarted: SharedFlow<Unit> = _rerouteStarted.asSharedFlow()
    /**
     * Same buffering as the other event flows: the emit never blocks, and events raised before
     * anyone collects are not kept.
     */
    private val rerouteStartedCallbackListener = CoreRerouteStartedCallbackListener {
        _rerouteStarted.tryEmit(Unit)
    }

    /** Returns whether rerouting is enabled. */
    public val isReroutingEnabled: Boolean
        get() = coreRouteTracker.isReroutingEnabled

    /** Returns whether stops in the route that are coincident are skipped or not. */
    public val skipCoincidentStops: Boolean
        get() = coreRouteTracker.skipCoincidentStops

    /**
     * The unit system used for generating voice guidance text.
     */
    public var voiceGuidanceUnitSystem: UnitSystem
        get() = UnitSystem.Factory.convertToPublic(coreRouteTracker.voiceGuidanceUnitSystem)
        set(value) {
            // There is no local copy. The getter reads back from the core, so the stored value is
            // whatever the core keeps.
            coreRouteTracker.voiceGuidanceUnitSystem = value.coreUnitSystem
        }

    /**
     * Defaults to ready, so voice guidance is not skipped when no callback has been set.
     */
    private var isSpeechEngineReady: () -> Boolean = { true }

    /**
     * Sets a speech engine ready callback for the [RouteTracker]. The [RouteTracker] checks if the speech engine is
     * ready and decides whether or not to skip the voice guidance. By default the speech engine is considered ready.
     */
    public fun setSpeechEngineReadyCallback(speechEngineReady: () -> Boolean) {
        isSpeechEngineReady = speechEngineReady
    }

    /**
     * The core asks for readiness through an out reference. The lambda is read on every request,
     * so a callback set later takes effect at once.
     */
    private val speechEngineReadyCallbackListener = CoreSpeechEngineReadyCallbackListener { reference ->
        reference.value = getCoreElementFromSpeechEngineReadyStatus()
    }

    /**
     * This block must stay below every listener property. Kotlin runs initializers in declaration
     * order, so a listener declared after it would still be null when registered.
     */
    init {
        coreRouteTracker.apply {
            setTrackingStatusChangedCallback(trackingStatusChangedCallbackListener)
            setNewVoiceGuidanceCallback(newVoiceGuidanceCallbackListener)
            setRerouteCompletedCallback(rerouteCompletedCallbackListener)
            setRerouteStartedCallback(rerouteStartedCallbackListener)
            setSpeechEngineReadyCallback(speechEngineReadyCallbackListener)
            // The core tracker gets the shared resource provider along with the callbacks, before
            // any tracking call can run.
            setResourceProvider(ResourceProvider.coreResourceProvider)
        }
    }

    /** Wraps the current speech engine ready state in a core boolean element. */
    private fun getCoreElementFromSpeechEngineReadyStatus(): CoreElement {
        return CoreElement.fromBool(isSpeechEngineReady())
    }

    /**
     * Cancels the current rerouting operation after it has been enabled with [enableRerouting].
     */
    public fun cancelRerouting() {
        coreRouteTracker.cancelRerouting()
    }

    /**
     * Disables rerouting, disabling off automatic reroutes at a deviation from the expected route.
     */
    public fun disableRerouting() {
        coreRouteTracker.disableRerouting()
    }

    /**
     * Enables rerouting, allowing rerouting to be triggered automatically when a deviation from
     * the expected route is made.
     *
     * @param parameters the rerouting parameter that are used for a specific route task.
     */
    public suspend fun enableRerouting(
        parameters: ReroutingParameters
    ): Result<Unit> {
        val result: Result<Unit> = runCatching {
            CoreTaskWrapper.Factory.convertToPublic(
                coreRouteTracker.enableReroutingAsync(
                    parameters.coreReroutingParameters
                )
            )!!.await()
        }
        // runCatching also catches CancellationException, so it is rethrown here. Otherwise a
        // cancelled caller would get a failed Result and its coroutine would keep running as if
        // the work had simply failed.
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    /**
     * Generates voice guidance. Calling this multiple times will generate guidance for successive guidance points.
     *
     * @return A new `voice guidance`.
     */
    public fun generateVoiceGuidance(): VoiceGuidance? {
        return VoiceGuidance.Factory.convertToPublic(coreRouteTracker.generateVoiceGuidance())
    }

    /**
     * Switches the current tracked destination to the next destination in the given route.
     */
    public suspend fun switchToNextDestination(): Result<Unit> {
        val result: Result<Unit> = runCatching {
            CoreTaskWrapper.Factory.convertToPublic(coreRouteTracker.switchToNextDestinationAsync())!!.await()
        }
        // Rethrow cancellation so the calling coroutine stops, rather than receiving a failed
        // Result.
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    /**
     * Provides RouteTracker with location updates.
     *
     * @param location The new location used by the route tracker.
     */
    public suspend fun trackLocation(location: Location): Result<Unit> {
        val result: Result<Unit> = runCatching {
            CoreTaskWrapper.Factory.convertToPublic(coreRouteTracker.trackLocationAsync(location.coreLocation))!!.await()
        }
        // Rethrow cancellation so the calling coroutine stops; all other errors are returned as a
        // failed Result.
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    /**
     * Replaces the current route with the new route using the provided routeResult and the index of the new route to be tracked.
     *
     * @param routeResult The result of a route calculation performed using the RouteTask.
     * @param routeIndex  The index of the route to be tracked.
     */
    internal suspend fun updateRouteResult(routeResult: RouteResult, routeIndex: Int): Result<Unit> {
        val result: Result<Unit> = runCatching {
            CoreTaskWrapper.Factory.convertToPublic(
                coreRouteTracker.updateRouteResultAsync(
                    routeResult.coreRouteResult,
                    routeIndex
                )
            )!!.await()
        }
        // Rethrow cancellation so the calling coroutine stops, rather than receiving a failed
        // Result.
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    /**
     * Builds a RouteTracker around an existing core tracker through the internal constructor,
     * which registers the callbacks.
     */
    internal object Factory : WrappingFactory<CoreRouteTracker, RouteTracker>(::RouteTracker)
}
