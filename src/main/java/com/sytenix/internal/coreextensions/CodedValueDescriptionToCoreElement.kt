/*
 * Casts its argument to CodedValueDescription and returns coreElementForCodedValueDescription; a
 * null or mismatched argument throws at the cast.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.data.CodedValueDescription
import com.sytenix.data.coreElementForCodedValueDescription
import com.sytenix.internal.jni.CoreElement

internal object CodedValueDescriptionToCoreElement: (Any?) -> CoreElement by { (it as CodedValueDescription).coreElementForCodedValueDescription }
