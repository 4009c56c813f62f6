/*
 * Casts its argument to ContingentValue and returns coreElementForContingentValue; a null or
 * mismatched argument throws at the cast.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.data.ContingentValue
import com.sytenix.data.coreElementForContingentValue
import com.sytenix.internal.jni.CoreElement

internal object ContingentValueToCoreElement: (Any?) -> CoreElement by { (it as ContingentValue).coreElementForContingentValue }
