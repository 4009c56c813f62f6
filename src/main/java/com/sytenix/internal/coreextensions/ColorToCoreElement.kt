/*
 * Casts its argument to Color and passes it to getCoreElementForColor; other types throw.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.Color
import com.sytenix.internal.jni.CoreElement

internal object ColorToCoreElement: (Any?) -> CoreElement by { getCoreElementForColor(it as Color) }
