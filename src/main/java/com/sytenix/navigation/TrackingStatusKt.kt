@file:JvmName("TrackingStatusKt")

package com.sytenix.navigation

import com.sytenix.internal.jni.CoreElement

/**
 * Gets an CoreElement wrapping the TrackingStatus.
 */
internal val TrackingStatus.coreElementForTrackingStatus: CoreElement
    get() = CoreElement.fromTrackingStatus(coreTrackingStatus)
