package com.sytenix.geotriggers

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreGeotriggerMonitor
import com.sytenix.internal.jni.CoreGeotriggerMonitorNotificationCallbackListener
import com.sytenix.internal.jni.CoreGeotriggerMonitorStatusChangedCallbackListener
import com.sytenix.internal.jni.CoreWarningChangedCallbackListener
import com.sytenix.internal.wrapping.WrapperCachingFactory
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A monitor for fences.
 */
public class GeotriggerMonitor internal constructor(
    internal val coreGeotriggerMonitor: CoreGeotriggerMonitor,
    addToCache: Boolean,
) {
    /**
     * Creates a fence monitor for the specified fence geotrigger.
     */
    public constructor(geotrigger: Geotrigger) : this(
        coreGeotriggerMonitor = CoreGeotriggerMonitor(geotrigger.coreGeotrigger),
        addToCache = true
    ) {
        // Kept so the geotrigger getter returns this same instance instead of wrapping the core
        // geotrigger again.
        _geotrigger = geotrigger
    }

    /**
     * These lambdas write to flows declared further down. That works only because the init block,
     * placed after every property, installs them.
     */
    private val statusChangedCallbackListener = CoreGeotriggerMonitorStatusChangedCallbackListener {
        _status.value = GeotriggerMonitorStatus.Factory.convertToPublic(it)
    }
    
    private val warningChangedCallbackListener = CoreWarningChangedCallbackListener {
        _warning.value = it?.convertToPublic()
    }
    
    private val notificationsCallbackListener = CoreGeotriggerMonitorNotificationCallbackListener {
        // With an extra buffer of Integer.MAX_VALUE and DROP_OLDEST, tryEmit never rejects a
        // value. The !! throws if the notification factory returns null, as it does for any type
        // other than the fence type.
        _notifications.tryEmit(GeotriggerNotificationInfo.Factory.convertToPublic(it)!!)
    }
    
    private var _geotrigger: Geotrigger? = null
    
    /**
     * The geotrigger that provides the feature-based fence geometry and the filters for feed updates.
     */
    public val geotrigger: Geotrigger
        get() = _geotrigger ?: run {
            // Create the wrapper instance
            val result = Geotrigger.Factory.convertToPublic(
                coreGeotriggerMonitor.geotrigger
            )!!
            // The wrapper instance is retained for later calls
            _geotrigger = result
            // Return the new wrapper instance
            result
        }
    
    private val _status: MutableStateFlow<GeotriggerMonitorStatus> = MutableStateFlow(GeotriggerMonitorStatus.Factory.convertToPublic(coreGeotriggerMonitor.status))
    
    /**
     * The monitor's status.
     */
    public val status: StateFlow<GeotriggerMonitorStatus> = _status.asStateFlow()
    
    private val _warning: MutableStateFlow<Throwable?> = MutableStateFlow(coreGeotriggerMonitor.warning?.convertToPublic())
    
    /**
     * A warning, or null if no warning occurred.
     */
    public val warning: StateFlow<Throwable?> = _warning.asStateFlow()
    
    /**
     * There is no replay, so a collector sees only notifications emitted after it subscribes.
     * Other collectors still get each value when one collector is slow, because the buffer absorbs
     * it.
     */
    private val _notifications = MutableSharedFlow<GeotriggerNotificationInfo>(
        extraBufferCapacity = Integer.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    
    /**
     * A geo-notification emitted when a geotrigger event occurs.
     */
    public val notifications: SharedFlow<GeotriggerNotificationInfo> = _notifications.asSharedFlow()

    init {
        if (addToCache) {
            // Factory-created wrappers pass false, so only the public constructor registers the
            // new instance here.
            Factory.cache(coreGeotriggerMonitor, this)
        }
        // Install native listeners, these are installed last to ensure all StateFlow
        // instances have been initialized
        coreGeotriggerMonitor.setStatusChangedCallback(statusChangedCallbackListener)
        coreGeotriggerMonitor.setWarningChangedCallback(warningChangedCallbackListener)
        coreGeotriggerMonitor.setGeotriggerNotificationEventCallback(notificationsCallbackListener)
    }

    /**
     * Start the monitoring location change updates and sending the geo-notification once the event occurs.
     */
    public suspend fun start(): Result<Unit> {
        // runCatching also catches CancellationException, which is why the check below is needed.
        val result = runCatching {
            // Start the monitor and wait for the task to complete
            CoreTaskWrapper.Factory.convertToPublic(
                coreGeotriggerMonitor.startAsync()
            )!!.await()
            Unit
        }
        // Cancellation is not reported as a failure result
        val exception = result.exceptionOrNull()
        // Rethrowing keeps coroutine cancellation propagating to the caller instead of turning it
        // into Result.failure.
        if (exception is CancellationException) {
            throw exception
        }
        return result
    }

    /**
     * Stop monitoring geotrigger events.
     */
    public fun stop() {
        // Stop monitoring the geotrigger event
        coreGeotriggerMonitor.stop()
    }
    
    /**
     * Wrappers built here pass addToCache = false and, unlike the public constructor, leave
     * _geotrigger null until first read.
     */
    internal object Factory : WrapperCachingFactory<CoreGeotriggerMonitor, GeotriggerMonitor>({ coreObject, _ ->
        GeotriggerMonitor(coreObject, false)
    })
}
