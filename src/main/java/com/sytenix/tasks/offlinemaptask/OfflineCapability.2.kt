package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreElement

/**
 * Converts the wrapped core capability into a new CoreElement on every read.
 */
internal val OfflineCapability.coreElementForOfflineCapability: CoreElement
    get() = CoreElement.fromOfflineCapability(coreOfflineCapability)
