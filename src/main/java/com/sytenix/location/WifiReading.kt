package com.sytenix.location

import com.sytenix.internal.jni.CoreWifiReading
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a single wifi reading.
 */
public class WifiReading internal constructor(internal val coreWifiReading: CoreWifiReading) {

    /**
     * Constructor.
     *
     * @param bssid the BSSID of the source device
     * @param rssi the reported signal strength of the reading
     */
    public constructor(bssid: Long, rssi: Int): this (
        CoreWifiReading(bssid, rssi)
    )

    /**
     * Returns the BSSID of the wifi reading.
     */
    internal val bssid: Long
        get() = coreWifiReading.bssid
    /**
     * Returns the RSSI value of the wifi reading.
     */
    internal val rssi: Int
        get() = coreWifiReading.rssi

    /**
     * The lambda gives the wrapping layer a way to build a public WifiReading around a core
     * reading that comes back from the core layer.
     */
    internal object Factory: WrappingFactory<CoreWifiReading, WifiReading>({ coreWifiReading -> WifiReading(coreWifiReading) })
}
