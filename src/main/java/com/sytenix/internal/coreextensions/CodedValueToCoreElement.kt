/*
 * Casts its argument to CodedValue and returns coreElementForCodedValue; null or other types throw
 * at the cast.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.data.CodedValue
import com.sytenix.data.coreElementForCodedValue
import com.sytenix.internal.jni.CoreElement

internal object CodedValueToCoreElement: (Any?) -> CoreElement by { (it as CodedValue).coreElementForCodedValue }
