@file:JvmName("GeotriggerKt")

package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreElement

/**
 * Gets the core geo-element for this [Geotrigger].
 */
internal val Geotrigger.coreElementForGeotrigger: CoreElement
  get() { return CoreElement.fromGeotrigger(coreGeotrigger) }
