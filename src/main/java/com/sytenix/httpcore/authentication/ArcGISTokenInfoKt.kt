@file:JvmName("ArcGISTokenInfoKt")

package com.sytenix.httpcore.authentication

import com.sytenix.internal.jni.CoreElement

/**
 * Extension to wrap an [ArcGISTokenInfo] object into a [CoreElement] object.
 */
internal val ArcGISTokenInfo.coreElementForArcGISTokenInfo: CoreElement
    get() {
        // Wraps this token info's core object so it can be passed where a CoreElement is expected.
        return CoreElement.fromArcGISTokenInfo(coreArcGISTokenInfo)
    }
