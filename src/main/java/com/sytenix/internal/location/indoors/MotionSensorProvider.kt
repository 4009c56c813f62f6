package com.sytenix.internal.location.indoors

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.sytenix.internal.jni.CoreSensorType
import java.time.Instant
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Microseconds, used as both sampling period and maximum report latency: 5_000 µs = 5 ms, about
 * 200 events per second suggested.
 */
private const val SENSOR_REPORT_INTERVAL = 5_000

/**
 * Provides updates from the motion sensors.
 *
 * @param context the application or activity context
 */
internal class MotionSensorProvider(private val context: Context) : SensorEventListener {
    // data class that holds the sensor type, a timestamp of when the scan finished and the data
    // received from the sensor
    data class SensorData(
        val type: Int,
        val scanFinishedTimestamp: Instant,
        val x: Float,
        val y: Float,
        val z: Float
    )

    // the update frequency for sensor events -- this is a suggested rate and the actual rate may differ
    // from this
    private val sensorDelay = SENSOR_REPORT_INTERVAL

    // the maximum amount of time in the future that sensor events can be delivered in microseconds
    private val maxReportLatency = sensorDelay

    private val sensorManager: SensorManager? by lazy {
        context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    }

    private val accelerometer: Sensor? by lazy { sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) }
    private val gyroscope: Sensor? by lazy { sensorManager?.getDefaultSensor(Sensor.TYPE_GYROSCOPE) }
    private val magnetometer: Sensor? by lazy { sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) }

    // Flow for providing observers with the sensor's data
    private val _sensorDataReceived = MutableStateFlow<SensorData?>(null)
    val sensorDataReceived: StateFlow<SensorData?> get() = _sensorDataReceived.asStateFlow()

    /**
     * Starts providing updates from the sensor.
     *
     * @param sensorType the sensor type
     * @return [Result.success] if the sensor was able to start otherwise a [Result.failure]
     */
    fun startSensorUpdates(sensorType: CoreSensorType): Result<Unit> {
        sensorManager ?: return Result.failure(Exception("Start failed. SENSOR_SERVICE is not available."))
        val sensor = getSensor(sensorType) ?: return Result.failure(Exception("Start failed. The device does not have an ${sensorType.name}."))
        // The !! holds because a null sensorManager already returned above, and the lazy value
        // never changes afterwards.
        val didRegister = sensorManager!!.registerListener(this, sensor, sensorDelay, maxReportLatency)
        return if (didRegister) Result.success(Unit) else Result.failure(Exception("Failed to start ${sensor.name}."))
    }

    /**
     * Stops providing updates from the sensor.
     *
     * @param sensorType the sensor type
     * @return [Unit] if the sensor manager is available, otherwise null
     */
    fun stopSensorUpdates(sensorType: CoreSensorType): Unit? {
        // Returns null only when no sensor manager is available.
        return sensorManager?.unregisterListener(this, getSensor(sensorType))
    }

    /**
     * Returns an Android sensor via [CoreSensorType] type
     *
     * @param sensorType the sensor type
     * @return [Sensor] if supported, otherwise null
     */
    private fun getSensor(sensorType: CoreSensorType): Sensor? {
        // Any other sensor type maps to null, so starting it fails with a message naming the type.
        return when (sensorType) {
            CoreSensorType.ACCELEROMETER -> accelerometer
            CoreSensorType.GYROSCOPE -> gyroscope
            CoreSensorType.MAGNETOMETER -> magnetometer
            else -> null
        }
    }

    /**
     * One listener serves all three sensors, and the state flow keeps only the latest reading, so
     * readings from different sensors overwrite each other.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        event ?: return
        // The timestamp is the wall-clock time of delivery, not event.timestamp. Only three-axis
        // sensors are registered, so values[0..2] exist.
        _sensorDataReceived.value = SensorData(
            type = event.sensor.type,
            scanFinishedTimestamp = Instant.now(),
            x = event.values[0],
            y = event.values[1],
            z = event.values[2]
        )
    }

    /**
     * Accuracy changes are ignored.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // no-op
    }
}
