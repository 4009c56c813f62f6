/*
 * Casts to ListImpl with a star projection, so a list of any element type passes, and converts it
 * through getCoreElementForArray.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.collections.ListImpl
import com.sytenix.internal.collections.getCoreElementForArray
import com.sytenix.internal.jni.CoreElement

internal object ListImplToCoreElement: (Any?) -> CoreElement by { (it as ListImpl<*>).getCoreElementForArray() }
