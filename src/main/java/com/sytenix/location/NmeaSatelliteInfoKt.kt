@file:JvmName("NmeaSatelliteInfoKt")

package com.sytenix.location

import com.sytenix.internal.jni.CoreElement

/**
 * The Core element of a [NmeaSatelliteInfo] object.
 */
internal val NmeaSatelliteInfo.coreElementForNmeaSatelliteInfo: CoreElement
  get() = CoreElement.fromNMEASatelliteInfo(coreNmeaSatelliteInfo)
