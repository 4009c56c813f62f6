package com.sytenix.internal.coreextensions

import com.sytenix.data.CodedValueDescription
import com.sytenix.data.getCoreElementForCodedValueDescription
import com.sytenix.internal.jni.CoreElement

/**
 * The cast throws for null or anything not a CodedValueDescription.
 */
private object CodedValueDescriptionToCoreElement: (Any?) -> CoreElement by { getCoreElementForCodedValueDescription(it as CodedValueDescription) }
