package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.platformextensions.getCoreElement

/**
 * Needs a boxed Double; a Float or Int throws, with no conversion.
 */
private object DoubleToCoreElement: (Any?) -> CoreElement by { getCoreElement(it as Double) }
