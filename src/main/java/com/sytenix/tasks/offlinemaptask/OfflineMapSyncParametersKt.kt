@file:JvmName("OfflineMapSyncParametersKt")

package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreElement

// Creates a [CoreElement] from the core object that this [OfflineMapSyncParameters] wraps.
internal val OfflineMapSyncParameters.coreElementForOfflineMapSyncParameters: CoreElement
    get() = CoreElement.fromOfflineMapSyncParameters(coreOfflineMapSyncParameters)
