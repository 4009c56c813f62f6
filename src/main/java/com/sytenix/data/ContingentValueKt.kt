@file:JvmName("ContingentValueKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * Converts a ContingentValue to its wrapped CoreElement.
 **/
public val ContingentValue.coreElementForContingentValue: CoreElement
    get() = CoreElement.fromContingentValue(coreContingentValue)
