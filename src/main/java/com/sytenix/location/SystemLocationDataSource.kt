package com.sytenix.location

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Criteria
import android.location.LocationManager
import androidx.core.location.LocationListenerCompat
import com.sytenix.ArcGISEnvironment
import com.sytenix.checkApplicationContext
import com.sytenix.internal.androidextensions.toEsriLocation
import com.sytenix.internal.jni.CoreLocationDataSource
import kotlin.math.PI
import kotlin.math.abs
import android.location.Location as AndroidLocation

/**
 * A data source for location updates based on the system location. For a list of system location
 * providers see [LocationProvider]. Heading updates are based on the magnetometer and the accelerometer.
 *
 * The [LocationProvider] selection will be based on a defined [criteria] or user defined
 * [LocationProvider] name, if it is available.
 * If neither the [criteria] nor the [userProvider] gives a provider, the listeners
 * are registered to update locations with the enabled ones of the "network" provider and the
 * "gps" provider, along with the MagneticField sensor ([Sensor.TYPE_MAGNETIC_FIELD]) and the
 * Accelerometer ([Sensor.TYPE_ACCELEROMETER]).
 *
 * @param context the [Context] for which this location data source is used
 * @param criteria the optional criteria for selecting a location provider
 * @param userProvider the optional user location provider name
 * @param minimumUpdateTimeMs the optional time delay for receiving location updates (in milliseconds)
 * @param minimumUpdateDistance used to avoid receiving additional location updates if it has not changed
 * from the previous location
 */
public class SystemLocationDataSource(
    private var context: Context,
    private var criteria: Criteria? = null,
    private var userProvider: String? = null,
    private var minimumUpdateTimeMs: Long = 100,
    private var minimumUpdateDistance: Float = 0f
) : LocationDataSource(CoreLocationDataSource()) {

    /**
     * The list of providers that meet the selected [criteria] or names that have been defined
     * to be used for receiving location updates with the user defined [userProvider] type.
     */
    private val selectedLocationProviders = mutableListOf<String>()

    /**
     * The [LocationManager] used to provide location updates. A provider can be defined with
     * [Criteria] or directly with [userProvider].
     */
    private var locationManager: LocationManager? = null

    /**
     * This stays null if the sensor service is unavailable. Heading updates are then skipped, and
     * locations carry HEADING_NORTH.
     */
    private var sensorManager: SensorManager? = null

    /**
     * The previous location before receiving a new one, can be used to determine if a new location has
     * been received since the last update.
     */
    private var lastLocation: AndroidLocation? = null

    /**
     * A negative update time or distance throws IllegalArgumentException at construction.
     */
    init {
        require(minimumUpdateTimeMs >= 0)
        require(minimumUpdateDistance >= 0.0f)
    }

    /**
     * One listener is registered for every selected provider. Fixes from all of them go through
     * updateCoreLocation.
     */
    private val internalLocationListener = object : LocationListenerCompat {
        override fun onLocationChanged(location: AndroidLocation) {
            updateCoreLocation(location)
        }

        override fun onProviderEnabled(provider: String) {
            if (selectedLocationProviders.contains(provider)) {
                // This re-registers all selected providers and resets lastLocation from the first
                // provider's last known fix.
                startRequestLocationUpdates()
            }
        }

        override fun onProviderDisabled(provider: String) {
            // This applies only when the disabled provider is the sole selected one. With several
            // providers, another may still deliver fixes.
            if (selectedLocationProviders.contains(provider) && selectedLocationProviders.size == 1) {
                // the only selected provider is disabled, report the last location as the last known one
                updateCoreLocation(lastLocation, isLastKnown = true)
            }
        }
    }

    private val internalHeadingListener = object : SensorEventListener {
        private var heading: Float = HEADING_NORTH
        private var lastHeading: Float = HEADING_NORTH
        private val gravity = FloatArray(3)
        private val geomagnetic = FloatArray(3)
        private val R = FloatArray(9)
        private val I = FloatArray(9)
        private val orientation = FloatArray(3)

        // 180 / PI to be multiplied to radians to convert rad to deg
        private val rad2deg = 180.0f / PI.toFloat()
        private val updateTolerance = 7.5f

        override fun onSensorChanged(event: SensorEvent) {
            when (event.sensor.type) {
                // Each sensor fills only its own array, so the rotation matrix uses the latest
                // reading of each. Until both have reported, one array is all zeros,
                // getRotationMatrix returns false, and no heading is produced.
                Sensor.TYPE_ACCELEROMETER -> event.values.copyInto(gravity, endIndex = gravity.size)
                Sensor.TYPE_MAGNETIC_FIELD -> event.values.copyInto(geomagnetic, endIndex = geomagnetic.size)
            }

            val success = SensorManager.getRotationMatrix(R, I, gravity, geomagnetic)
            if (success) {
                SensorManager.getOrientation(R, orientation)
                // the azimuth is given in radians in the [-pi, +pi] range
                heading = orientation[0] * rad2deg
                if (heading < 0) {
                    // For example, an azimuth of -pi/2 rad gives -90°, which becomes 270°.
                    heading += 360f
                }

                // only report changes beyond the tolerance, also across the 0/360 wrap-around
                val headingDelta = abs(heading - lastHeading)
                // For example, a change from 10° to 20° gives a delta of 10, which is reported. A
                // change from 355° to 2° gives a delta of 353, which is not below 352.5 and is
                // ignored, since the real change is 7°. A change from 355° to 5° gives 350 and is
                // reported.
                if (headingDelta > updateTolerance && headingDelta < 360f - updateTolerance) {
                    lastHeading = heading
                    updateHeading(lastHeading)
                }
            }
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
            // nothing to do
        }

        // Every location is stamped with this last reported heading, not the raw sensor value.
        fun getLastHeading(): Float = lastHeading

        fun setLastHeading(lastHeadingValue: Float) {
            lastHeading = lastHeadingValue
        }
    }

    /**
     * The system location data source that provides [Location] updates based on the user defined parameters.
     * The default [context] used will be the same as [ArcGISEnvironment.applicationContext].
     *
     * @param criteria the optional criteria for selecting a location provider
     * @param userProvider the optional user location provider name
     * @param minimumUpdateTimeMs the optional time delay for receiving location updates (in milliseconds)
     * @param minimumUpdateDistance used to avoid receiving additional location updates if it has not
     * changed from the previous location
     */
    public constructor(
        criteria: Criteria? = null,
        userProvider: String? = null,
        minimumUpdateTimeMs: Long = 100,
        minimumUpdateDistance: Float = 0f
    ) : this(
        ArcGISEnvironment.checkApplicationContext(),
        criteria,
        userProvider,
        minimumUpdateTimeMs,
        minimumUpdateDistance
    )

    override suspend fun onStart(): Result<Unit> {
        // A missing location service is returned as a failure rather than thrown.
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            ?: return Result.failure(
                IllegalStateException(LOCATION_MANAGER_NULL_MESSAGE)
            )
        this.locationManager = locationManager
        this.sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?

        selectProviders().onFailure {
            return Result.failure(it)
        }

        startRequestLocationUpdates().onFailure {
            return Result.failure(it)
        }

        // Sensors are registered only after location updates start, so a failed start leaves no
        // sensor listener behind.
        startUpdateHeading()
        return Result.success(Unit)
    }

    override suspend fun onStop() {
        // Removing the listener stops updates from every provider it was registered with.
        locationManager?.removeUpdates(internalLocationListener)
        stopUpdateHeading()
    }

    /**
     * Requests location updates based on new user defined parameters,
     * [start] should have been called before.
     *
     * @param criteria the criteria for selecting a location provider
     * @param provider the user location provider name
     * @param minimumUpdateTimeMs the optional time delay for receiving location updates (in milliseconds)
     * @param minimumUpdateDistance used to avoid receiving additional location updates if it has
     * not changed from the previous location
     */
    public fun requestLocationUpdates(
        criteria: Criteria? = null,
        provider: String? = null,
        minimumUpdateTimeMs: Long = 100,
        minimumUpdateDistance: Float = 0f
    ): Result<Unit> {
        require(minimumUpdateTimeMs >= 0)
        require(minimumUpdateDistance >= 0.0f)

        // This needs the location manager set in onStart, which is only guaranteed after a
        // successful start.
        if (status.value != LocationDataSourceStatus.Started) {
            return Result.failure(IllegalStateException("Request location updates can only be used when the SystemLocationDataSource is Started"))
        }

        // The new values are stored before selection. A later provider re-enable also reuses them.
        this.criteria = criteria
        this.userProvider = provider
        this.minimumUpdateTimeMs = minimumUpdateTimeMs
        this.minimumUpdateDistance = minimumUpdateDistance

        selectProviders().onFailure {
            return Result.failure(it)
        }

        locationManager?.removeUpdates(internalLocationListener)
        return startRequestLocationUpdates()
    }

    /**
     * Sets the location provider on user's defined criteria and/or on user's defined provider name.
     * The enabled ones of the network and GPS providers will be used if no criteria nor provider are selected.
     *
     * @return a failure with an [IllegalStateException] if none of the providers were available
     */
    private fun selectProviders(): Result<Unit> {
        val locationManager = locationManager ?: return Result.failure(
            IllegalStateException(LOCATION_MANAGER_NULL_MESSAGE)
        )
        // Reset the list before use
        selectedLocationProviders.clear()

        // Choose the most efficient provider options based on the provided criteria
        criteria?.let { criteria ->
            val bestProvider = locationManager.getBestProvider(criteria, true)
            bestProvider?.let {
                selectedLocationProviders.add(it)
            }
        }

        // The user provider is only used if it is one of the known providers
        userProvider?.let {
            // allProviders also lists disabled providers, so a disabled user provider is still
            // selected. If criteria chose the same name, it appears twice.
            if (locationManager.allProviders.contains(it)) {
                selectedLocationProviders.add(it)
            }
        }
        // If neither criteria nor a provider has been provided, default to using the network (and
        // gps if enabled)
        if (selectedLocationProviders.isEmpty()) {
            // Only enabled defaults are added. Network comes first, so its last known fix is used
            // when both are enabled.
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                selectedLocationProviders.add(LocationManager.NETWORK_PROVIDER)
            }
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                selectedLocationProviders.add(LocationManager.GPS_PROVIDER)
            }
        }

        if (selectedLocationProviders.isEmpty()) {
            return Result.failure(
                IllegalStateException("No location providers were selected with the given criteria or user-defined provider.")
            )
        }
        return Result.success(Unit)
    }

    private fun startRequestLocationUpdates(): Result<Unit> {
        val locationManager = locationManager ?: return Result.failure(
            IllegalStateException(LOCATION_MANAGER_NULL_MESSAGE)
        )
        // Index 0 is the criteria provider if one was found, otherwise the user provider,
        // otherwise network or gps. Speed and bearing are zeroed so a stale fix reports no
        // movement.
        val lastKnownLocation =
            locationManager.getLastKnownLocation(selectedLocationProviders[0])
        lastKnownLocation?.apply {
            speed = 0.0f
            bearing = 0.0f
        }
        // This is stored but not reported here. It is only sent when the sole provider is
        // disabled. A null result clears any earlier location.
        lastLocation = lastKnownLocation
        // permissions need to be handled by the host app for requesting location updates
        try {
            // Any throw, such as a SecurityException from missing location permission, is turned
            // into a failure result.
            selectedLocationProviders.forEach {
                locationManager.requestLocationUpdates(
                    it,
                    minimumUpdateTimeMs,
                    minimumUpdateDistance,
                    internalLocationListener,
                    context.mainLooper
                )
            }
        } catch (e: Throwable) {
            return Result.failure(IllegalStateException("Could not start requesting location updates. Does this app have location permissions?"))
        }
        return Result.success(Unit)
    }

    private fun updateCoreLocation(location: AndroidLocation?, isLastKnown: Boolean = false) {
        // A null value, such as a missing last known fix, is ignored.
        location ?: return
        // Ignore a new network location that is much less accurate than the last location from the GPS
        lastLocation?.apply {
            // For example, if the last GPS accuracy is 10 m, a network fix at 25 m (more than 20)
            // is dropped, while one at 18 m is accepted.
            if (location.provider == LocationManager.NETWORK_PROVIDER && this.provider == LocationManager.GPS_PROVIDER && location.accuracy > this.accuracy * ACCURACY_LOCATION_FACTOR) {
                return
            }
        }
        lastLocation = location
        updateLocation(location.toEsriLocation(isLastKnown, internalHeadingListener.getLastHeading()))
    }

    /**
     * Start location heading updates using the accelerometer and the magnetic field sensors.
     */
    private fun startUpdateHeading() {
        // registerListener's result is ignored. On a device without one of these sensors, heading
        // stays at its last reported value.
        sensorManager?.apply {
            registerListener(
                internalHeadingListener,
                getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_UI
            )
            registerListener(
                internalHeadingListener,
                getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                SensorManager.SENSOR_DELAY_UI
            )
        }
    }

    /**
     * Stop receiving location heading updates.
     */
    private fun stopUpdateHeading() {
        // This unregisters the listener from both sensors at once.
        sensorManager?.unregisterListener(internalHeadingListener)
    }

    public companion object {
        /**
         * Message used when the LocationManager null value is tested
         */
        public const val LOCATION_MANAGER_NULL_MESSAGE: String = "LocationManager was null. This is probably because the ArcGISEnvironment.applicationContext was not set."

        /**
         * SRID 4326 for WGS84 spatial reference.
         */
        public const val WKID_WGS_84: Int = 4326

        /**
         * SRID 115700 for WGS84/EGM96 height vertical spatial reference.
         */
        public const val WKID_WGS_84_VERTICAL: Int = 115700

        /**
         * Extras bundle key to get the number of satellites from a received [AndroidLocation]
         * object
         */
        public const val SATELLITES: String = "satellites"

        /**
         * Extras bundle key to get the network location type from a received [AndroidLocation]
         * object
         */
        public const val NETWORK_LOCATION_TYPE: String = "networkLocationType"

        /**
         * The default heading angle for north
         */
        public const val HEADING_NORTH: Float = 0.0f

        /**
         * Factor applied to the accuracy of the last GPS location when deciding whether a less
         * accurate network location is ignored
         */
        public const val ACCURACY_LOCATION_FACTOR: Double = 2.0

    }
}
