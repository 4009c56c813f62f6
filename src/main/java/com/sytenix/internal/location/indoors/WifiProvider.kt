package com.sytenix.internal.location.indoors

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings

import com.sytenix.ArcGISEnvironment
import com.sytenix.internal.androidextensions.checkPermissions
import com.sytenix.internal.jni.CoreSensorType
import com.sytenix.location.WifiReading

import io.sentry.android.core.SentryLogcatAdapter

import java.time.Instant
import java.util.Timer

import kotlin.concurrent.fixedRateTimer

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Provides wifi scan readings.
 */
internal class WifiProvider(
    /**
     * Context of the application.
     */
    private val context: Context
) : BroadcastReceiver() {

    /**
     * Access to wifi Android system service.
     */
    private val wifiManager by lazy {
        // as? yields null instead of throwing when the service is missing, and start() reports
        // that as a failure. applicationContext keeps the manager from holding an Activity
        // context.
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
    }

    /**
     * Time interval in milliseconds between wifi scans.
     */
    private val scanInterval = 500L

    /**
     * Timer used for scheduling wifi scans.
     */
    private var wifiScanTimer: Timer? = null

    /**
     * Message of the failure returned when WiFi throttling is enabled.
     */
    private val wifiThrottlingActivatedMessage = "WiFi throttling is enabled. " +
            "IndoorsLocationDataSource WiFi positioning is not activated."

    /**
     * It stays null until the first scan broadcast arrives.
     */
    private val _wifiDataReceived = MutableStateFlow<WifiData?>(null)

    /**
     * Gets the data received from the wifi scan as a flow.
     */
    val wifiDataReceived: StateFlow<WifiData?>
        get() = _wifiDataReceived.asStateFlow()

    /**
     * Represents wifi data as a time-ordered list of Wifi-RSSI values.
     *
     * @property scanFinishedTimestamp UTC timestamp of the wifi scan.
     * @property wifiReadings List of wifi rssi reading result in the scan.
     */
    data class WifiData(val scanFinishedTimestamp: Instant, val wifiReadings: List<WifiReading>)

    /**
     * Start sensing and receiving wifi data.
     * If the wifi scan discovery failed, the result will be a failure.
     */
    fun start(): Result<Unit> {
        // 1. check whether wifi service is available
        val wifiManager = wifiManager ?: return Result.failure(
            IllegalStateException(
                "WiFi service is not available."
            )
        )

        // 2. check whether user grant the CoreSensorType.WIFI permission
        val permissionResult = CoreSensorType.WIFI.checkPermissions(
            ArcGISEnvironment.applicationContext
        )

        // The permission check runs before anything is registered, so an early return leaves no
        // receiver or timer to undo.
        permissionResult.exceptionOrNull()?.let {
            return Result.failure(it)
        }

        // 3. check whether wifi is enabled
        if (!wifiManager.isWifiEnabled) return Result.failure(
            IllegalStateException(
                "WiFi is deactivated."
            )
        )

        // 4. check whether wifi throttling is enabled
        return if (wifiManager.isWifiThrottlingActivated()) Result.failure(
            IllegalStateException(
                wifiThrottlingActivatedMessage
            )
        )
        else {
            // 5. register broadcast receiver
            context.registerReceiver(this, IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))

            // 6. configure and schedule wifi scan
            wifiScanTimer = fixedRateTimer(
                name = "WifiScanTimer",
                daemon = false,
                period = scanInterval,
                initialDelay = 0L,
                action = {
                    wifiManager.startScan()
                }
            )

            // Success is returned only after the receiver is registered and the timer is running.
            // The timer fires its first startScan at once and then every 500 ms on a non-daemon
            // thread until stop() cancels it.
            Result.success(Unit)
        }
    }

    /**
     * Stops scanning the wifi.
     */
    fun stop() {
        // unregister receiver
        context.unregisterReceiver(this)
        // Stop scheduled task
        wifiScanTimer?.cancel()
        // purge removes the cancelled task from the timer's queue.
        wifiScanTimer?.purge()
    }

    /**
     * Returns whether WiFi scan throttling may be active, in which case the scheduled
     * startScan() calls would not reliably lead to WiFi scans.
     * Android 9 (API level 28) offers no way to check the setting, so throttling is
     * treated as active there.
     */
    private fun WifiManager.isWifiThrottlingActivated(): Boolean = when {
        // On Android 9 this always returns true, so start() always fails there.
        Build.VERSION.SDK_INT == Build.VERSION_CODES.P -> true // doesn't support checking
        Build.VERSION.SDK_INT == Build.VERSION_CODES.Q -> {
            try {
                // A non-zero value of this global setting means throttling is on.
                Settings.Global.getInt(context.contentResolver, "wifi_scan_throttle_enabled") != 0
            } catch (e: Settings.SettingNotFoundException) {
                // Setting doesn't exist, assume throttling enabled.
                true
            }

        }
        // The way to check this changed in Android 11 to use the new isScanThrottleEnabled method
        Build.VERSION.SDK_INT > Build.VERSION_CODES.Q -> isScanThrottleEnabled
        else -> false
    }

    /**
     * Every scan-results broadcast publishes a new WifiData with the current time, even when it
     * has no readings.
     */
    override fun onReceive(context: Context, intent: Intent) {
        val wifiReadings = mutableListOf<WifiReading>()

        // When EXTRA_RESULTS_UPDATED is false, the scan did not complete and scanResults still
        // holds older results. Those results are skipped, so an empty reading list is published.
        if (intent.getBooleanExtra(
                WifiManager.EXTRA_RESULTS_UPDATED, false
            )
        ) {
            wifiManager?.scanResults?.forEach { scanResult ->
                scanResult.BSSID?.let { bssid ->
                    // low level sdk requires a Long value of bssid, which required parsing
                    val macAddressValue = BssidLongConverter.bssidToLong(bssid)
                    // bssidToLong returns 0 for a malformed BSSID, and an all-zero address also
                    // gives 0. Both are logged and dropped, so only positive ids reach
                    // WifiReading.
                    if (macAddressValue > 0L)
                        wifiReadings.add(
                            WifiReading(
                                macAddressValue, scanResult.level
                            )
                        )
                    else SentryLogcatAdapter.e("WifiProvider", "Invalid mac address $macAddressValue")
                }
            }
        }

        // The readings are empty if the scan results were not updated.
        _wifiDataReceived.value = WifiData(Instant.now(), wifiReadings)
    }

    /**
     * Handles the conversion of wifi mac address format to Long value.
     */
    object BssidLongConverter {
        private const val MAC_ADDRESS_BYTE_LENGTH = 6
        private const val BITS_PER_BYTE = 8

        /**
         * A helper function to convert the BSSID String to a Long.
         * The Android device's WiFi API returns the BSSID as a String, while the Core Sensor API
         * expects a Long.
         *
         * For example the BSSID 64:E5:99:F5:AD:18 is equal to 110937293303064 (Long)
         *
         * If the string doesn't consist of six colon-separated parts, 0 will be returned
         */
        fun bssidToLong(bssid: String): Long {
            // Exactly six parts are needed. "64-E5-99-F5-AD-18" splits into one part and yields 0.
            // Each part must be hex, or toLong(16) throws NumberFormatException.
            val macAddressParts = bssid.split(":")
            var longMacAddress = 0L
            // A Wi-Fi MAC address is 6 bytes
            if (macAddressParts.size == MAC_ADDRESS_BYTE_LENGTH) {
                // Part i is shifted left by (5 - i) * 8 bits, so the first part lands in bits 40
                // to 47 and the last in bits 0 to 7. For example, 00:00:00:00:01:00 gives 1 shl 8
                // = 256.
                for (i in 0 until MAC_ADDRESS_BYTE_LENGTH) {
                    // Bit shift the bytes from left to right
                    val temp =
                        macAddressParts[i].toLong(16) shl ((MAC_ADDRESS_BYTE_LENGTH - 1) - i) * BITS_PER_BYTE
                    longMacAddress += temp
                }
            }
            return longMacAddress
        }
    }
}
