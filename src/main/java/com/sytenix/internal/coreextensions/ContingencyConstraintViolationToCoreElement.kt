/*
 * Casts its argument to ContingencyConstraintViolation and returns
 * coreElementForContingencyConstraintViolation; null or any other type throws at the cast before
 * conversion.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.data.ContingencyConstraintViolation
import com.sytenix.data.coreElementForContingencyConstraintViolation
import com.sytenix.internal.jni.CoreElement

internal object ContingencyConstraintViolationToCoreElement: (Any?) -> CoreElement by { (it as ContingencyConstraintViolation).coreElementForContingencyConstraintViolation }
