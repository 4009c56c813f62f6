/*
 * Converts a collection of license keys into a core vector of strings.
 */
@file:JvmName("LicenseKeyKt")

package com.sytenix

import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreVector
import com.sytenix.internal.platformextensions.createCoreVector

internal fun Iterable<LicenseKey>.toCoreVector(): CoreVector {
    // Each key contributes its raw string, in iteration order.
    return map { it.coreLicenseKey }.createCoreVector(CoreElementType.STRING)
}
