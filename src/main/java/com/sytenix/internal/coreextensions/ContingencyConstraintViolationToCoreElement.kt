package com.sytenix.internal.coreextensions

import com.sytenix.data.ContingencyConstraintViolation
import com.sytenix.data.getCoreElementForContingencyConstraintViolation
import com.sytenix.internal.jni.CoreElement

/**
 * The cast rejects null and anything other than a ContingencyConstraintViolation.
 */
private object ContingencyConstraintViolationToCoreElement: (Any?) -> CoreElement by { getCoreElementForContingencyConstraintViolation(it as ContingencyConstraintViolation) }
