@file:JvmName("ContingencyKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * Converts a Contingency to its wrapped CoreElement.
 **/
public val Contingency.coreElementForContingency: CoreElement
    get() = CoreElement.fromContingency(coreContingency)
