/*
 * Converter that rejects every input, including null, by throwing IllegalArgumentException whose
 * message includes the value's string form.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement

internal object UnsupportedToCoreElement: (Any?) -> CoreElement
  by { value -> throw IllegalArgumentException("cannot provide conversion to a CoreElement from $value") }
