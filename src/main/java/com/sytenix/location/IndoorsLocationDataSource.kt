/*
 * Wraps a core indoors location data source and feeds it readings from device sensors. In `init`,
 * callbacks are registered so that core warnings update a state flow, and core requests to enable
 * or disable a sensor start or stop the matching provider. The provider's outcome is then reported
 * back to the core. The public constructor stores the tables and builds four sensor providers.
 * Each provider's flow is collected in `ArcGISEnvironment.scope`, and every emitted reading is
 * pushed into the core object. `onStart` and `onStop` do no work here, so sensors run only when
 * the core asks for them.
 */
package com.sytenix.location

import android.content.Context
import com.sytenix.ArcGISEnvironment
import com.sytenix.Guid
import com.sytenix.checkApplicationContext
import com.sytenix.data.ArcGISFeatureTable
import com.sytenix.data.FeatureTable
import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreDisableSensorRequestCallbackListener
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreEnableSensorRequestCallbackListener
import com.sytenix.internal.jni.CoreIndoorsLocationDataSource
import com.sytenix.internal.jni.CoreSensorType
import com.sytenix.internal.jni.CoreWarningChangedCallbackListener
import com.sytenix.internal.location.indoors.LocationProvider
import com.sytenix.internal.location.indoors.MotionSensorProvider
import com.sytenix.internal.location.indoors.RadioProvider
import com.sytenix.internal.location.indoors.WifiProvider
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrapperCachingFactory
import java.time.Instant
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The primary constructor only wraps an existing core object. Tables and providers are set solely
 * by the public constructor below. Without that constructor, `positioningTable` throws and sensor
 * requests report a null error without starting anything.
 */
public class IndoorsLocationDataSource internal constructor(
    internal val coreIndoorsLocationDataSource: CoreIndoorsLocationDataSource,
    addToCache: Boolean
) : LocationDataSource(coreIndoorsLocationDataSource, null) {

    /**
     * These stay null until `setupProvider` runs. With a null provider, `enableSensor` and
     * `disableSensor` skip the call but still answer the core.
     */
    private var locationProvider: LocationProvider? = null
    private var radioProvider: RadioProvider? = null
    private var motionSensorProvider: MotionSensorProvider? = null
    private var wifiProvider: WifiProvider? = null

    /**
     * `lateinit` because only the public constructor assigns it; the getter's `check` guards the
     * other path.
     */
    private lateinit var _positioningTable: FeatureTable
    private var _pathwaysTable: ArcGISFeatureTable? = null
    private var _positioningId: Guid? = null
    private var _levelsTable: ArcGISFeatureTable? = null

    /**
     * Holds the current warning, starting with the warning of the core data source.
     */
    private val _warning = MutableStateFlow(
        coreIndoorsLocationDataSource.warning?.convertToPublic()
    )

    /**
     * Runs on every core warning change; a null warning from the core clears the flow back to
     * null.
     */
    private val warningChangedCallbackListener: CoreWarningChangedCallbackListener =
        CoreWarningChangedCallbackListener {
            _warning.value = it?.convertToPublic()
        }

    /**
     * `disableSensor` suspends, so the callback only launches it, and the core gets its answer
     * later from that coroutine rather than within this call.
     */
    private val requestDisableSensorCallbackListener: CoreDisableSensorRequestCallbackListener =
        CoreDisableSensorRequestCallbackListener {
            ArcGISEnvironment.scope.launch { disableSensor(it) }
        }

    private val requestEnableSensorCallbackListener: CoreEnableSensorRequestCallbackListener =
        CoreEnableSensorRequestCallbackListener {
            ArcGISEnvironment.scope.launch { enableSensor(it) }
        }

    /**
     * `init` runs before the public constructor's body, so the callbacks are live before
     * `setupProvider`. A request arriving in between finds null providers.
     */
    init {
        if (addToCache) {
            Factory.cache(coreIndoorsLocationDataSource, this)
        }
        coreIndoorsLocationDataSource.setWarningChangedCallback(warningChangedCallbackListener)
        coreIndoorsLocationDataSource.setRequestDisableSensorCallback(requestDisableSensorCallbackListener)
        coreIndoorsLocationDataSource.setRequestEnableSensorCallback(requestEnableSensorCallbackListener)
    }

    /**
     * The [FeatureTable] containing indoor positioning features.
     */
    public val positioningTable: FeatureTable
        get() {
            // Throws `IllegalStateException` when the instance came through the primary
            // constructor, since nothing assigned the table.
            check(::_positioningTable.isInitialized)
            return _positioningTable
        }

    /**
     * The optional [ArcGISFeatureTable] that contains level features.
     */
    public val levelsTable: ArcGISFeatureTable?
        get() = _levelsTable

    /**
     * The optional [ArcGISFeatureTable] that contains pathway features.
     */
    public val pathwaysTable: ArcGISFeatureTable?
        get() = _pathwaysTable

    /**
     * An optional [Guid] that specifies a subset of features in the indoor positioning table.
     */
    public val positioningId: Guid?
        get() = _positioningId

    /**
     * The warning encountered by the datasource. `null` if no error has occurred.
     */
    public val warning: StateFlow<Throwable?>
        get() = _warning.asStateFlow()

    /**
     * Creates a data source that provides indoor location data from the given
     * positioning table and the device sensors.
     */
    public constructor(
        positioningTable: FeatureTable,
        pathwaysTable: ArcGISFeatureTable? = null,
        levelsTable: ArcGISFeatureTable? = null,
        positioningId: Guid? = null
    ) : this(
        coreIndoorsLocationDataSource = CoreIndoorsLocationDataSource(
            positioningTable.coreFeatureTable,
            pathwaysTable?.coreArcGISFeatureTable,
            levelsTable?.coreArcGISFeatureTable,
            positioningId?.coreGuid
        ),
        addToCache = true
    ) {
        _positioningTable = positioningTable
        _pathwaysTable = pathwaysTable
        _positioningId = positioningId
        _levelsTable = levelsTable
        // setup the sensor providers
        ArcGISEnvironment.checkApplicationContext()
        // The `!!` throws a `NullPointerException` if the application context is still null after
        // the check call.
        setupProvider(ArcGISEnvironment.applicationContext!!)
    }

    /**
     * Use the passed in [Context] to create the sensor providers.
     */
    private fun setupProvider(context: Context) {
        // setup location provider for GPS observations
        locationProvider = LocationProvider().apply {
            // The `Job`s returned by `launchIn` are not kept, so nothing in this class cancels
            // these collections; they run for the life of `ArcGISEnvironment.scope`.
            locationChanged.onEach { pushGpsLocation(it) }.launchIn(ArcGISEnvironment.scope)
        }

        // setup radio provider for bluetooth observations
        radioProvider = RadioProvider().apply {
            // Null emissions are skipped; only non-null beacon scans reach the core.
            iBeaconDataReceived.onEach {
                it?.let {
                    pushiBeaconReading(it.scanFinishedTimestamp, it.name, it.rssi)
                }
            }.launchIn(ArcGISEnvironment.scope)
        }

        // setup motion sensor provider for motion observations
        motionSensorProvider = MotionSensorProvider(context).apply {
            // The reading's type is an Android sensor type number, which `pushSensorData` uses to
            // choose the core method.
            sensorDataReceived.onEach {
                it?.let { motionReading ->
                    pushSensorData(
                        motionReading.type,
                        motionReading.scanFinishedTimestamp,
                        motionReading.x,
                        motionReading.y,
                        motionReading.z
                    )
                }
            }.launchIn(ArcGISEnvironment.scope)
        }

        // setup wifi scanner for WiFi observations
        wifiProvider = WifiProvider(context).apply {
            wifiDataReceived.onEach {
                it?.let {
                    pushWifiScan(it.scanFinishedTimestamp, it.wifiReadings)
                }
            }.launchIn(ArcGISEnvironment.scope)
        }
    }

    /**
     * Enables the specified sensor and reports the outcome, with any error, to the core datasource.
     */
    private suspend fun enableSensor(sensorType: CoreSensorType) {
        // Stays null unless a provider returns a failed `Result`, whose exception is captured by
        // `onFailure`.
        var error: Throwable? = null
        when (sensorType) {
            CoreSensorType.GPS -> locationProvider?.start()?.onFailure { error = it }
            CoreSensorType.IBEACON -> radioProvider?.start()?.onFailure { error = it }
            CoreSensorType.ACCELEROMETER,
            CoreSensorType.MAGNETOMETER,
            CoreSensorType.GYROSCOPE -> motionSensorProvider?.startSensorUpdates(sensorType)
            CoreSensorType.WIFI -> wifiProvider?.start()?.onFailure { error = it }
            else -> Unit
        }
        // Called for every sensor type, including ones matched by `else`, so each core request
        // gets exactly one answer.
        coreIndoorsLocationDataSource.handleEnableSensorRequest(sensorType, error)
    }

    /**
     * Disables the specified sensor and reports the outcome, with any error, to the core datasource.
     */
    private suspend fun disableSensor(sensorType: CoreSensorType) {
        var error: Throwable? = null
        // Only GPS and iBeacon failures are captured here; for the motion types and WiFi, the
        // reported error is null.
        when (sensorType) {
            CoreSensorType.GPS -> locationProvider?.stop()?.onFailure { error = it }
            CoreSensorType.IBEACON -> radioProvider?.stop()?.onFailure { error = it }
            CoreSensorType.ACCELEROMETER,
            CoreSensorType.MAGNETOMETER,
            CoreSensorType.GYROSCOPE -> motionSensorProvider?.stopSensorUpdates(sensorType)
            CoreSensorType.WIFI -> wifiProvider?.stop()
            else -> Unit
        }
        coreIndoorsLocationDataSource.handleDisableSensorRequest(sensorType, error)
    }

    /**
     * Widens the provider's float axes to doubles before dispatch, so, for example, 9.81f becomes
     * about 9.8100004 as a double.
     */
    private fun pushSensorData(type: Int, timestamp: Instant, x: Float, y: Float, z: Float) =
        pushSensorData(type, timestamp, x.toDouble(), y.toDouble(), z.toDouble())

    /**
     * Types other than 1, 2 and 4 fall through the `when` and are dropped. For example, a reading
     * with type 4 goes to the gyroscope push.
     */
    private fun pushSensorData(type: Int, timestamp: Instant, x: Double, y: Double, z: Double) {
        // Android sensor types: 1 accelerometer, 2 magnetic field, 4 gyroscope
        when (type) {
            1 -> pushAccelerometerReading(timestamp, x, y, z)
            2 -> pushMagnetometerReading(timestamp, x, y, z)
            4 -> pushGyroscopeReading(timestamp, x, y, z)
        }
    }

    private fun pushAccelerometerReading(
        timestamp: Instant,
        x: Double,
        y: Double,
        zAcceleration: Double
    ) {
        // The `Instant` is converted to the core date-time type; the axis values pass through
        // unchanged.
        coreIndoorsLocationDataSource.pushAccelerometerReading(
            timestamp.coreDateTime,
            x,
            y,
            zAcceleration
        )
    }

    private fun pushGpsLocation(gpsLocation: Location) {
        coreIndoorsLocationDataSource.pushGPSLocation(gpsLocation.coreLocation)
    }

    private fun pushGyroscopeReading(
        timestamp: Instant,
        x: Double,
        y: Double,
        zAcceleration: Double
    ) {
        coreIndoorsLocationDataSource.pushGyroscopeReading(
            timestamp.coreDateTime,
            x,
            y,
            zAcceleration
        )
    }

    private fun pushMagnetometerReading(
        timestamp: Instant,
        x: Double,
        y: Double,
        zAcceleration: Double
    ) {
        coreIndoorsLocationDataSource.pushMagnetometerReading(
            timestamp.coreDateTime,
            x,
            y,
            zAcceleration
        )
    }

    private fun pushWifiScan(timestamp: Instant, wifiReadings: Iterable<WifiReading>) {
        // Converts the readings into a core array whose elements are typed as WiFi readings, then
        // pushes them with the scan-finished time.
        coreIndoorsLocationDataSource.pushWifiScan(
            timestamp.coreDateTime,
            wifiReadings.createCoreArray(CoreElementType.WIFIREADING)
        )
    }

    private fun pushiBeaconReading(
        timestamp: Instant,
        name: String,
        rssi: Int
    ) {
        coreIndoorsLocationDataSource.pushiBeaconReading(timestamp.coreDateTime, name, rssi)
    }

    /**
     * Built from the primary constructor reference. The public constructor passes `addToCache =
     * true`, so `init` registers each new wrapper with this factory under its core object.
     */
    internal object Factory : WrapperCachingFactory<CoreIndoorsLocationDataSource, IndoorsLocationDataSource>(
        ::IndoorsLocationDataSource
    )

    /**
     * Succeeds at once; the providers are started only by the core's enable requests, not by this
     * call.
     */
    override suspend fun onStart(): Result<Unit> = Result.success(Unit)

    override suspend fun onStop() = Unit
}
