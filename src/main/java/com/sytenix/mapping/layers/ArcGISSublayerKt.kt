/*
 * Builds a core element from a sublayer's wrapped core object, under a fixed JVM class name.
 */
@file:JvmName("ArcGISSublayerKt")

package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

internal val ArcGISSublayer.coreElementForArcGISSublayer: CoreElement
    get() = CoreElement.fromArcGISSublayer(coreArcGISSublayer)
