@file:JvmName("OfflineMapSyncLayerResultKt")

package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreElement

// Creates a [CoreElement] from the core object that this [OfflineMapSyncLayerResult] wraps.
internal val OfflineMapSyncLayerResult.coreElementForOfflineMapSyncLayerResult: CoreElement
    get() = CoreElement.fromOfflineMapSyncLayerResult(coreOfflineMapSyncLayerResult)
