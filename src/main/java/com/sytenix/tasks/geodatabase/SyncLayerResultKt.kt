@file:JvmName("SyncLayerResultKt")

package com.sytenix.tasks.geodatabase

import com.sytenix.internal.jni.CoreElement

/**
 * Extension property to copy [SyncLayerResult.coreSyncLayerResult] to [CoreElement].
 */
internal val SyncLayerResult.coreElementForSyncLayerResult: CoreElement
    get() = CoreElement.fromSyncLayerResult(coreSyncLayerResult)
