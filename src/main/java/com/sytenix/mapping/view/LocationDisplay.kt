package com.sytenix.mapping.view

import android.content.Context

import com.sytenix.ArcGISEnvironment
import com.sytenix.R
import com.sytenix.checkApplicationContext
import com.sytenix.geometry.Point
import com.sytenix.internal.jni.CoreAutoPanModeChangedCallbackListener
import com.sytenix.internal.jni.CoreLocationDisplay
import com.sytenix.internal.jni.CoreLocationDisplayLocationChangedCallbackListener
import com.sytenix.internal.jni.CoreLocationDisplayStatusChangedCallbackListener
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.location.Location
import com.sytenix.location.LocationDataSource
import com.sytenix.location.LocationDisplayAutoPanMode
import com.sytenix.location.SystemLocationDataSource
import com.sytenix.mapping.symbology.Symbol

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A location display to show the device location. The location information is provided
 * by a [LocationDataSource]. The default data source is the [SystemLocationDataSource].
 */
public class LocationDisplay internal constructor(
    internal val coreLocationDisplay: CoreLocationDisplay,
    addToCache: Boolean
) {

    /**
     * A convenience LocationDisplay constructor that uses the default [SystemLocationDataSource]
     * and uses the application's context to load the symbols.
     */
    public constructor() : this(ArcGISEnvironment.checkApplicationContext(), CoreLocationDisplay())

    /**
     * A convenience LocationDisplay constructor that uses the default [SystemLocationDataSource]
     * and uses the provided context to load the symbols.
     */
    internal constructor(context: Context, coreLocationDisplay: CoreLocationDisplay) : this(coreLocationDisplay, true) {
        // This body runs after the primary init block, so flows and callbacks already exist. Each
        // setter pushes the symbol to the core object and fills the cached field, so the getters
        // never convert core symbols for these.
        courseSymbol = context.loadDrawableAsSymbol(R.drawable.com_sytenix_location_display_course_symbol)
        defaultSymbol = context.loadDrawableAsSymbol(R.drawable.com_sytenix_location_display_default_symbol)
        headingSymbol = context.loadDrawableAsSymbol(R.drawable.com_sytenix_location_display_compass_symbol)
        acquiringSymbol = context.loadDrawableAsSymbol(R.drawable.com_sytenix_location_display_acquiring_symbol)
        // The default data source is built from the same context as the symbols and is written
        // through to the core object.
        dataSource = SystemLocationDataSource(context)
    }

    /**
     * Holds the public wrapper once created. Until then the getter builds it from the core symbol,
     * and `!!` throws if the core value is null.
     */
    private lateinit var _accuracySymbol: Symbol

    /**
     * Represents the symbol for the location accuracy icon.
     */
    public var accuracySymbol: Symbol
        get() {
            // Filled only on first read. Changes made later to the core symbol by other means are
            // not seen through this getter.
            if (!::_accuracySymbol.isInitialized) {
                _accuracySymbol = Symbol.Factory.convertToPublic(coreLocationDisplay.accuracySymbol)!!
            }
            return _accuracySymbol
        }
        set(value) {
            // The cached wrapper is replaced before the core object is updated, so the next read
            // returns this same instance.
            _accuracySymbol = value
            coreLocationDisplay.accuracySymbol = _accuracySymbol.coreSymbol
        }

    private lateinit var _acquiringSymbol: Symbol

    /**
     * Represents the symbol displayed when acquiring location.
     */
    public var acquiringSymbol: Symbol
        get() {
            if (!::_acquiringSymbol.isInitialized) {
                _acquiringSymbol = Symbol.Factory.convertToPublic(coreLocationDisplay.acquiringSymbol)!!
            }
            return _acquiringSymbol
        }
        set(value) {
            _acquiringSymbol = value
            coreLocationDisplay.acquiringSymbol = _acquiringSymbol.coreSymbol
        }

    private lateinit var _courseSymbol: Symbol

    /**
     * Represents the symbol for where the course is displayed.
     */
    public var courseSymbol: Symbol
        get() {
            if (!::_courseSymbol.isInitialized) {
                _courseSymbol = Symbol.Factory.convertToPublic(coreLocationDisplay.courseSymbol)!!
            }
            return _courseSymbol
        }
        set(value) {
            _courseSymbol = value
            coreLocationDisplay.courseSymbol = _courseSymbol.coreSymbol
        }

    private lateinit var _dataSource: LocationDataSource

    /**
     * The LocationDataSource that sets the location shown in LocationDisplay.
     */
    public var dataSource: LocationDataSource
        get() {
            if (!::_dataSource.isInitialized) {
                _dataSource = LocationDataSource.Factory.convertToPublic(coreLocationDisplay.dataSource)!!
            }
            return _dataSource
        }
        set(value) {
            _dataSource = value
            coreLocationDisplay.dataSource = _dataSource.coreLocationDataSource
        }

    private val _autoPanMode: MutableStateFlow<LocationDisplayAutoPanMode> =
        MutableStateFlow(LocationDisplayAutoPanMode.Factory.convertToPublic(coreLocationDisplay.autoPanMode))

    /**
     * The current auto pan mode of the location display.
     */
    public val autoPanMode: StateFlow<LocationDisplayAutoPanMode>

    private val _location: MutableStateFlow<Location?> =
        MutableStateFlow(Location.Factory.convertToPublic(coreLocationDisplay.location))

    /**
     * The current location, updated whenever the location changes.
     */
    public val location: StateFlow<Location?>

    private lateinit var _defaultSymbol: Symbol

    /**
     * Represents the symbol for where the location is displayed.
     */
    public var defaultSymbol: Symbol
        get() {
            if (!::_defaultSymbol.isInitialized) {
                _defaultSymbol = Symbol.Factory.convertToPublic(coreLocationDisplay.defaultSymbol)!!
            }
            return _defaultSymbol
        }
        set(value) {
            _defaultSymbol = value
            coreLocationDisplay.defaultSymbol = _defaultSymbol.coreSymbol
        }

    /**
     * Returns the current heading of the location display.
     */
    public val heading: Double
        get() = coreLocationDisplay.heading

    private lateinit var _headingSymbol: Symbol

    /**
     * Represents the symbol for where the heading is displayed.
     */
    public var headingSymbol: Symbol
        get() {
            if (!::_headingSymbol.isInitialized) {
                _headingSymbol = Symbol.Factory.convertToPublic(coreLocationDisplay.headingSymbol)!!
            }
            return _headingSymbol
        }
        set(value) {
            _headingSymbol = value
            coreLocationDisplay.headingSymbol = _headingSymbol.coreSymbol
        }

    /**
     * The initial zoom scale of the location display.
     */
    public var initialZoomScale: Double
        get() = coreLocationDisplay.initialZoomScale
        set(value) { coreLocationDisplay.initialZoomScale = value }

    /**
     * Returns the location in map coordinates as a Point. The value is read from the core on each access.
     */
    public val mapLocation: Point?
        get() = Point.Factory.convertToPublic(coreLocationDisplay.mapLocation)

    /**
     * Represents the height factor of the navigation point.
     */
    public var navigationPointHeightFactor: Float
        get() = coreLocationDisplay.navigationPointHeightFactor
        set(value) { coreLocationDisplay.navigationPointHeightFactor = value }

    /**
     * Represents the opacity of the location display.
     */
    public var opacity: Float
        get() = coreLocationDisplay.opacity
        set(value) { coreLocationDisplay.opacity = value }

    private lateinit var _pingAnimationSymbol: Symbol

    /**
     * The symbol that is played as animation of pinging or refreshing the location.
     *
     * This feature is only applied when [showPingAnimationSymbol] is true.
     */
    public var pingAnimationSymbol: Symbol
        get() {
            if (!::_pingAnimationSymbol.isInitialized) {
                _pingAnimationSymbol = Symbol.Factory.convertToPublic(coreLocationDisplay.pingAnimationSymbol)!!
            }
            return _pingAnimationSymbol
        }
        set(value) {
            _pingAnimationSymbol = value
            coreLocationDisplay.pingAnimationSymbol = _pingAnimationSymbol.coreSymbol
        }

    /**
     * Whether the accuracy of the location is shown.
     */
    public var showAccuracy: Boolean
        get() = coreLocationDisplay.showAccuracy
        set(value) { coreLocationDisplay.showAccuracy = value }

    /**
     * Shows or hides the device's location.
     */
    public var showLocation: Boolean
        get() = coreLocationDisplay.showLocation
        set(value) { coreLocationDisplay.showLocation = value }

    /**
     * Whether the ping animation symbol is shown.
     */
    public var showPingAnimationSymbol: Boolean
        get() = coreLocationDisplay.showPingAnimationSymbol
        set(value) { coreLocationDisplay.showPingAnimationSymbol = value }

    /**
     * Whether the course symbol is used during movement.
     */
    public var useCourseSymbolOnMovement: Boolean
        get() = coreLocationDisplay.useCourseSymbolOnMovement
        set(value) { coreLocationDisplay.useCourseSymbolOnMovement = value }

    private val _statusChanged: MutableSharedFlow<Boolean> = MutableSharedFlow(
        // Keep all of the events and do not discard them.
        extraBufferCapacity = Int.MAX_VALUE,
        // DROP_OLDEST so that tryEmit always succeeds
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Occurs when the status of the location display changes. This event is a shared flow, so there can be multiple collectors.
     */
    public val statusChanged: SharedFlow<Boolean>

    /**
     * The factor to apply in wander extent mode.
     */
    public var wanderExtentFactor: Float
        get() = coreLocationDisplay.wanderExtentFactor
        set(value) { coreLocationDisplay.wanderExtentFactor = value }

    /**
     * The buffer is unbounded and uses DROP_OLDEST, so tryEmit always succeeds and never suspends
     * inside the core callback. Every start or stop event is kept for collectors.
     */
    private val statusChangedCallbackListener = CoreLocationDisplayStatusChangedCallbackListener { isStarted ->
        _statusChanged.tryEmit(isStarted)
    }

    /**
     * StateFlow only emits when the new value differs from the current one, so a repeated equal
     * location produces no new emission.
     */
    private val locationChangedCallbackListener = CoreLocationDisplayLocationChangedCallbackListener { location ->
        _location.value = Location.Factory.convertToPublic(location)
    }

    private val autoPanModeChangedCallbackListener = CoreAutoPanModeChangedCallbackListener { autoPanMode ->
        _autoPanMode.value = LocationDisplayAutoPanMode.Factory.convertToPublic(autoPanMode)
    }

    /**
     * The listener properties above are initialized before this block, but their lambdas only
     * touch the flows when invoked. The flows are created here before any callback is registered,
     * so a callback never writes to an unassigned flow.
     */
    init {
        // Seeded from the core object so the first collectors see the current mode and location
        // before any callback fires.
        autoPanMode = _autoPanMode.asStateFlow()
        location = _location.asStateFlow()
        statusChanged = _statusChanged.asSharedFlow()
        // Links this wrapper to its core object in Factory when requested. Both constructors here
        // pass true.
        if (addToCache) {
            Factory.cache(coreLocationDisplay, this)
        }
        // assign the callbacks to the core object
        coreLocationDisplay.setAutoPanModeChangedCallback(autoPanModeChangedCallbackListener)
        coreLocationDisplay.setLocationChangedCallback(locationChangedCallbackListener)
        coreLocationDisplay.setStatusChangedCallback(statusChangedCallbackListener)
    }

    /**
     * Sets the [autoPanMode] of the location display.
     */
    public fun setAutoPanMode(autoPanMode: LocationDisplayAutoPanMode) {
        // Only the core object is written here. The autoPanMode flow changes when the core
        // callback reports the new mode.
        coreLocationDisplay.autoPanMode = autoPanMode.coreLocationDisplayAutoPanMode
    }

    /**
     * Creates wrappers for core objects, passing along whether each one should be cached.
     */
    internal object Factory : WrapperCachingFactory<CoreLocationDisplay, LocationDisplay>(
        { coreLocationDisplay, addToCache -> LocationDisplay(coreLocationDisplay, addToCache) }
    )
}
