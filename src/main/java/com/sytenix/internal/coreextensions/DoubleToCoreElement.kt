/*
 * Unboxes the argument as Double and uses the platform coreElement extension; a null or a boxed
 * Float fails the cast.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.platformextensions.coreElement

internal object DoubleToCoreElement: (Any?) -> CoreElement by { (it as Double).coreElement }
