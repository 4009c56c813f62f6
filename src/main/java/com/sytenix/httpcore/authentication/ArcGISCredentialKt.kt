@file:JvmName("ArcGISCredentialKt")

package com.sytenix.httpcore.authentication

import com.sytenix.internal.jni.CoreElement

/**
 * Extension to wrap an [ArcGISCredential] object into a [CoreElement] object.
 */
internal val ArcGISCredential.coreElementForArcGISCredential: CoreElement
    get() {
        // Wraps this credential's core object so it can be passed where a CoreElement is expected.
        return CoreElement.fromArcGISCredential(coreArcGISCredential)
    }
