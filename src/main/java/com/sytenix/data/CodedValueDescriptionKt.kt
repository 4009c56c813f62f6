package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * Creates a [CoreElement] for this [CodedValueDescription].
 */
@Suppress("unused")
internal val CodedValueDescription.coreElementForCodedValueDescription: CoreElement
    get() = CoreElement.fromCodedValueDescription(coreCodedValueDescription)
