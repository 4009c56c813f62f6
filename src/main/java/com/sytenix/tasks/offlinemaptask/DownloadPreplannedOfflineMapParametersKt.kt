@file:JvmName("DownloadPreplannedOfflineMapParametersKt")

package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreElement

/**
 * Returns the core element representation of the [DownloadPreplannedOfflineMapParameters].
 */
internal val DownloadPreplannedOfflineMapParameters.coreElementForDownloadPreplannedOfflineMapParameters: CoreElement
    get() = CoreElement.fromDownloadPreplannedOfflineMapParameters(coreDownloadPreplannedOfflineMapParameters)
