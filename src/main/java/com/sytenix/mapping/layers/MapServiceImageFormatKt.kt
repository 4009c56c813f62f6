/*
 * Wraps an image format's core value in a generic core element.
 */
@file:JvmName("MapServiceImageFormatKt")

package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

internal fun MapServiceImageFormat.getCoreElementForMapServiceImageFormat(): CoreElement = CoreElement.fromMapServiceImageFormat(coreMapServiceImageFormat)
