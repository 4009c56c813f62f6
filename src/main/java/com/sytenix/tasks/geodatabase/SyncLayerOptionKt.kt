@file:JvmName("SyncLayerOptionKt")

package com.sytenix.tasks.geodatabase

import com.sytenix.internal.jni.CoreElement

/**
 * Extension property to copy [SyncLayerOption.coreSyncLayerOption] to [CoreElement].
 */
internal val SyncLayerOption.coreElementForSyncLayerOption: CoreElement
    get() = CoreElement.fromSyncLayerOption(coreSyncLayerOption)
