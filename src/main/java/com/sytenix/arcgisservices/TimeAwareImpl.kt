/*
 * Wraps a native time-aware object. It caches converted time values and republishes the full time
 * extent through a StateFlow whenever the native side reports a change.
 */
package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreFullTimeExtentChangedCallbackListener
import com.sytenix.internal.jni.CoreTimeAware
import com.sytenix.mapping.TimeExtent
import com.sytenix.mapping.TimeValue

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Implements the [TimeAware] interface and internally maintains the full time extent,
 * notifying observers when the value is updated.
 */
public class TimeAwareImpl(internal val coreTimeAware: CoreTimeAware) : TimeAware {

    /**
     * The flow is seeded with the native extent at construction, so collectors get a value before
     * any change callback fires.
     */
    private val _fullTimeExtent = MutableStateFlow(TimeExtent.Factory.convertToPublic(coreTimeAware.fullTimeExtent))
    override val fullTimeExtent: StateFlow<TimeExtent?> = _fullTimeExtent.asStateFlow()

    override var isTimeFilteringEnabled: Boolean
        get() = coreTimeAware.isTimeFilteringEnabled
        set(value) {
            coreTimeAware.isTimeFilteringEnabled = value
        }

    override val supportsTimeFiltering: Boolean
        get() = coreTimeAware.supportsTimeFiltering

    /**
     * This only caches a non-null result. A null conversion is not stored, so the next read asks
     * the native object again.
     */
    private var _timeInterval: TimeValue? = null
    override val timeInterval: TimeValue?
        get() = _timeInterval ?: TimeValue.Factory.convertToPublic(coreTimeAware.timeInterval).also {
            _timeInterval = it
        }

    private var _timeOffset: TimeValue? = null
    override var timeOffset: TimeValue?
        get() = _timeOffset ?: TimeValue.Factory.convertToPublic(coreTimeAware.timeOffset).also {
            _timeOffset = it
        }
        set(value) {
            // Setting null clears the cache, so the next read fetches the native offset again.
            _timeOffset = value
            coreTimeAware.timeOffset = value?.coreTimeValue
        }

    /**
     * Each call re-reads the native extent and pushes it to the flow, which collectors then
     * receive.
     */
    private val fullTimeExtentChangedCallbackListener = CoreFullTimeExtentChangedCallbackListener {
        _fullTimeExtent.value = TimeExtent.Factory.convertToPublic(coreTimeAware.fullTimeExtent)
    }

    /**
     * Initializers run in textual order, so the listener field above already holds its value when
     * it is registered here.
     */
    init {
        coreTimeAware.setFullTimeExtentChangedCallback(fullTimeExtentChangedCallbackListener)
    }
}
