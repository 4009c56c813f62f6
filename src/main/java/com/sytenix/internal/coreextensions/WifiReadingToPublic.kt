/*
 * Turns a CoreElement into a public WifiReading by passing the element's Wi-Fi reading value to
 * the WifiReading factory.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.location.WifiReading

internal object WifiReadingToPublic : (CoreElement) -> WifiReading? {
    override fun invoke(element: CoreElement): WifiReading? {
      return WifiReading.Factory.convertToPublic(element.valueAsWifiReading)
    }
}
