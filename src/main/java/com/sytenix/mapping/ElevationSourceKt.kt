@file:JvmName("ElevationSourceKt")

package com.sytenix.mapping

import com.sytenix.internal.jni.CoreElement

/**
 * Gets the `CoreElement` that represents an `ElevationSource`.
 */
internal val ElevationSource.coreElementForElevationSource: CoreElement
    get() = CoreElement.fromElevationSource(coreElevationSource)
