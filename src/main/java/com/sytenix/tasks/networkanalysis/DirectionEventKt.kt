@file:JvmName("DirectionEventKt")

package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

/**
 * Converts a [DirectionEvent] into a [CoreElement].
 */
internal val DirectionEvent.coreElementForDirectionEvent: CoreElement
  get() = CoreElement.fromDirectionEvent(coreDirectionEvent)
