/*
 * Unboxes the argument as Float and uses the platform coreElement extension; a boxed Double fails
 * the cast and is not narrowed.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.platformextensions.coreElement

internal object FloatToCoreElement: (Any?) -> CoreElement by { (it as Float).coreElement }
