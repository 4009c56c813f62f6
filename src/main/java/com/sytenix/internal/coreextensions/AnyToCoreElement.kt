/*
 * Converts any value through its coreElement property; null yields a newly constructed CoreElement
 * instead of failing.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement

internal object AnyToCoreElement: (Any?) -> CoreElement by { it?.coreElement ?: CoreElement() }
