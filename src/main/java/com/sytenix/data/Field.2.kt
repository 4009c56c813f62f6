package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * The [CoreElement] holding this field's core object.
 */
internal val Field.coreElementForField: CoreElement
    get() = CoreElement.fromField(coreField)
