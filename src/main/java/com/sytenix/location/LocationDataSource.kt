package com.sytenix.location

import com.sytenix.ArcGISEnvironment
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreErrorChangedCallbackListener
import com.sytenix.internal.jni.CoreLocationDataSource
import com.sytenix.internal.jni.CoreLocationDataSourceHeadingChangedCallbackListener
import com.sytenix.internal.jni.CoreLocationDataSourceLocationChangedCallbackListener
import com.sytenix.internal.jni.CoreLocationDataSourceStatusChangedCallbackListener
import com.sytenix.internal.jni.CoreStartCallbackCallbackListener
import com.sytenix.internal.jni.CoreStopCallbackCallbackListener

import java.util.concurrent.CancellationException

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Base class of the location data sources, backed by a [CoreLocationDataSource]. It exposes the
 * error, status, heading and location updates of the underlying core object as flows.
 *
 * Implementations override the [onStart] and [onStop] suspending functions, which are run when the
 * underlying core object requests a start or a stop.
 */
public sealed class LocationDataSource(
    /**
     * The underlying core object.
     */
    internal val coreLocationDataSource: CoreLocationDataSource
) {

    /**
     * Used by subclasses that hand over their core data source together with a reference the core
     * data source does not need; only [coreDataSource] is kept.
     */
    protected constructor(coreDataSource: CoreLocationDataSource, coreReference: Any?) : this(coreDataSource)


    /**
     * Called when the location provider is started. This method must be overridden to
     * connect to a location receiver or data source.
     */
    protected abstract suspend fun onStart(): Result<Unit>

    /**
     * Called when the location provider is stopped. This method must be overridden to
     * disconnect from the location receiver or data source.
     */
    protected abstract suspend fun onStop()

    /**
     * Seeded from the core object's current error so a collector sees the present state before any
     * change callback fires; null means no error.
     */
    private val _error: MutableStateFlow<Throwable?> =
        MutableStateFlow(coreLocationDataSource.error?.convertToPublic())

    /**
     * A null error from the core clears the flow back to null.
     */
    private val errorChangedCallbackListener: CoreErrorChangedCallbackListener =
        CoreErrorChangedCallbackListener { error ->
            _error.value = error?.convertToPublic()
        }

    /**
     * The current error.
     */
    public val error: StateFlow<Throwable?> = _error.asStateFlow()

    /**
     * Seeded from the core status for the same reason as the error flow.
     */
    private val _status: MutableStateFlow<LocationDataSourceStatus> =
        MutableStateFlow(LocationDataSourceStatus.Factory.convertToPublic(coreLocationDataSource.status))

    private val statusChangedCallbackListener: CoreLocationDataSourceStatusChangedCallbackListener =
        CoreLocationDataSourceStatusChangedCallbackListener { status ->
            _status.value = LocationDataSourceStatus.Factory.convertToPublic(status)
        }

    /**
     * The current status.
     */
    public val status: StateFlow<LocationDataSourceStatus> = _status.asStateFlow()

    /**
     * No replay, so a collector only sees headings emitted after it subscribes, and values emitted
     * with no collector are lost. The buffer is effectively unbounded, so tryEmit never fails for
     * lack of space.
     */
    private val _headingChanged: MutableSharedFlow<Double> = MutableSharedFlow(
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * The callback cannot suspend, so tryEmit is used instead of emit.
     */
    private val headingChangedCallbackListener: CoreLocationDataSourceHeadingChangedCallbackListener =
        CoreLocationDataSourceHeadingChangedCallbackListener { heading ->
            _headingChanged.tryEmit(heading)
        }

    /**
     * A shared flow which emits the current compass heading in degrees relative to true North (0
     * degrees).
     */
    public val headingChanged: SharedFlow<Double> = _headingChanged.asSharedFlow()

    // Runs onStart and reports its failure, if any, back to the core object.
    private val locationDataSourceStartCallbackListener: CoreStartCallbackCallbackListener =
        CoreStartCallbackCallbackListener {
            // The callback returns at once; the core waits for handleStart, which is sent from
            // this coroutine.
            ArcGISEnvironment.scope.launch {
                // Catches both a thrown exception and a returned failure. A success gives a null
                // exception, and either kind of failure gives its exception.
                val result = runCatching { onStart() }.getOrElse { Result.failure(it) }
                // A null argument reports a successful start.
                coreLocationDataSource.handleStart(result.exceptionOrNull())
            }
        }

    // Runs onStop and tells the core object that stopping has finished, whatever the outcome.
    private val locationDataSourceStopCallbackListener: CoreStopCallbackCallbackListener =
        CoreStopCallbackCallbackListener {
            ArcGISEnvironment.scope.launch {
                runCatching { onStop() }
                // Runs even when onStop throws, so a stop request is always answered.
                coreLocationDataSource.handleStop()
            }
        }

    private val _locationChanged: MutableSharedFlow<Location> = MutableSharedFlow(
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * A null conversion result throws here, inside the callback.
     */
    private val locationChangedCallbackListener: CoreLocationDataSourceLocationChangedCallbackListener =
        CoreLocationDataSourceLocationChangedCallbackListener { location ->
            _locationChanged.tryEmit(Location.Factory.convertToPublic(location)!!)
        }

    /**
     * A shared flow which emits the current geographic location of the device.
     */
    public open val locationChanged: SharedFlow<Location> = _locationChanged.asSharedFlow()

    /**
     * Runs after all the listener properties above are initialised, since initialisers run in
     * order. Moving this block earlier would register null listeners.
     */
    init {
        coreLocationDataSource.setErrorChangedCallback(errorChangedCallbackListener)
        coreLocationDataSource.setStatusChangedCallback(statusChangedCallbackListener)
        coreLocationDataSource.setHeadingChangedCallback(headingChangedCallbackListener)
        // connect the start callback
        coreLocationDataSource.setLocationDataSourceStartCallback(locationDataSourceStartCallbackListener)
        // connect the stop callback
        coreLocationDataSource.setLocationDataSourceStopCallback(locationDataSourceStopCallbackListener)
        coreLocationDataSource.setLocationChangedCallback(locationChangedCallbackListener)
    }

    /**
     * Starts the location data source.
     *
     * The result contains error when start fails. Cancellation is rethrown rather than returned.
     */
    public suspend fun start(): Result<Unit> = runCatching<Unit> {
        // Failures from the core task surface when it is awaited and end up in the returned
        // Result.
        val coreTaskWrapper = CoreTaskWrapper.Factory.convertToPublic(coreLocationDataSource.startAsync())!!
        coreTaskWrapper.await()
    }.also { result ->
        val exception = result.exceptionOrNull()
        // runCatching also catches cancellation, so it is rethrown to keep the caller's coroutine
        // cancellable.
        if (exception is CancellationException) throw exception
    }

    /**
     * Stops the location data source.
     *
     * The result contains error when stop fails. Cancellation is rethrown rather than returned.
     */
    public suspend fun stop(): Result<Unit> = runCatching<Unit> {
        val coreTaskWrapper = CoreTaskWrapper.Factory.convertToPublic(coreLocationDataSource.stopAsync())!!
        coreTaskWrapper.await()
    }.also { result ->
        val exception = result.exceptionOrNull()
        // Same reason as in start.
        if (exception is CancellationException) throw exception
    }

    /**
     * Updates [headingChanged] property.
     */
    internal fun updateHeading(heading: Double) {
        // The heading reaches headingChanged only when the core calls the heading listener back.
        coreLocationDataSource.updateHeading(heading)
    }

    internal fun updateHeading(heading: Float) {
        coreLocationDataSource.updateHeading(heading)
    }

    /**
     * Updates [locationChanged] property.
     */
    internal fun updateLocation(location: Location) {
        // The location reaches locationChanged only through the core's location callback.
        coreLocationDataSource.updateLocation(location.coreLocation)
    }

    internal fun getObjectType(): LocationDataSourceType {
        val objectType = coreLocationDataSource.objectType
        return LocationDataSourceType.Factory.convertToPublic(objectType)
    }

    internal fun getUserDefinedFailure(): Any? {
        return coreLocationDataSource.userDefinedFailure
    }

    /**
     * Creates a [LocationDataSource] implementation based on the type of the [CoreLocationDataSource].
     */
    public object Factory : LocationDataSourceFactory()
}
