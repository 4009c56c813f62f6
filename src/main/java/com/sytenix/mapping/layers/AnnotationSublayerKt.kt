/*
 * Adds an extension that wraps a sublayer's core object in a CoreElement.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

internal val AnnotationSublayer.coreElementForAnnotationSublayer: CoreElement
  get() = CoreElement.fromAnnotationSublayer(coreAnnotationSublayer)
