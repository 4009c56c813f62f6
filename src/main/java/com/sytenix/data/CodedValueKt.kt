package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * Creates a [CoreElement] for this [CodedValue].
 */
internal val CodedValue.coreElementForCodedValue: CoreElement
  get() = CoreElement.fromCodedValue(coreCodedValue)
