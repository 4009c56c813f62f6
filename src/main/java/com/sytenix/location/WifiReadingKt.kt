@file:JvmName("WifiReadingKt")

package com.sytenix.location

import com.sytenix.internal.jni.CoreElement

/**
 * Wraps this wifi reading in a core element.
 */
internal fun WifiReading.getCoreElementForWifiReading(): CoreElement = CoreElement.fromWifiReading(coreWifiReading)
