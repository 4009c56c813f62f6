/*
 * Scans for Bluetooth LE advertisements, parses each scan record as an iBeacon and publishes the
 * latest match through a StateFlow. start checks permissions and adapter state, then registers
 * this object as its own ScanCallback with unfiltered, unbatched low-latency settings. stop
 * unregisters it. Each onScanResult overwrites the single flow value, so collectors see only the
 * most recent beacon, and scan failures with error codes other than the two ignored ones call
 * start again.
 */
package com.sytenix.internal.location.indoors

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Build

import com.sytenix.ArcGISEnvironment
import com.sytenix.internal.androidextensions.checkPermissions
import com.sytenix.internal.jni.CoreSensorType

import java.nio.ByteBuffer
import java.time.Instant
import java.util.UUID

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class RadioProvider : ScanCallback() {

  private val bluetoothManager: BluetoothManager? by lazy {
    ArcGISEnvironment.applicationContext?.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
  }

  private val bluetoothAdapter: BluetoothAdapter? by lazy {
    bluetoothManager?.adapter
  }

  /**
   * Looked up on every access rather than cached, so start and stop each query the adapter at the
   * time of the call.
   */
  private val bluetoothLeScanner: BluetoothLeScanner?
    get() = bluetoothAdapter?.bluetoothLeScanner

  internal data class IBeaconData(val scanFinishedTimestamp: Instant, val name: String, val rssi: Int)

  /**
   * Holds only the latest reading and stays null until the first record parses as an iBeacon.
   */
  private val _iBeaconDataReceived = MutableStateFlow<IBeaconData?>(value = null)

  val iBeaconDataReceived: StateFlow<IBeaconData?>
    get() = _iBeaconDataReceived.asStateFlow()

  fun start(): Result<Unit> {
    checkPermissions(requiredSensor = CoreSensorType.IBEACON, context = ArcGISEnvironment.applicationContext)
      .onFailure { return Result.failure(it) }

    bluetoothAdapter?.let { bluetoothAdapter ->
      if (!bluetoothAdapter.isEnabled) {
        // Above API R a disabled adapter is reported as failure. On older versions enable() is
        // requested and the scan setup continues without waiting for the adapter to come on.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
          return Result.failure(IllegalStateException("Bluetooth is not enabled."))
        } else {
          @Suppress("DEPRECATION")
          bluetoothAdapter.enable()
        }
      }
    } ?: return Result.failure(IllegalStateException("BluetoothAdapter is not available."))
    val builder = ScanSettings.Builder()
    builder.setScanMode(scanMode)
    /**
     * A delay of zero delivers each result through onScanResult, so onBatchScanResults has nothing
     * to handle.
     */
    builder.setReportDelay(0L)
    val scanSettings = builder.build()
    bluetoothLeScanner?.also { scanner ->
      try {
        // A null filter list lets every advertisement through; records that are not iBeacons are
        // dropped later by fromScanRecord.
        scanner.startScan(null, scanSettings, this)
      } catch (ex: Throwable) {
        return Result.failure(ex)
      }

    } ?: return Result.failure(IllegalStateException("BluetoothScanner is not available."))
    return Result.success(Unit)
  }

  fun stop(): Result<Unit> {
    // Returns success when the adapter or scanner is missing; only a throwing stopScan produces a
    // failure.
    bluetoothAdapter?.let {
      bluetoothLeScanner?.let {
        try {
          bluetoothLeScanner!!.stopScan(this)
        } catch (ex: Throwable) {
          return Result.failure(ex)
        }
      }
    } ?: return Result.success(Unit)

    return Result.success(Unit)
  }

  override fun onScanResult(callbackType: Int, result: ScanResult?) {
    super.onScanResult(callbackType, result)
    result?.scanRecord?.let {
      val iBeacon = IBeacon.fromScanRecord(it.bytes)
      if (iBeacon != null) {
        _iBeaconDataReceived.value = IBeaconData(
          scanFinishedTimestamp = Instant.now(),
          name = "${iBeacon.uuid}.${iBeacon.major}.${iBeacon.minor}".uppercase(),
          rssi = result.rssi
        )
      }
    }
  }

  override fun onScanFailed(errorCode: Int) {
    super.onScanFailed(errorCode)
    // For any other code, start runs again, but its Result is discarded, so a failed restart goes
    // unreported.
    if (errorCode == SCAN_FAILED_ALREADY_STARTED || errorCode == SCAN_FAILED_FEATURE_UNSUPPORTED) {
      return
    }
    this@RadioProvider.start()
  }

  override fun onBatchScanResults(results: MutableList<ScanResult?>?) {
    super.onBatchScanResults(results)
  }

  private val scanMode = ScanSettings.SCAN_MODE_LOW_LATENCY

  internal data class IBeacon(
    val major: Int = 0, val minor: Int = 0, val uuid: String? = null, val txPower: Int = 0
  ) {

    companion object {

      private val IBEACON_PATTERN = byteArrayOf(0x4c, 0x00, 0x02, 0x15)
      private const val BYTE_START_POSITION = 5
      private const val MAX_NUMBER_OF_MINOR_MAJOR = 65536
      private const val MIN_SCAN_RECORD_SIZE = 30

      fun fromScanRecord(scanRecord: ByteArray): IBeacon? {
        // Rejecting records shorter than 30 bytes keeps every read below, up to index 29, in
        // bounds.
        if (scanRecord.size < MIN_SCAN_RECORD_SIZE) {
          return null
        }
        // Compares absolute bytes 5 to 8 with IBEACON_PATTERN.
        val iBeaconPattern = scanRecord.copyOfRange(BYTE_START_POSITION, 9)
        if (!iBeaconPattern.contentEquals(IBEACON_PATTERN)) {
          return null
        } else {
          // Offsets are relative to BYTE_START_POSITION, so (4, 12) reads absolute bytes 9 to 16
          // and (12, 20) reads bytes 17 to 24, each as a big-endian long.
          val mostSigBits = scanRecord.getByteBuffer(4, 12).long
          val leastSigBits = scanRecord.getByteBuffer(12, 20).long
          val rawMajor = scanRecord.getByteBuffer(20, 22).short.toInt()
          val rawMinor = scanRecord.getByteBuffer(22, 24).short.toInt()

          // The short is signed. For example, bytes FF FE read as -2 and become 65534, which keeps
          // major and minor in 0 to 65535.
          val major = if (rawMajor < 0) rawMajor + MAX_NUMBER_OF_MINOR_MAJOR else rawMajor
          val minor = if (rawMinor < 0) rawMinor + MAX_NUMBER_OF_MINOR_MAJOR else rawMinor

          // txPower is the signed byte at index 29, so it is not converted like major and minor.
          return IBeacon(uuid = UUID(mostSigBits, leastSigBits).toString(), major = major, minor = minor,
            txPower = scanRecord[29].toInt())
        }
      }

      private fun ByteArray.getByteBuffer(from: Int, to: Int): ByteBuffer {
        return ByteBuffer.allocate(this.size).apply {
          // put takes an offset and a length, not an end index
          put(this@getByteBuffer, from + BYTE_START_POSITION, to - from)
          // flip sets the limit to the bytes written and the position to 0, so the following long
          // or short read starts at the copied data.
          flip()
        }
      }
    }
  }
}
