@file:JvmName("EditResultKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * The [CoreElement] on which the [EditResult] was created.
 */
internal val EditResult.coreElementForEditResult: CoreElement
    get() = CoreElement.fromEditResult(coreEditResult)
