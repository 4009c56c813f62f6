@file:JvmName("ContingencyConstraintViolationKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * Converts a ContingencyConstraintViolation to its wrapped CoreElement.
 **/
public val ContingencyConstraintViolation.coreElementForContingencyConstraintViolation: CoreElement
    get() = CoreElement.fromContingencyConstraintViolation(coreContingencyConstraintViolation)
