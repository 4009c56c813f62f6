/*
 * Adds an internal accessor that turns an IdInfo's core object into a CoreElement.
 */
@file:JvmName("IdInfoKt")

package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreElement

internal val IdInfo.coreElementForIdInfo: CoreElement
    get() = CoreElement.fromIdInfo(this.coreIdInfo)
