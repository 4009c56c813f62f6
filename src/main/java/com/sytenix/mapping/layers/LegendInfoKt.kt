/*
 * Wraps a legend info's core object in a generic core element.
 */
@file:JvmName("LegendInfoKt")

package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

internal fun LegendInfo.getCoreElementForLegendInfo(): CoreElement = CoreElement.fromLegendInfo(coreLegendInfo)
